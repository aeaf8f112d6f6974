package com.alvovik.educationarea.ui.animation.fragment;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 切换 Fragment 的滑动动画。方向：1 向上，2 向下，3 向左，4 向右，指内容移动的方向：
 * 进来的 Fragment 从反方向滑入，出去的朝该方向滑出。
 */
public class AnimationFactory {

	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int LEFT = 3;
	public static final int RIGHT = 4;

	private AnimationFactory() {
	}

	/**
	 * enter is true for the fragment coming in. Distances are in the view's own size, so a
	 * direction of LEFT moves the incoming view from one width to the right to its place.
	 */
	public static Animation create(int direction, boolean enter, long duration) {
		float fromX = 0f, toX = 0f, fromY = 0f, toY = 0f;
		switch (direction) {
		case UP:
			fromY = enter ? 1f : 0f;
			toY = enter ? 0f : -1f;
			break;
		case DOWN:
			fromY = enter ? -1f : 0f;
			toY = enter ? 0f : 1f;
			break;
		case LEFT:
			fromX = enter ? 1f : 0f;
			toX = enter ? 0f : -1f;
			break;
		case RIGHT:
			fromX = enter ? -1f : 0f;
			toX = enter ? 0f : 1f;
			break;
		default:
			break;
		}
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(duration);
		animation.setInterpolator(new DecelerateInterpolator());
		return animation;
	}
}
