package com.alvovik.educationarea.util;

import android.content.Context;
import android.util.TypedValue;

import com.ql.android.framework.util.DisplayUtil;

/**
 * dp、sp 与像素的换算，按屏幕的 DisplayMetrics
 */
public class DensityUtils {

	/**
	 * dp to pixels, unrounded: 3dp at density 1.5 gives 4.5px.
	 */
	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * dp to whole pixels, rounded to nearest: 8dp at density 1.5 gives 12px.
	 */
	public static int dpToPxInt(Context context, float dp) {
		return DisplayUtil.dpToPxInt(context, dp);
	}

	/**
	 * pixels to dp, unrounded: 1080px at density 3 gives 360dp.
	 */
	public static float pxToDp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	/**
	 * pixels to whole sp with the font scale, rounded to nearest: 36px at scaled density 3
	 * gives 12sp.
	 */
	public static int pxToSpInt(Context context, float px) {
		return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

}
