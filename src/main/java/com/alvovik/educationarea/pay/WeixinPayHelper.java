/*
 * Wraps the WeChat SDK's IWXAPI to start an in-app payment. The constructor creates the API object
 * for the given context. sendPayReq then copies the server's prepay response into a PayReq, closes
 * the activity's progress dialog, registers the app id and hands the request to WeChat. wxhasUser
 * checks that the WeChat client is installed, recreating the API if needed and showing a toast
 * when it is missing. The activity must be a BaseActivity, because sendPayReq casts it.
 */
package com.alvovik.educationarea.pay;

import android.app.Activity;
import android.content.Context;

import com.alvovik.educationarea.business.response.WeixinPayResultResp;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Random;

public class WeixinPayHelper {
    private Activity activity;
    private IWXAPI wxApi;
    private Context context;

    public WeixinPayHelper(Context context, Activity activity) {
        super();
        this.context = context;
        this.activity = activity;
        createApi();
    }

    /**
     * 创建微信Api
     */
    private void createApi() {
        wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
    }

    /**
     * Copies the seven fields unchanged; the sign comes from the server response and is not
     * computed here.
     */
    private PayReq buildPayReq(final WeixinPayResultResp weixinPayRequestResp) {
        PayReq payReq = new PayReq();
        payReq.appId = weixinPayRequestResp.getAppid();
        payReq.partnerId = weixinPayRequestResp.getPartnerid();
        payReq.prepayId = weixinPayRequestResp.getPrepayid();
        payReq.packageValue = weixinPayRequestResp.getPpackage();
        payReq.nonceStr = weixinPayRequestResp.getNoncestr();
        payReq.timeStamp = weixinPayRequestResp.getTimestamp();
        payReq.sign = weixinPayRequestResp.getSign();
        return payReq;
    }

    /**
     * 发送微信支付请求
     */
    public void sendPayReq(final WeixinPayResultResp weixinPayRequestResp) {
        PayReq payReq = buildPayReq(weixinPayRequestResp);
        ((BaseActivity)activity).closeProgressDialog(); // 关闭进度对话框
        // Registers with the same app id string as createApi, and does so again on every payment.
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        wxApi.sendReq(payReq);
        Logger.D("sendPayReqsendPayReq");
    }

    /**
     * 生成随机数
     * 
     * @return
     */
    private String generateNonceStr() {
        // MD5 hex of a random number from 0 to 9999, so there are at most 10000 distinct values;
        // getBytes uses the platform default charset.
        Random random = new Random();
        return Md5Util.getMessageDigest(String.valueOf(random.nextInt(10000))
                .getBytes());
    }

    /**
     * 生成时间戳
     * 
     * @return
     */
    @SuppressWarnings("unused")
	private long currentTimeSeconds() {
        // Whole seconds since the Unix epoch, with the milliseconds truncated.
        long IafUnixTime = System.currentTimeMillis() / 1000L;
        return IafUnixTime;
    }

    /**
     * 判断微信客户端是否存在
     * 
     * @return
     */
    public boolean wxhasUser() {
        // Recreates wxApi with the same app id as createApi if it is null, so the install check
        // always has an API object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
        }
        boolean isPaySupported = wxApi.isWXAppInstalled();
        if (!isPaySupported) {
            ToastUtils.toastshort(context, "请先安装微信客户端!");
            return false;
        }
        return true;
    }
}
