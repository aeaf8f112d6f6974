package com.alvovik.educationarea.util;

/**
 * 选中数量变化的回调
 */
public interface CountCallback
{
	/** count 为当前选中的数量 */
	void getCount(int count);
}
