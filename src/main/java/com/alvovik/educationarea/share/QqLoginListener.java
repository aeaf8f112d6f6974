/*
 * Receives the result of a QQ login through the tauth IUiListener callbacks. Only when created
 * with request code 0 does it pass the completed response, as a JSONObject, to
 * QqShareController.handleLoginResult. Errors and cancellation are only logged.
 */
package com.alvovik.educationarea.share;

import com.alvovik.educationarea.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 授权登录监听器
 */
class QqLoginListener implements IUiListener {

    private int requestCode;
    final QqShareController owner;

    QqLoginListener(QqShareController host, int requestCode) {
        owner = host;
        this.requestCode = requestCode;
    }

    @Override
    public void onComplete(Object arg0) {
        Logger.D("onComplete");
        if (requestCode == 0) {
            // The cast assumes the response is a JSONObject; any other type throws
            // ClassCastException.
            QqShareController.handleLoginResult(owner, (JSONObject) arg0);
        }
    }

    @Override
    public void onError(UiError arg0) {
        Logger.D("onError");
    }

    @Override
    public void onCancel() {
        Logger.D("onCancel");
    }
}
