/*
 * Handles the voucher dialog's get-voucher action. A logged-in user starts a coupon query whose
 * result goes to fragment.handler; otherwise the activity's tokenInvalid handling runs.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.CouponQueryRequest;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.VoucherListener;

class HomeVoucherDialogListener implements VoucherListener {

    final HomeFragment fragment;

    HomeVoucherDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetVoucher() {
        // The host activity must be a BaseActivity, or the cast throws.
        if (((BaseActivity)this.fragment.getActivity()).isLogin()) {
            // "1" is appended to findCouponsUrl, and 1 is passed as the request's last argument.
            new CouponQueryRequest(false, this.fragment.getActivity(), this.fragment.handler, ApiUrls.findCouponsUrl + "1",
                    1);
        } else {
            ((BaseActivity)this.fragment.getActivity()).tokenInvalid();
        }
    }
}
