/*
 * Tells the user how a QQ share ended. Each of the three IUiListener callbacks shows a long toast
 * with the success, failure or cancel string, read through the owning QqShareController's context.
 */
package com.alvovik.educationarea.share;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 授权分享监听器
 */
class QqShareListener implements IUiListener {

    final QqShareController owner;

    QqShareListener(QqShareController host) {
        owner = host;
    }

    @Override
    public void onComplete(Object arg0) {
        // The completion payload is ignored, so any completion is reported as success.
        ToastUtils.toastLong(owner.context, owner.context.getResources().getString(
                R.string.share_success_text));
    }

    @Override
    public void onError(UiError arg0) {
        ToastUtils.toastLong(owner.context, owner.context.getResources().getString(
                R.string.share_fail_text));
    }

    @Override
    public void onCancel() {
        ToastUtils.toastLong(owner.context, owner.context.getResources().getString(
                R.string.share_cancel_text));
    }
}
