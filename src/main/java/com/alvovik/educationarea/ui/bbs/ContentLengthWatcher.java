/*
 * Caps the text in BbsCreateActivity.contentInput at the activity's maxContentLength and keeps
 * wordCount showing the length over 3000. onTextChanged stores the current text and
 * afterTextChanged then measures it; Android calls them in that order, so lastText is set before
 * it is read.
 */
package com.alvovik.educationarea.ui.bbs;

import android.text.Editable;
import android.text.TextWatcher;

class ContentLengthWatcher implements TextWatcher {

    final BbsCreateActivity activity;

    CharSequence lastText;

    ContentLengthWatcher(BbsCreateActivity activity) {
        this.activity = activity;
        lastText = null;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        if (length > 0) {
            // Too-long text is cut to the limit. With maxContentLength 5 and 8 characters,
            // delete(5, 8) keeps the first 5 and the counter reads 5/3000. The listener is
            // detached while setText runs so the rewrite does not re-enter this method, and it is
            // attached again afterwards.
            if (lastText.length() > activity.maxContentLength) {
                // 移除屏幕监听
                activity.contentInput.removeTextChangedListener(activity.textWatcher);
                // 删除字符
                Editable editable1 = editable.delete(activity.maxContentLength, length);
                activity.contentInput.setText(editable1.toString());
                // setText would otherwise leave the cursor at the start.
                activity.contentInput.setSelection(editable1.length());// 设置光标在末尾
                activity.wordCount.setText(editable1.length() + "/3000");
                // 恢复屏幕监听
                activity.contentInput.addTextChangedListener(activity.textWatcher);
            } else {
                activity.wordCount.setText(editable.length() + "/3000");
            }
        } else {
            // Empty text resets the counter.
            activity.wordCount.setText("0/3000");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int j, int l) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
        lastText = charSequence;
    }

}
