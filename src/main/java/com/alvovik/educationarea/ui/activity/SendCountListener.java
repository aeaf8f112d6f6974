/*
 * Bridges the picker's count callback to the detail activity; sendButton must exist before the
 * first call, e.g. count 3 shows 发送(3).
 */
package com.alvovik.educationarea.ui.activity;

import com.ql.android.framework.util.SelectCountCallback;

// 记录用户选择的图片数量，并显示在发送按钮上；
class SendCountListener implements SelectCountCallback {
	final ImgcImgDetailActivity activity;

	SendCountListener(ImgcImgDetailActivity imgcImgDetailActivity) {
		activity = imgcImgDetailActivity;
	}

	@Override
	public void getCount(int count) {
		activity.sendButton.setText("发送(" + count + ")");
	}
}
