/*
 * Splash screen: initView configures analytics, logs the device model and OS release, and loads
 * the splash drawable into the logo. The logo then fades from 0.1 to full opacity over 5000 ms.
 * What opens next is chosen by SplashAnimationListener when the fade ends, while failureOperation
 * opens the login screen instead.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

	private ImageView logoView;
	/**
	 * Package-visible so SplashAnimationListener can read the first-login flag; it is set in
	 * initView before the animation starts.
	 */
	AppPreferences preferences;

	@Override
	public int getContentView() {
		return R.layout.activity_splash;
	}

	@Override
	public void initView() {
		initAnalytics();
		preferences = AppPreferences.getInstance(this);
		String phoneModel = android.os.Build.MODEL;
		String androidVersion = android.os.Build.VERSION.RELEASE;
		logoView = (ImageView) findViewById(R.id.splash_iv_logo);
		Logger.D("手机型号：" + phoneModel + "，   手机软件版本：" + androidVersion);
		AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
		animation.setDuration(5000);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.splash_image,
				logoView);
		logoView.startAnimation(animation);
		// The listener is attached in the same call as startAnimation, before any frame runs, so
		// the end callback still reaches it.
		animation.setAnimationListener(new SplashAnimationListener(this));
	}

	@Override
	public void initData() {

	}

	private void initAnalytics() {
		// Turns off MobclickAgent's per-activity duration tracking and selects its normal scenario
		// type.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
	}

	@Override
	public void initEvent() {

	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
	}

	@Override
	public void failureOperation(Object result) {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

}
