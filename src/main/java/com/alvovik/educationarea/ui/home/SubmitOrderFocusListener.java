package com.alvovik.educationarea.ui.home;

import android.text.TextUtils;
import android.view.View;

class SubmitOrderFocusListener implements View.OnFocusChangeListener {

    final SubmitOrderActivity activity;

    SubmitOrderFocusListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Leaving the field empty resets the group buying count to "1"; a typed count is kept.
        if (!hasFocus && TextUtils.isEmpty(this.activity.groupBuyingNum.getText())) {
            this.activity.groupBuyingNum.setText("1");
        }
    }
}
