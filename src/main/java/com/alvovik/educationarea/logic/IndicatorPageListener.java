/*
 * Keeps a BannerIndicator's dot row in step with its ViewPager. On each page selection it stores
 * the page as the owner's current index, resets the previously highlighted dot and highlights the
 * new one. Both positions are reduced modulo the owner's page count, so positions past that count
 * still map onto the dots; with 4 pages, position 6 lights dot 2.
 */
package com.alvovik.educationarea.logic;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alvovik.educationarea.R;

/**
 * 广告栏指示器翻页监听器
 */
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	/**
	 * Indicator whose index, dot container and page count this listener reads and writes.
	 */
	final BannerIndicator owner;
	/** 上一个页面的页码 */
	private int lastPosition;

	/**
	 * 构造方法
	 */
	IndicatorPageListener(BannerIndicator indicator) {
		owner = indicator;
		// Starts at 0 to match the first dot, which the owner highlights when it builds the row.
		lastPosition = 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		// 获取当前广告索引值
		owner.currentIndex = position;
		// 上一个指示点
		View lastView = owner.indicatorContainer.getChildAt(lastPosition
				% owner.getPageCount());
		// 获取当前页的指示点
		View curView = owner.indicatorContainer.getChildAt(position
				% owner.getPageCount());
		// 设置上一个指示点为普通点
		lastView.setBackgroundResource(R.drawable.circle_dot_null);
		// 设置当前指示点为选中点
		curView.setBackgroundResource(R.drawable.circle_dot);
		// 当前页码保存为上一次页码，以方便下一次切换指示点
		lastPosition = position;
	}
}
