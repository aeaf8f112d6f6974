/*
 * Runs QQ login in two steps. login() starts authorization with an AuthListener. When the listener
 * gets a JSON result, onAuthorized checks it, stores the token and open id on the Tencent
 * instance, and fetches the profile through UserInfoLoader. Each path ends in one call on the
 * LoginCallback: onComplete with the profile body and open id, onError, or onCancel. Results reach
 * the listener only after login() has run and onActivityResult has been forwarded, and a later
 * login() replaces the shared callback.
 */
package com.alvovik.educationarea.otherlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alvovik.educationarea.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录：QQ授权得到openid和访问凭证后，再取QQ用户信息，交给 LoginCallback。
 * 调用方须把 onActivityResult 转给这里，QQ客户端的授权结果才能回来。
 */
public class QqLogin {

    /** 授权范围 */
    private static final String SCOPE = "all";
    /** QQ用户信息接口 */
    private static final String USER_INFO_URL = "https://graph.qq.com/user/get_user_info";

    /**
     * Public, and also sent as oauth_consumer_key when the profile is fetched.
     */
    public final String appId;
    private final Activity activity;
    private final Tencent tencent;
    private LoginCallback callback;
    private IUiListener authListener;

    public QqLogin(Context context, Activity activity, String appId) {
        this.appId = appId;
        this.activity = activity;
        this.tencent = Tencent.createInstance(appId, context.getApplicationContext());
    }

    public void login(LoginCallback callback) {
        this.callback = callback;
        // A fresh listener on each call, kept in the field so onActivityResult can hand the result
        // to it.
        authListener = new AuthListener();
        tencent.login(activity, SCOPE, authListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first login() there is no listener to deliver to, so the result is dropped.
        if (authListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
        }
    }

    /**
     * 授权结果含 openid、access_token、expires_in；缺任何一项都按失败处理。
     */
    private void onAuthorized(JSONObject values) {
        final String openId = values.optString("openid");
        String accessToken = values.optString("access_token");
        String expiresIn = values.optString("expires_in");
        // optString yields an empty string for a missing key, so an absent value and an empty one
        // fail alike.
        if (openId.length() == 0 || accessToken.length() == 0 || expiresIn.length() == 0) {
            callback.onError(-1, "no openid or access_token");
            return;
        }
        tencent.setAccessToken(accessToken, expiresIn);
        tencent.setOpenId(openId);

        String url = USER_INFO_URL + "?access_token=" + accessToken + "&oauth_consumer_key="
                + appId + "&openid=" + openId;
        new UserInfoLoader(url, new UserInfoLoader.Listener() {
            @Override
            public void onLoaded(String body) {
                // 接口以 ret 表示结果，0 为成功，其余时 msg 为说明
                JSONObject info;
                try {
                    info = new JSONObject(body);
                } catch (Exception e) {
                    // A body that does not parse is passed back as the error text itself.
                    callback.onError(-1, body);
                    return;
                }
                // A body without ret reads as -1 and is reported as an error.
                int ret = info.optInt("ret", -1);
                if (ret == 0) {
                    callback.onComplete(body, openId);
                } else {
                    callback.onError(ret, info.optString("msg"));
                }
            }

            @Override
            public void onFailed(String message) {
                callback.onError(-1, message);
            }
        }).start();
    }

    private class AuthListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Logger.D("qqLogin_onComplete");
            if (response instanceof JSONObject) {
                onAuthorized((JSONObject) response);
            } else {
                // Any result that is not a JSONObject, null included, becomes an error whose text
                // is its String.valueOf form, which is "null" for null.
                callback.onError(-1, String.valueOf(response));
            }
        }

        @Override
        public void onError(UiError error) {
            callback.onError(error.errorCode, error.errorMessage);
        }

        @Override
        public void onCancel() {
            callback.onCancel();
        }
    }
}
