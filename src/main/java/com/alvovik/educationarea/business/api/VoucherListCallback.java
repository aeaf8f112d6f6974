/*
 * Passes a VoucherListRequest's failure and success into the request's BaseRequest handling.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class VoucherListCallback extends Callback {
    final VoucherListRequest owner;

    VoucherListCallback(VoucherListRequest request) {
        owner = request;
    }

    public void onFailure(String errMsg, int code) {
        Logger.debug("onFailure:" + code);
        owner.handleFailure(owner.context, owner.handler, errMsg, code);
    }

    public void onSuccess(String result) {
        Logger.debug("onSuccess:" + result);
        owner.handleSuccess(owner.context, owner.handler, result);
    }

    /**
     * No start message is sent, so the handler receives only the voucher list or an error for this
     * request.
     */
    public void onStart() {
    }
}
