/*
 * Hosts the main screen, a FragmentTabHost with four tabs built from parallel arrays of tags,
 * icons, titles and fragment classes. At start it launches the push data service and Baidu push
 * and may jump to the last tab. It also sends a version request. A message with code 1 opens a
 * non-cancelable update dialog when the server's version code is higher than the app's. Back must
 * be pressed twice within two seconds to leave, which finishes the activity and ends the process.
 */
package com.alvovik.educationarea.ui;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.api.VersionRequest;
import com.alvovik.educationarea.business.response.VersionResp;
import com.alvovik.educationarea.service.PushDataService;
import com.alvovik.educationarea.ui.bbs.BbsHomeFragment;
import com.alvovik.educationarea.ui.consult.ConsultHomeFragment;
import com.alvovik.educationarea.ui.dialog.VersionUpdateDialog;
import com.alvovik.educationarea.ui.home.HomeFragment;
import com.alvovik.educationarea.ui.my.MyHomeFragment;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtil;

public class MainTabActivity extends BaseActivity {
	private FragmentTabHost tabHost;
	private LayoutInflater inflater;
	private VersionUpdateDialog versionDialog;
	private long lastBackPressTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already run initView and initData by this point. The back-press timer
		// is reset afterwards.
		lastBackPressTime = 0;
	}

	/**
	 * Parallel arrays indexed by tab position. The tab loop runs to tabFragments.length, so every
	 * array needs at least that many entries, in the same order.
	 */
	private int[] tabIcons = { R.drawable.bbs_index_btn, R.drawable.find_btn_index, R.drawable.tab_infomation_index,
			R.drawable.tab_userindo_index };

	private int[] tabTitles = { R.string.maintab_home, R.string.maintab_see, R.string.maintab_bbs,
			R.string.maintab_my };

	@SuppressWarnings("rawtypes")
	private Class[] tabFragments = { HomeFragment.class,
			ConsultHomeFragment.class, BbsHomeFragment.class,
			MyHomeFragment.class };
	private String[] tabTags = { "tab_home", "tab_see", "tab_bbs", "tab_my", };

	@Override
	public int getContentView() {
		return R.layout.activity_maintab;
	}

	@Override
	public void initView() {
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

		// setup must come before addTab. R.id.id_maintab is the container that holds the tab
		// fragments.
		tabHost.setup(this, getSupportFragmentManager(), R.id.id_maintab);
		tabHost.getTabWidget().setDividerDrawable(null);// 去掉分割线
		tabHost.getTabWidget().setBackgroundColor(Color.WHITE);// 设置tabwidget的背景颜色
		int count = tabFragments.length;
		for (int i = 0; i < count; i++) {
			// Each tab gets its tag, a custom indicator view and a fragment class, with no
			// arguments.
			TabHost.TabSpec spec = tabHost.newTabSpec(tabTags[i]).setIndicator(
					createTabView(i));
			tabHost.addTab(spec, tabFragments[i], null);
		}
	}

	@Override
	public void initData() {
		//启动推送服务
		startPushService();
		Logger.debug("PushManagerPushManager");
		// A value of 1 marks a launch after logging out and selects the last tab, index
		// tabFragments.length - 1, which is 3 here.
		int isOtherAppOpen=getIntent().getIntExtra("INTENT_EXIT_LOGIN", 0);
		if (isOtherAppOpen == 1) {
			
			tabHost.setCurrentTab(tabFragments.length - 1);// 退出登录后跳转到最后一个tab
		}
		// handleMessage treats message code 1 as a VersionResp.
		new VersionRequest(this, handler, false, 1);
	}

	/**
	 * 启动推送服务
	 */
	private void startPushService() {
		startService(new Intent(this, PushDataService.class));
		// 注册百度推送
		String apiKey = StringUtils.getMetaValue(this, "api_key");
		PushManager.startWork(getApplicationContext(), 0, apiKey);
	}


	@Override
	public void initEvent() {
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			VersionResp versionResp = (VersionResp) msg.obj;
			// Example: a server code of 12 against an app code of 11 shows the dialog. Equal or
			// lower codes do nothing.
			if (versionResp.getVerCode() > EduApplication.versionCode) {
				showVersionDialog(versionResp);
			}
			break;

		}

		// Runs for every code that reaches this method, not only code 1.
		closeProgressDialog();
	}

	/**
	 * 给Tab按钮设置图标和文字
	 */
	private View createTabView(int index) {
		View view = inflater.inflate(R.layout.item_tab_view, null);
		ImageView imageview = (ImageView) view.findViewById(R.id.tab_img);
		ImageView imageNew = (ImageView) view.findViewById(R.id.tab_new_img);
		imageview.setImageResource(tabIcons[index]);
		imageNew.setVisibility(View.GONE);
		TextView textview = (TextView) view.findViewById(R.id.tab_title);
		textview.setText(tabTitles[index]);
		return view;
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent,
			int requestCode) {

		// These two overrides only delegate to super.
		super.startActivityFromFragment(fragment, intent, requestCode);
	}

	@Override
	public void startActivityFromFragment(Fragment fragment, Intent intent,
			int requestCode, Bundle options) {

		super.startActivityFromFragment(fragment, intent, requestCode, options);
	}

	// 两秒内连按两次返回键退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// Since lastBackPressTime starts at 0, the first press shows the hint. A second press
			// 1500 ms later exits. A press 2500 ms later shows the hint again and restarts the
			// two-second window.
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				ToastUtil.showToast(this, "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				// finish closes the activity, and System.exit then ends the whole process.
				System.exit(0);
			}

			// Back-key events are consumed, so the default back handling never runs here.
			return true;
		} else {

			return super.onKeyDown(keyCode, event);

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug("MainTabActivity_onNewIntent");
	}

	private void showVersionDialog(VersionResp versionResp) {
		// The dialog and its arguments are built from the first response only. Later calls show
		// the same instance with that first VersionResp.
		if (null == versionDialog) {
			versionDialog = new VersionUpdateDialog();
			Bundle bundle = new Bundle();
			bundle.putSerializable("INTENT_VERSION_OBJ_KEY",
					versionResp);
			versionDialog.setArguments(bundle);
			versionDialog.setCancelable(false);
		}
		versionDialog.show(getSupportFragmentManager(), "versionDialog");

	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug("onResume");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		Logger.debug("onPostResume");
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		Logger.debug("onResumeFragments");
	}

	@Override
	public void onAttachFragment(android.support.v4.app.Fragment fragment) {
		super.onAttachFragment(fragment);
		Logger.debug("onAttachFragment");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.debug("onRestart");
	}

}
