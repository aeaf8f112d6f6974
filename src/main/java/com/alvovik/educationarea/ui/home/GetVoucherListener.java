package com.alvovik.educationarea.ui.home;

/**
 * The home screen's voucher dialog listener: a tap on the voucher button claims the coupons
 * (logged in) or sends the user to log in, as HomeVoucherDialogListener does.
 */
class GetVoucherListener extends HomeVoucherDialogListener {

    GetVoucherListener(HomeFragment fragment) {
        super(fragment);
    }
}
