package com.ql.android.framework.util;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DisplayUtil {

	/**
	 * dp to whole pixels with the screen density, rounded to nearest: 8dp at density 1.5 gives
	 * 12px.
	 */
	public static int dpToPxInt(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

}
