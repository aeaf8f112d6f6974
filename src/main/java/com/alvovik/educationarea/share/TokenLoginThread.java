/*
 * Runs on its own thread after a QQ authorization result arrives. It reads the access token,
 * expiry and openid from the JSON, stores them in the shared static QqShareController.qqAuth,
 * builds a Weibo client from the resulting token and calls the host's onAuthorized. It then posts
 * the host's share title and URL together with an app icon image, and reports the outcome through
 * QqShareListener. A missing key or any other exception shows the share-failure toast instead.
 */
package com.alvovik.educationarea.share;

import android.text.TextUtils;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.AppConfig2;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.tencent.open.t.Weibo;

import org.json.JSONObject;

/**
 * QQ分享账号授权成功后，得到openId和访问凭证的线程
 */
class TokenLoginThread extends Thread {
    final JSONObject jo;
    final QqShareController host;

    TokenLoginThread(QqShareController host, JSONObject jo) {
        this.host = host;
        this.jo = jo;
    }

    @Override
    public void run() {
        // 授权结果中含有访问凭证，不写入日志
        Logger.D("initOpenidAndToken");
        try {
            String accessToken = jo.getString("access_token");
            String expiresIn = jo.getString("expires_in");
            String openId = jo.getString("openid");
            // If any of the three values is empty, nothing is stored and nothing is shared, and no
            // message is shown.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)
                    && !TextUtils.isEmpty(openId)) {
                QqShareController.qqAuth.setAccessToken(accessToken, expiresIn);
                QqShareController.qqAuth.setOpenId(openId);
                Logger.D("loginFinish:" + QqShareController.qqAuth.getOpenId());
                host.weibo = new Weibo(host.context, QqShareController.qqAuth.getQQToken());
                host.onAuthorized();
                // The title and URL are joined with no separator, and the image path is
                // AppConfig2.imagePath followed by share_app_icon.jpg.
                host.weibo.sendPicText(host.shareContent.getTitle() + host.shareContent.getUrl(), AppConfig2.imagePath
                        + "share_app_icon.jpg", new QqShareListener(host));
            }
        } catch (Exception e) {
            // JSONObject.getString throws JSONException when a key is missing, and that exception
            // ends up here.
            ToastUtils.toastLong(host.context, host.context.getResources().getString(
                    R.string.share_fail_text));
        }
    }
}
