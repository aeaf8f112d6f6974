/*
 * Shares one ShareObj to WeChat chat or Moments, QQ friends, Qzone, Tencent Weibo or Sina Weibo,
 * with toasts for the outcome. One Tencent client is kept in a static field and shared by every
 * instance. Each instance creates its own WeChat API. The Sina API is created in onCreate, or on
 * first use in weibShared. QQ answers reach the most recent qqListener through onActivityResult,
 * and Sina answers reach WeiboResponse through onCreate or onNewIntent. Tencent Weibo needs a
 * valid QQ session; without one it logs in first, and the result flows through QqLoginListener,
 * handleLoginResult and TokenLoginThread, which sends the post and calls onAuthorized.
 */
package com.alvovik.educationarea.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.ShareObj;
import com.alvovik.educationarea.util.AppConfig2;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.t.Weibo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 分享控制：把 ShareObj（链接、标题、摘要）分享到微信好友、微信朋友圈、QQ好友、QQ空间、
 * 腾讯微博和新浪微博。分享结果以 toast 告诉用户。
 * 宿主须把 onCreate、onNewIntent（新浪微博的应答）和 onActivityResult（QQ的应答）转给这里。
 */
public class QqShareController {

    /**
     * App keys for the three SDK clients; each must match the key registered with that platform.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /** QQ授权范围 */
    private static final String QQ_SCOPE = "all";
    /** 与 TokenLoginThread 分享腾讯微博用的是同一张图 */
    private static final String SHARE_IMAGE = AppConfig2.imagePath + "share_app_icon.jpg";

    // QQ分享参数（QQShare/QzoneShare 的键）
    private static final String KEY_TYPE = "req_type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TARGET_URL = "targetUrl";
    private static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_APP_NAME = "appName";
    /** 图文分享 */
    private static final int TYPE_DEFAULT = 1;

    /** 微信分享网页的 transaction，WXEntryActivity 按此识别 */
    private static final String TRANSACTION_WEBPAGE = "webpage";

    /** QQ授权（腾讯微博分享用），授权后的凭证在本次运行中一直有效 */
    static Tencent qqAuth;

    /**
     * Package-visible so the listener classes and TokenLoginThread can reach the host activity and
     * the content.
     */
    final Activity context;
    final ShareObj shareContent;
    /** 腾讯微博，QQ授权成功后由 TokenLoginThread 创建 */
    Weibo weibo;

    private final IWXAPI wxApi;
    /**
     * Null until onCreate or weibShared creates it, which is why onNewIntent checks it.
     */
    private IWeiboShareAPI weiboShareAPI;
    /** 最近一次交给QQ的监听器，onActivityResult 时把应答交给它 */
    private IUiListener qqListener;

    /**
     * @param dialog 持有本控制器的分享对话框，宿主经由它把 onNewIntent 和 onActivityResult 转来
     */
    public QqShareController(Activity context, ShareObj shareContent, DialogFragment dialog) {
        this.context = context;
        this.shareContent = shareContent;
        // Created once per process with the application context, so the static field does not hold
        // on to any one activity and the QQ session survives across dialogs.
        if (qqAuth == null) {
            qqAuth = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        }
        // Registering the app id right after creation lets any share call send without another
        // setup step.
        wxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);
    }

    /**
     * 注册新浪微博分享；界面重建时（savedInstanceState 不为 null）处理带回的微博应答。
     */
    public void onCreate(Bundle savedInstanceState) {
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(context, WEIBO_APP_KEY);
        weiboShareAPI.registerApp();
        // Only a recreated activity is checked for a Sina answer carried in its launch intent; a
        // first launch carries none.
        if (savedInstanceState != null) {
            weiboShareAPI.handleWeiboResponse(context.getIntent(), new WeiboResponse());
        }
    }

    /** 新浪微博客户端分享完回到宿主时带来的应答 */
    public void onNewIntent(Intent intent) {
        if (weiboShareAPI != null) {
            weiboShareAPI.handleWeiboResponse(intent, new WeiboResponse());
        }
    }

    /** QQ客户端分享或授权完回到宿主时带来的应答 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no QQ share or login started by this instance there is no listener, and the result
        // is ignored.
        if (qqListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /**
     * 分享网页到微信
     *
     * @param timeline true 为朋友圈，false 为微信好友
     */
    public void weixinShared(boolean timeline) {
        // Without WeChat the user gets a toast and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            toast(R.string.weixin_not_installed);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareContent.getTitle();
        message.description = shareContent.getSummary();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TRANSACTION_WEBPAGE;
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        // Only a failed hand-off is reported here; the share result itself comes back through
        // WXEntryActivity.
        if (!wxApi.sendReq(req)) {
            toast(R.string.share_fail_text);
        }
    }

    /** 分享到QQ好友 */
    public void qqShared() {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_DEFAULT);
        params.putString(KEY_TITLE, shareContent.getTitle());
        params.putString(KEY_SUMMARY, shareContent.getSummary());
        params.putString(KEY_TARGET_URL, shareContent.getUrl());
        // QQ friends takes one local image file, while the Qzone call below takes a list under
        // imageUrl.
        params.putString(KEY_IMAGE_LOCAL_URL, SHARE_IMAGE);
        params.putString(KEY_APP_NAME, context.getString(R.string.app_name));
        // Replaces any earlier listener, so only the latest QQ action gets the answer routed by
        // onActivityResult.
        qqListener = new QqShareListener(this);
        qqAuth.shareToQQ(context, params, qqListener);
    }

    /** 分享到QQ空间 */
    public void zoneShared() {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_DEFAULT);
        params.putString(KEY_TITLE, shareContent.getTitle());
        params.putString(KEY_SUMMARY, shareContent.getSummary());
        params.putString(KEY_TARGET_URL, shareContent.getUrl());
        ArrayList<String> images = new ArrayList<String>();
        images.add(SHARE_IMAGE);
        params.putStringArrayList(KEY_IMAGE_URL, images);
        qqListener = new QqShareListener(this);
        qqAuth.shareToQzone(context, params, qqListener);
    }

    /**
     * 分享到腾讯微博。已有QQ授权时直接发送，否则先授权，授权结果经 QqLoginListener 到
     * handleLoginResult，由 TokenLoginThread 保存凭证后发送。
     */
    public void txwbShared() {
        // A valid session skips login. The post text is the title followed directly by the URL,
        // with no separator.
        if (qqAuth.isSessionValid()) {
            weibo = new Weibo(context, qqAuth.getQQToken());
            weibo.sendPicText(shareContent.getTitle() + shareContent.getUrl(), SHARE_IMAGE,
                    new QqShareListener(this));
        } else {
            // Stored in qqListener so the login result coming back through onActivityResult
            // reaches QqLoginListener, which continues the share.
            qqListener = new QqLoginListener(this, 0);
            qqAuth.login(context, QQ_SCOPE, qqListener);
        }
    }

    /** 分享到新浪微博：标题加链接的文字 */
    public void weibShared() {
        // Covers the case where the host never forwarded onCreate.
        if (weiboShareAPI == null) {
            weiboShareAPI = WeiboShareSDK.createWeiboAPI(context, WEIBO_APP_KEY);
            weiboShareAPI.registerApp();
        }
        if (!weiboShareAPI.isWeiboAppInstalled()) {
            toast(R.string.weibo_not_installed);
            return;
        }
        TextObject textObject = new TextObject();
        textObject.text = shareContent.getTitle() + shareContent.getUrl();
        WeiboMessage message = new WeiboMessage();
        message.mediaObject = textObject;

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds gives each request its own transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        // false means the request was not handed to Sina. A success or cancel toast comes later
        // through WeiboResponse.
        if (!weiboShareAPI.sendRequest(context, request)) {
            toast(R.string.share_fail_text);
        }
    }

    /**
     * QQ授权完成（腾讯微博分享）：在另一线程取出凭证并发送。
     */
    static void handleLoginResult(QqShareController owner, JSONObject values) {
        // Saving the token and sending run on a new thread; this method returns immediately.
        new TokenLoginThread(owner, values).start();
    }

    /**
     * QQ授权的凭证已保存、腾讯微博已建好，随后即发送；在 TokenLoginThread 的线程上调用。
     */
    void onAuthorized() {
        Logger.D("txwb authorized:" + qqAuth.getOpenId());
        // Called on TokenLoginThread, so the toast is moved to the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(R.string.share_authorized_text);
            }
        });
    }

    private void toast(int resId) {
        ToastUtils.toastLong(context, context.getResources().getString(resId));
    }

    /** 新浪微博的分享应答 */
    private class WeiboResponse implements IWeiboHandler.Response {

        @Override
        public void onResponse(BaseResponse response) {
            // Success and cancel get their own messages, and every other error code is shown as a
            // failure.
            switch (response.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    toast(R.string.share_success_text);
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    toast(R.string.share_cancel_text);
                    break;
                default:
                    toast(R.string.share_fail_text);
                    break;
            }
        }
    }
}
