package com.ql.android.framework.util;

/**
 * 已选图片数量回调
 */
public interface SelectCountCallback {

	/**
	 * Receives the number of images selected so far.
	 */
	void getCount(int count);

}
