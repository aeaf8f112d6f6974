/*
 * Runs Weibo login in two steps. login() starts SSO authorization with a new AuthListener. A valid
 * token from it leads loadUserInfo to fetch the profile by token and uid through UserInfoLoader.
 * Outcomes reach the LoginCallback passed to login(): onComplete with the profile body and uid,
 * onError, or onCancel. onActivityResult must be forwarded so the SsoHandler can finish
 * authorization, and a later login() replaces the shared callback.
 */
package com.alvovik.educationarea.otherlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvovik.educationarea.util.Logger;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONObject;

/**
 * 新浪微博登录：微博授权得到uid和访问凭证后，再取微博用户信息，交给 LoginCallback。
 * 调用方须把 onActivityResult 转给这里，微博客户端的授权结果才能回来。
 */
public class SinaLogin {

    /** 授权回调页，须与微博开放平台上登记的一致 */
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /** 授权范围 */
    private static final String SCOPE = "all";
    /** 微博用户信息接口 */
    private static final String USER_INFO_URL = "https://api.weibo.com/2/users/show.json";

    private final SsoHandler ssoHandler;
    private LoginCallback callback;

    public SinaLogin(Context context, Activity activity, String appKey) {
        // Registers the app key, callback page and scope with the SsoHandler once, here, so every
        // later login() reuses them.
        ssoHandler = new SsoHandler(activity, new AuthInfo(context, appKey, REDIRECT_URL, SCOPE));
    }

    public void login(LoginCallback callback) {
        this.callback = callback;
        ssoHandler.authorize(new AuthListener());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    private void loadUserInfo(final Oauth2AccessToken token) {
        String url = USER_INFO_URL + "?access_token=" + token.getToken() + "&uid=" + token.getUid();
        new UserInfoLoader(url, new UserInfoLoader.Listener() {
            @Override
            public void onLoaded(String body) {
                // 出错时接口返回 error_code 和 error
                JSONObject info;
                try {
                    info = new JSONObject(body);
                } catch (Exception e) {
                    // A body that does not parse becomes the error text.
                    callback.onError(-1, body);
                    return;
                }
                // The profile call fails only when error_code is present; any other parsed JSON,
                // even an empty object, counts as success.
                if (info.has("error_code")) {
                    callback.onError(info.optInt("error_code", -1), info.optString("error"));
                } else {
                    callback.onComplete(body, token.getUid());
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onError(-1, message);
            }
        }).start();
    }

    private class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            Logger.D("sinaLogin_onComplete");
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
            // A null token, or one that isSessionValid rejects, goes to the error branch.
            if (token != null && token.isSessionValid()) {
                loadUserInfo(token);
            } else {
                // 授权未通过时 values 里带 code，说明签名或包名不符
                String code = values == null ? "" : values.getString("code", "");
                // When values itself is null, the error text is empty.
                callback.onError(-1, code);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            callback.onError(-1, e.getMessage());
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }
    }
}
