/*
 * Holds the tag text, explanation text and radio button of one PromotionAdapter row, stored with
 * the row view's setTag.
 */
package com.alvovik.educationarea.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

class PromotionViewHolder {
    TextView tagText;

    TextView explainText;

    RadioButton checkBox;

    final PromotionAdapter adapter;

    PromotionViewHolder(PromotionAdapter adapter) {
        this.adapter = adapter;
    }
}
