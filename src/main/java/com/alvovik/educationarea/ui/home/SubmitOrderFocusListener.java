package com.alvovik.educationarea.ui.home;

import android.view.View;

class SubmitOrderFocusListener implements View.OnFocusChangeListener {

    final SubmitOrderActivity activity;

    SubmitOrderFocusListener(SubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Leaving the field always resets the group buying count to "1", discarding what was
        // typed.
        if (!hasFocus) {
            this.activity.groupBuyingNum.setText("1");
        }
    }
}
