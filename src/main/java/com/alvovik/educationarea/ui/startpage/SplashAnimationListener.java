/*
 * Acts only when the splash fade ends. If the IS_FIRST_LOGIN1 flag is false it opens
 * GuideActivity, otherwise MainTabActivity, and it finishes the splash either way.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.view.animation.Animation;

import com.alvovik.educationarea.ui.MainTabActivity;

class SplashAnimationListener implements android.view.animation.Animation.AnimationListener {

	final SplashActivity activity;
	SplashAnimationListener(SplashActivity splashActivity) {
		activity=splashActivity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 首次登录系统之后，会直接进入具体的内容界面
		if (!activity.preferences.getBoolean("IS_FIRST_LOGIN1")) {
			activity.startActivity(new Intent(activity, GuideActivity.class));
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity, MainTabActivity.class));
			activity.finish();
		}
	}

}
