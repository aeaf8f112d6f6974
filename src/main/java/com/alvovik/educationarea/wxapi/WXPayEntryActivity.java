/*
 * Receives WeChat payment results and turns each result code into a notification service call, a
 * toast, a broadcast or a follow-up screen. Intents from onCreate and onNewIntent go to
 * IWXAPI.handleIntent, which calls onResp. Most branches end through finishWithResult, which
 * broadcasts BROADCAST_WXPAY_RESULT_ACTIVITY, opens the success or failure screen and finishes.
 * Success and user cancel both start OrderNotifyService with an OrderServiceObj. Cancel finishes
 * directly, without the broadcast or a result screen.
 */
package com.alvovik.educationarea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.OrderServiceObj;
import com.alvovik.educationarea.service.OrderNotifyService;
import com.alvovik.educationarea.ui.home.PayFailureActivity;
import com.alvovik.educationarea.ui.home.PayForSuccessActivity;
import com.alvovik.educationarea.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    /**
     * Last result code recorded by onResp.
     */
    private int errCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 无title显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Placed after requestWindowFeature, because Android requires window features to be
        // requested before content is added.
        setContentView(R.layout.loading);

        // The API object is used here to dispatch incoming intents to onResp.
        wxApi = WXAPIFactory.createWXAPI(this, "");

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest payment callback when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        errCode = resp.errCode;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Success and cancel pass different second arguments (1 and 3) to OrderServiceObj
                // under the same extra key, so the service can tell the two outcomes apart.
                OrderServiceObj obj = new OrderServiceObj(1, 1);
                Intent orderIntent = new Intent(this, OrderNotifyService.class);
                orderIntent.putExtra("INTENT_ORDER_SERVICE_OBJ", obj);
                startService(orderIntent);
                finishWithResult(1);
                break;
            // Every failure code, including unknown ones in the default branch, ends through
            // finishWithResult(2) and the failure screen; the toast text varies by code.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.toastLong(this, getResources().getString(R.string.wx_pay_fail4));
                finishWithResult(2);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.toastLong(this, getResources().getString(R.string.wx_pay_fail3));
                finishWithResult(2);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtils.toastLong(this, getResources().getString(R.string.wx_pay_fail3));
                finishWithResult(2);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtils.toastLong(this, getResources().getString(R.string.wx_pay_fail5));
                finishWithResult(2);
                break;
            // Cancel skips finishWithResult, so no result broadcast is sent and no success or
            // failure screen opens.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                OrderServiceObj objuser = new OrderServiceObj(1, 3);
                Intent intent = new Intent(this, OrderNotifyService.class);
                intent.putExtra("INTENT_ORDER_SERVICE_OBJ", objuser);
                startService(intent);
                ToastUtils.toastLong(this, getResources().getString(R.string.wx_pay_fail6));
                finish();
                break;
            default:
                ToastUtils.toastLong(this, getResources().getString(R.string.wx_pay_fail3));
                finishWithResult(2);
                break;
        }
    }

    /**
     * Result 1 broadcasts and opens PayForSuccessActivity, 2 broadcasts and opens
     * PayFailureActivity, and 3 shows a toast only; every value, including unknown ones, reaches
     * finish.
     */
    private void finishWithResult(int result) {
        Intent intent;

        switch (result) {
            case 1:
                intent = new Intent("BROADCAST_WXPAY_RESULT_ACTIVITY");
                intent.putExtra("INTENT_WXPAY_ISSUCCESS_KEY", 1);
                sendBroadcast(intent);

                intent = new Intent(this, PayForSuccessActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent("BROADCAST_WXPAY_RESULT_ACTIVITY");
                intent.putExtra("INTENT_WXPAY_ISSUCCESS_KEY", 1);
                sendBroadcast(intent);
                intent = new Intent(this, PayFailureActivity.class);
                startActivity(intent);
                break;
            case 3:
                ToastUtils.toastLong(this, getResources().getString(R.string.wx_pay_fail));
                break;
            default:
                break;
        }
        finish();
    }

}
