/*
 * Caches one voucher row's views for VoucherAdapter: root, money, title, explanation, code,
 * validity, bevelled status label and selection icon, plus the owning adapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.BevelTextView;

class VoucherViewHolder2 {
    LinearLayout root;
    TextView money;
    TextView title;
    TextView explain;
    TextView code;
    TextView validity;
    BevelTextView statusLabel;
    TextView extraText;
    ImageView selectedIcon;
    final VoucherAdapter owner;
    VoucherViewHolder2(VoucherAdapter owner){
        this.owner = owner;
    }
}
