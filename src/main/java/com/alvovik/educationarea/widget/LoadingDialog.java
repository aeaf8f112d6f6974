/*
 * A bare loading dialog: no title, only a spinning ProgressBar, and a touch outside does not close
 * it.
 */
package com.alvovik.educationarea.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框：只有一个转圈，不能点外面关闭，由调用方 dismiss。
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		// Must come before setContentView, or the window refuses the feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		setCanceledOnTouchOutside(false);
	}
}
