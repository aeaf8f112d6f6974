package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.DensityUtils;

import java.util.Timer;

/**
 * 广告栏对象
 */
abstract class BannerIndicator {

	/** 当前广告索引 */
	protected int currentIndex;
	/** Activity */
	protected Activity activity;
	/** 指示点容器 */
	protected LinearLayout indicatorContainer;
	/** 轮播的ViewPager */
	protected ViewPager viewPager;
	/** 异步通知ViewPager更新的Handler */
	protected Handler handler;
	/** 要发送的消息what */
	protected int messageWhat;
	/** 是否自动滚动播放 */
	protected boolean autoScroll;
	/** 是否播放广告 */
	boolean resumed;
	/** 定时器 */
	protected Timer timer;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 * @param indicatorContainer
	 *            指示点容器
	 * @param viewPager
	 *            轮播的ViewPager
	 * @param handler
	 *            异步通知ViewPager更新的Handler
	 * @param messageWhat
	 *            要发送的消息what
	 * @param autoScroll
	 *            是否自动滚动播放
	 */
	public BannerIndicator(Activity activity,
			LinearLayout indicatorContainer, ViewPager viewPager,
			Handler handler, int messageWhat, boolean autoScroll) {
		// Only stores the references. Nothing is shown and no timer starts until excu() runs.
		this.activity = activity;
		this.indicatorContainer = indicatorContainer;
		this.viewPager = viewPager;
		this.handler = handler;
		this.messageWhat = messageWhat;
		this.autoScroll = autoScroll;
	}

	/**
	 * 执行方法
	 */
	public void excu() {
		// 初始化
		init();
		// 停止自动滚动
		stopAutoScroll();
		// 展示指示点
		showIndicators(getPageCount());
	}

	/**
	 * 初始化
	 */
	abstract void init();

	/**
	 * 获取广告页数
	 * 
	 * @return 广告页数
	 */
	abstract int getPageCount();

	/**
	 * 展示指示点
	 * 
	 * @param pageCount
	 *            指示点的数量
	 */
	private void showIndicators(int pageCount) {
		// With a page count of zero or less, no listener is attached, old dots stay in place and
		// auto-scroll is not started.
		if (pageCount > 0) {
			viewPager.setOnPageChangeListener(new IndicatorPageListener(this));
			// Clears earlier dots so repeated excu() calls do not stack a second row of
			// indicators.
			indicatorContainer.removeAllViews();
			for (int i = 0; i < pageCount; i++) {
				TextView textView = new TextView(activity);
				// Every dot starts unselected; only the first is switched to the selected drawable
				// below.
				textView.setBackgroundResource(R.drawable.circle_dot_null);
				// 指示点的宽高尺寸
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						DensityUtils.dpToPxInt(activity, 8.0F),
						DensityUtils.dpToPxInt(activity, 8.0F));
				// 指示点的外边距
				params.setMargins(DensityUtils.dpToPxInt(activity, 3.0F),
						DensityUtils.dpToPxInt(activity, 3.0F),
						DensityUtils.dpToPxInt(activity, 3.0F),
						DensityUtils.dpToPxInt(activity, 6.0F));
				textView.setLayoutParams(params);
				// Dot 0 is selected because stopAutoScroll() has just reset currentIndex to 0 and
				// the page listener starts with lastPosition 0.
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.circle_dot);
				}
				indicatorContainer.addView(textView);
			}
			// 如果自动播放
			if (autoScroll) {
				// The timer starts only after the dots exist, so page changes always find a dot to
				// mark.
				startAutoScroll();
			}
		}
	}

	/**
	 * 开启自动滚动定时器
	 */
	private void startAutoScroll() {
		// 设置播放标识位
		resumed = true;
		// 创建定时器对象
		if (timer == null) {
			// A cancelled java.util.Timer cannot be scheduled again, so a new Timer is created on
			// every start.
			timer = new Timer();
		} else {
			// 停掉定时器并初始化定时器
			timer.cancel();
			timer = null;
			timer = new Timer();
		}
		// 开启定时器
		timer.scheduleAtFixedRate(new AutoScrollTask(this), 3000, 3000);
	}

	/**
	 * 停止自动滚动定时器
	 */
	private void stopAutoScroll() {
		// Resets the index so the next auto-scroll message carries 1. The cancelled timer is
		// dropped so onResume() does not restart it.
		currentIndex = 0;
		resumed = false;
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 当前播放广告
	 */
	public void onResume() {
		// Sets the flag and restarts the timer that onPause() cancelled, if auto-scroll was
		// running.
		resumed = true;
		if (timer != null) {
			startAutoScroll();
		}
	}

	/**
	 * 停止当前播放广告
	 */
	public void onPause() {
		resumed = false;
		if (timer != null) {
			timer.cancel();
		}
	}
}
