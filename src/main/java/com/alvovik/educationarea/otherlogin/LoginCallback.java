package com.alvovik.educationarea.otherlogin;

import com.alvovik.educationarea.util.Logger;

/**
 * 第三方登录（QQ、微信、新浪微博）的结果回调，三者只会调用其一。
 * 这里只记日志，需要处理结果时继承并覆盖。
 */
public class LoginCallback {

    /**
     * 登录成功
     *
     * @param code   第三方返回的用户信息（JSON）
     * @param result 该用户在第三方的唯一标识（QQ的openid、微博的uid）
     */
    public void onComplete(String code, String result) {
        Logger.D("otherLogin_onComplete:" + result);
    }

    /**
     * 登录失败
     *
     * @param code   第三方的错误码，没有时为 -1
     * @param result 错误说明
     */
    public void onError(int code, String result) {
        Logger.D("otherLogin_onError:" + code + " " + result);
    }

    /** 用户取消登录 */
    public void onCancel() {
        Logger.D("otherLogin_onCancel");
    }
}
