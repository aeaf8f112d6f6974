/*
 * Caps the activity's content input at activity.maxLength characters and keeps a "typed/max"
 * counter label current. onTextChanged stores the latest text so afterTextChanged can compare its
 * length with the limit. Text over the limit is cut and written back while the watcher is
 * detached.
 */
package com.alvovik.educationarea.ui.home;

import android.text.Editable;
import android.text.TextWatcher;

class ConsultSubCommTextWatcher implements TextWatcher {
    final ConsultSubCommActivity activity;
    ConsultSubCommTextWatcher(ConsultSubCommActivity activity){
        this.activity = activity;
        lastText = null;
    }

    /**
     * Set by onTextChanged before afterTextChanged runs; null only until the first edit.
     */
    CharSequence lastText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int index = s.length();
        if (index > 0) {
            if (lastText.length() > activity.maxLength) {
                // Detaching the watcher stored in activity.textWatcher keeps the setText below
                // from re-entering afterTextChanged; it is added back at the end.
                activity.contentInput.removeTextChangedListener(activity.textWatcher);
                // Deletes from index maxLength to the end: with maxLength 100 and 105 characters,
                // 5 are removed and the counter reads 100/100.
                Editable editable = s.delete(activity.maxLength, index);
                activity.contentInput.setText(editable.toString());
                activity.contentInput.setSelection(editable.length());
                activity.contentCountView.setText(editable.length() + "/" + activity.maxLength);
                activity.contentInput.addTextChangedListener(activity.textWatcher);
            } else {
                activity.contentCountView.setText(s.length() + "/" + activity.maxLength);
            }
        } else {
            activity.contentCountView.setText("0/" + activity.maxLength);
        }
    }
}
