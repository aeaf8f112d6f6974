package com.alvovik.educationarea.util;

import android.content.Context;

/**
 * 短提示，显示交给框架的 ToastUtil
 */
public class ToastUtil {

	/**
	 * Shows the text as a short toast.
	 */
	public static void showToast(Context context, String text) {
		com.ql.android.framework.util.ToastUtil.toastshort(context, text);
	}

	/**
	 * Shows the string resource as a short toast.
	 */
	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

}
