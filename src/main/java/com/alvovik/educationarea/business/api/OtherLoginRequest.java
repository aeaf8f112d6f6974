/*
 * Posts an OtherLoginReq as JSON to the fixed third-party login URL, starting in the constructor,
 * with OtherLoginCallback feeding the reply back. A success parses a UserInfoResp and sets
 * SHARE_IS_OTHER_LOGIN to 1, the flag LoginRequest resets to 0. It then sends the user info to the
 * handler.
 */
package com.alvovik.educationarea.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.request.OtherLoginReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

/**
 * 第三方登录请求
 */
public class OtherLoginRequest extends BaseRequest {
    Handler handler;
    private OtherLoginReq loginReq;
    private int requestCode;
    boolean showLoading;

    public OtherLoginRequest(Context context, Handler handler,final OtherLoginReq loginReq,final boolean showLoading,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.loginReq=loginReq;
        this.showLoading=showLoading;
        this.requestCode=requestCode;
        doRequest();
    }

    private void doRequest(){
        String param=new Gson().toJson(loginReq);
        Logger.debug("param:"+param);
        Logger.debug("url:"+ ApiUrls.thirdPartyLoginUrl);
        getHttpClient().post(ApiUrls.thirdPartyLoginUrl, buildHeaders(context), param, new OtherLoginCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp dataResp) {
        UserInfoResp userCenterResp=new Gson().fromJson(dataResp.getSuccess(), UserInfoResp.class);
        // The flag is saved after parsing, so a payload Gson cannot parse leaves it unchanged.
        AppPreferences.getInstance(context).save("SHARE_IS_OTHER_LOGIN", 1);
        sendResult(handler,userCenterResp,requestCode);
    }

    // 构建Header
    @Override
    protected ArrayList<KeyValue> buildHeaders(Context context) {
        // Carries the JSON content type, the encoding and the fixed database header but no
        // User-Agent. It never touches the context, so any Context works here.
        ArrayList<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue("Content-Type","application/json"));
        keyValues.add(new KeyValue("Encoding", "utf-8"));
        keyValues.add(new KeyValue("database", "spika"));
        return keyValues;
    }
}
