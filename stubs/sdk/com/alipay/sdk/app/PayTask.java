/*
 * Stand-in for the Alipay SDK's PayTask: pays a signed order through the Alipay app. There is
 * no Alipay app and no network: pay() shows nothing, pays nothing and answers at once as if the
 * user had cancelled (resultStatus 6001). A pay request never reports paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The answer of a cancelled payment, in the SDK's "key={value};" form. */
    static final String USER_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string. Blocks until the payment ends, so callers run it off the main
     * thread; here it returns the cancelled answer at once.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return USER_CANCELLED;
    }
}
