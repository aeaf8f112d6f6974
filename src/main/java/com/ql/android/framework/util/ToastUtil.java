package com.ql.android.framework.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {

	/**
	 * Shows text as a short toast. The application context is used, so the toast does not hold
	 * on to an Activity. Call it on the main thread.
	 */
	public static void toastshort(Context context, String text) {
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

}
