/*
 * Stand-in for the Weibo SDK's WeiboAuthListener: the outcome of a Weibo sign-in, exactly one of
 * complete (with the token values in a Bundle), exception or cancel.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
