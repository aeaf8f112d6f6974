package com.ql.android.framework.util;

/**
 * 选择图片后回调已选数量
 */
public interface OnSelectImgCall {

	/**
	 * Receives the number of images selected so far.
	 */
	void getCount(int count);

}
