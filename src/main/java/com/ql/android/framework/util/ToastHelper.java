package com.ql.android.framework.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 单个 Toast 复用：新的提示直接替换正在显示的那条，不会排队
 */
public class ToastHelper {

	private static Toast toast;

	/**
	 * Shows text as a short toast, reusing one Toast so quick repeated checks do not queue up.
	 * Call it on the main thread.
	 */
	public static void toastshort(Context context, String text) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

}
