/*
 * Posts the LoginReq as JSON to the fixed auth URL with its own header set, starting from the
 * constructor, and LoginCallback routes the reply back. On success it records the
 * SHARE_IS_OTHER_LOGIN preference as 0, the same key OtherLoginRequest sets to 1. It then parses a
 * UserInfoResp and sends it to the handler with the request code.
 */
package com.alvovik.educationarea.business.api;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.http.request.KeyValue;
import com.alvovik.educationarea.business.request.LoginReq;
import com.alvovik.educationarea.business.response.BaseDataResp;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

public class LoginRequest extends BaseRequest{
    Handler handler;
    private LoginReq loginReq;
    private int requestCode;
    boolean showLoading;

    public LoginRequest(Context context, Handler handler,final LoginReq loginReq,final boolean showLoading,final int requestCode) {
        this.context = context;
        this.handler = handler;
        this.loginReq=loginReq;
        this.requestCode=requestCode;
        this.showLoading=showLoading;
        doRequest();
    }

    private void doRequest(){
        String param=new Gson().toJson(loginReq);
        Logger.debug("param:"+param);
        Logger.debug("url:"+ ApiUrls.authUrl);
        getHttpClient().post(ApiUrls.authUrl, buildHeaders(context), param, new LoginCallback(this));
    }

    @Override
    void onResponse(Handler handler, BaseDataResp dataResp) {
        // The flag is written before the body is parsed, so it is reset even if the payload then
        // fails to parse.
        AppPreferences.getInstance(context).save("SHARE_IS_OTHER_LOGIN", 0);
        UserInfoResp userCenterResp=new Gson().fromJson(dataResp.getSuccess(), UserInfoResp.class);
        sendResult(handler,userCenterResp,requestCode);
    }

    // 构建Header
    @Override
    protected ArrayList<KeyValue> buildHeaders(Context context) {
        // Besides the JSON content type, the encoding and a fixed database header, this list
        // carries a User-Agent. The context must be an Activity, because the cast below throws
        // ClassCastException otherwise.
        ArrayList<KeyValue> keyValues = new ArrayList<>();
        keyValues.add(new KeyValue("Content-Type","application/json"));
        keyValues.add(new KeyValue("Encoding", "utf-8"));
        keyValues.add(new KeyValue("database", "spika"));
        // User-Agent: 平台,型号,系统版本,品牌,屏幕分辨率
        DisplayMetrics metrics=new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: model M1, release 12 and brand B on a 1080 by 1920 screen give
        // android,M1,12,B,1080*1920.
        String cellphoneUA="android,"+Build.MODEL+","+Build.VERSION.RELEASE+","+Build.BRAND+","
                +metrics.widthPixels+"*"+metrics.heightPixels;
        Logger.debug("useragent:"+cellphoneUA);
        keyValues.add(new KeyValue("User-Agent",cellphoneUA));
        return keyValues;
    }
}
