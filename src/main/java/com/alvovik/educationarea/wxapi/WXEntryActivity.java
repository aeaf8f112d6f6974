/*
 * Receives the results the WeChat SDK sends back to the app. On a successful "wx_login"
 * authorization it starts a chain of network requests, and WXEntryHandler handles their replies.
 * Each incoming intent, first in onCreate and later in onNewIntent, goes to IWXAPI.handleIntent,
 * which calls back onResp. The shared handler writes tokenObj and loginResult, reads getChannel,
 * and calls handleUserInfo at the end of the chain. Denied or cancelled results broadcast a close
 * signal for the login progress screen and finish the activity.
 */
package com.alvovik.educationarea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.api.WxTokenRequest;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.business.response.WeixinLoginResultResp;
import com.alvovik.educationarea.model.WXTokenObj;
import com.alvovik.educationarea.service.AsyncStatusService;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.util.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信客户端回调activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Transaction tag compared against resp.transaction in onResp; an OK result carrying it shows
     * the wxpay_share_fail string and finishes.
     */
    public static String transactionWebpage = "webpage";
    private IWXAPI wxApi;
    private String pendingData;
    private String authCode;
    /**
     * Created lazily by initHandler on the main thread, so replies posted to it are processed on
     * the main thread.
     */
    private Handler handler;
    /**
     * Package-private so WXEntryHandler can store the intermediate login results here.
     */
    WeixinLoginResultResp loginResult;
    WXTokenObj tokenObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);

        wxApi = WXAPIFactory.createWXAPI(this, "", false);
        wxApi.registerApp("");
        // onResp calls initHandler itself, so the handler exists for the token request even though
        // initHandler runs after this line.
        wxApi.handleIntent(getIntent(), this);

        initHandler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initHandler();

        // setIntent makes later getIntent calls return the newest callback intent instead of the
        // one that created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.D("onResponResp：");
                initHandler();
                if ("wx_login".equals(resp.transaction)) {

                    // The cast is valid only for the login transaction; the one-time code is
                    // exchanged below for an access token.
                    authCode = ((SendAuth.Resp) resp).code;

                    Logger.D("onResp_onStart——handler：" + handler);
                    // The request object is not kept; WXEntryHandler's case 1 casts msg.obj to
                    // WXTokenObj, so its reply must arrive on handler with what 1.
                    WxTokenRequest weixinLoginRequest =
                            new WxTokenRequest(this, "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + authCode
                                    + "&grant_type=authorization_code", handler, 1);
                } else if (resp.transaction.equals(transactionWebpage)) {
                    ToastUtils.toastLong(this, getResources().getString(R.string.wxpay_share_fail));
                    this.finish();
                }

                break;
            // Closing the progress screen by broadcast lets the login UI reset before this
            // activity finishes.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.toastLong(this, "");
                sendBroadcast(new Intent("BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.toastLong(this, "");
                Logger.D("ERR_USER_CANCELERR_USER_CANCEL");
                sendBroadcast(new Intent("BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY"));
                finish();
                break;
            // Other error codes only broadcast the close signal and leave this activity open.
            default:
                sendBroadcast(new Intent("BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY"));
                break;
        }
    }

    /**
     * Creates the handler only when it is still null, so repeated calls from onCreate, onNewIntent
     * and onResp reuse one instance.
     */
    public void initHandler() {
        if (handler == null) {
            handler = new WXEntryHandler(this);
        }
    }


    /**
     * Returns the UMENG_CHANNEL meta-data value, or null when the package lookup fails;
     * WXEntryHandler passes it as the last field of OtherLoginReq.
     */
    protected String getChannel() {
        String flavors = null;
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            flavors = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        Logger.D("getFlavors:" + flavors);
        return flavors;
    }


    /**
     * The identity values saved here are read back by WXEntryHandler under the same keys for the
     * next OtherLoginReq.
     */
    final void handleUserInfo(UserInfoResp userInfo) {
        // 判断用户是否完善了资料
        if (userInfo.getProfile_status() != 1) {
            startService(new Intent(WXEntryActivity.this, AsyncStatusService.class));
        } else { // 完善了资料，保存身份信息并发送广播
            AppPreferences.getInstance(this).save("USER_IDENTITY_AGE", userInfo.getProfile_age());
            AppPreferences.getInstance(this).save("USER_IDENTITY_FAMILY",
                    userInfo.getProfile_family());
            AppPreferences.getInstance(this)
                    .save("USER_IDENTITY_GENDER", userInfo.getProfile_gender());
            Intent userinentity = new Intent();
            userinentity.setAction("BROADCAST_USER_IDENTITY_SAVE_SUCESS");
            sendBroadcast(userinentity);
        }
    }
}
