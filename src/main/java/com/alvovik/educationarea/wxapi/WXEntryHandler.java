/*
 * Runs the WeChat login sequence as a state machine keyed on msg.what. Code 1 carries the token
 * from the code exchange, 2 the WeChat user profile, 3 the app's own login result, and -1 a
 * failure. Each step builds the next request with this handler and the next code, so steps 1→2→3
 * advance only if each request posts its reply here. Results are stored in the activity's fields,
 * and the chain ends by finishing the activity.
 */
package com.alvovik.educationarea.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvovik.educationarea.business.api.OtherLoginRequest;
import com.alvovik.educationarea.business.api.WeixinLoginRequest;
import com.alvovik.educationarea.business.request.OtherLoginReq;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.business.response.WeixinLoginResultResp;
import com.alvovik.educationarea.logic.UserInfoStore;
import com.alvovik.educationarea.model.WXTokenObj;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;

class WXEntryHandler extends Handler {
    /**
     * Held for the handler's lifetime so each step can read and write the activity's tokenObj and
     * loginResult fields.
     */
    final WXEntryActivity activity;

    WXEntryHandler(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.tokenObj = (WXTokenObj) msg.obj;

                // Uses the access_token and openid from step 1; the profile reply must come back
                // as what 2.
                WeixinLoginRequest weixinUserInfoRequest =
                        new WeixinLoginRequest(activity, "https://api.weixin.qq.com/sns/userinfo?access_token="
                                + activity.tokenObj.getAccess_token() + "&openid="
                                + activity.tokenObj.getOpenid(), this, 2);

                break;
            case 2:
                Logger.D("mHandler_2");
                activity.loginResult = (WeixinLoginResultResp) msg.obj;
                // Combines the WeChat nickname, sex, openid and avatar URL with the identity
                // values stored by handleUserInfo and the build channel; the reply must come back
                // as what 3.
                OtherLoginRequest otherLoginRequest =
                        new OtherLoginRequest(activity, this, new OtherLoginReq(
                                activity.loginResult.getNickname(), "", "", activity.loginResult
                                .getSex(), activity.loginResult.getOpenid(), activity.loginResult
                                .getHeadimgurl(), 1, AppPreferences.getInstance(activity).getInt(
                                "USER_IDENTITY_GENDER"), AppPreferences.getInstance(activity).getInt(
                                "USER_IDENTITY_AGE"), AppPreferences.getInstance(activity).getInt(
                                "USER_IDENTITY_FAMILY"), activity.getChannel()), false, 3);


                break;
            case 3:
                // The progress screen is closed before the user info is stored and this activity
                // finishes.
                activity.sendBroadcast(new Intent("BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY"));
                final UserInfoResp userInfo = (UserInfoResp) msg.obj;

                activity.handleUserInfo(userInfo);
                AppPreferences.getInstance(activity).save("USER_PASSWORD", "");
                // Stored after handleUserInfo, so the preferences it writes are already in place
                // when the user info is saved.
                UserInfoStore.saveUserInfo(activity, userInfo);
                Intent intent = new Intent();
                intent.setAction("BROADCAST_USER_MY_NUM_ACTIVITY");
                activity.sendBroadcast(intent, null);
                activity.finish();

                break;
            // Any request that reports -1 ends the sequence, whichever step it came from.
            case -1:
                activity.sendBroadcast(new Intent("BROADCAST_CLOSE_LOGIN_PROGRESS_ACTIVITY"));
                activity.finish();
                break;

        }

    }
}
