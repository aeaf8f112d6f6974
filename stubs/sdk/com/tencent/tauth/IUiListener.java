/*
 * Stand-in for the QQ SDK's IUiListener: the outcome of a QQ sign-in or share, exactly one of
 * complete (with the JSON answer), error or cancel.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
