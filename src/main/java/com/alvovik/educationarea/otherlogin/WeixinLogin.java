/*
 * Starts a WeChat sign-in by sending a SendAuth request to the installed WeChat client through the
 * SDK's IWXAPI. The api object is created in the constructor. login registers the app id before
 * each send. The callback is used only for local failures: WeChat missing, or sendReq returning
 * false. Both report code -1.
 */
package com.alvovik.educationarea.otherlogin;

import android.content.Context;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.pay.RandomCodeUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信客户端发授权请求。授权结果由微信回调 wxapi.WXEntryActivity（transaction 为
 * "wx_login"），在那里换取访问凭证和用户信息；这里的 LoginCallback 只在请求发不出去时收到 onError。
 */
public class WeixinLogin {

    /** WXEntryActivity 按此识别登录的应答 */
    public static final String TRANSACTION_LOGIN = "wx_login";

    private final Context context;
    private final String appId;
    private final IWXAPI wxApi;

    public WeixinLogin(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        // The last argument asks the SDK to check the app signature. The same appId is registered
        // again in login before sending.
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
    }

    /**
     * @param userInfo 为 true 时申请 snsapi_userinfo（可取昵称、头像），否则只申请 snsapi_base
     */
    public void login(LoginCallback callback, boolean userInfo) {
        // When WeChat is absent the user sees a toast, the callback gets onError, and no request
        // is built.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.toastshort(context, context.getString(R.string.weixin_not_installed));
            callback.onError(-1, "WeChat not installed");
            return;
        }
        wxApi.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = userInfo ? "snsapi_userinfo" : "snsapi_base";
        // A fresh random state for each request; WeChat returns it with the answer, so the
        // receiver can match the answer to this request.
        req.state = RandomCodeUtil.Code();
        req.transaction = TRANSACTION_LOGIN;
        // false means the request never reached WeChat. On true nothing is reported here, because
        // the answer arrives through WXEntryActivity.
        if (!wxApi.sendReq(req)) {
            callback.onError(-1, "send to WeChat failed");
        }
    }
}
