package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

/**
 * Vouchers usable for one goods order (SubmitOrderVoucherActivity). Rows and the single selection
 * work as in VoucherAdapter: checked(pos) toggles one voucher, checkedPos is -1 when none is
 * chosen, and the confirm view is shown on the first choice.
 */
public class SubmitOrderVoucherAdapter extends VoucherAdapter {

    public SubmitOrderVoucherAdapter(Activity activity, Handler handler, TextView confirmView) {
        super(activity, handler, confirmView);
    }
}
