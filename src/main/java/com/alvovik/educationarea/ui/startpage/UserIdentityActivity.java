/*
 * Runs a sequence of identity-choice fragments in one container, starting with
 * ChooseGenderFragment. clickFragment switches the container by step number. Step 3 saves the
 * first-login flag, starts AsyncStatusService, and either opens the main tabs or returns that
 * intent as the result. It returns the intent when the screen was opened with
 * INTENT_HOME_USER_INENTITY set. The back key is ignored.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.service.AsyncStatusService;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.util.AppPreferences;

public class UserIdentityActivity extends BaseActivity {

	private FrameLayout fragmentContainer;
	/**
	 * Set from the launch intent in initData; step 3 reads it to choose between starting the main
	 * tabs and returning a result.
	 */
	private boolean homeClickIn;

	public boolean isHomeClickIn() {
		return homeClickIn;
	}

	public void setHomeClickIn(boolean homeClickIn) {
		this.homeClickIn = homeClickIn;
	}

	@Override
	public int getContentView() {
		return R.layout.activity_user_identity;
	}

	@Override
	public void initView() {
		fragmentContainer = (FrameLayout) findViewById(R.id.chooseidentity_fl_fragmentcontainer);
	}

	@Override
	public void initData() {
		// 判断是否在首页进入此Activity,如果是，点击完成选择后，不进入首页，直接关闭此界面
		Intent intent = getIntent();
		boolean inIntent = intent.getBooleanExtra("INTENT_HOME_USER_INENTITY",
				false);
		setHomeClickIn(inIntent);

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.chooseidentity_fl_fragmentcontainer,
				new ChooseGenderFragment());
		// Only this first fragment and the state step are added to the back stack.
		transaction.addToBackStack("ChooseGenderFragment");
		transaction.commit();
	}

	@Override
	public void initEvent() {

	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {

		}
	}

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}

	/**
	 * flag -1 closes the screen, 0 shows gender, 1 shows state (on the back stack), 2 shows age
	 * and 3 ends the flow. Any other value begins a transaction but commits nothing.
	 */
	public void clickFragment(int flag) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		switch (flag) {
		case -1:
			finish();
			break;
		case 0:// 选择性别
			transaction.replace(R.id.chooseidentity_fl_fragmentcontainer,
					new ChooseGenderFragment());
			transaction.commit();
			break;
		case 1:
			transaction.replace(R.id.chooseidentity_fl_fragmentcontainer,
					new ChooseStateFragment());
			transaction.addToBackStack("ChooseStateFragment");
			transaction.commit();
			break;
		case 2:// 选择年龄段
			transaction.replace(R.id.chooseidentity_fl_fragmentcontainer,
					new ChooseAgeFragment());
			transaction.commit();
			break;
		case 3:
			// 将标志位标记为第一次登陆已完成
			AppPreferences.getInstance(getApplicationContext()).save(
					"IS_FIRST_LOGIN1", true);

			// Started before either branch, so the service runs whether the tabs open or a result
			// is returned.
			startService(new Intent(this, AsyncStatusService.class));
			Intent intent = new Intent(this, MainTabActivity.class);
			if (!homeClickIn) {
				startActivity(intent);
			} else {
				// -1 is Activity.RESULT_OK, so the caller gets a success result carrying the
				// main-tab intent as data.
				setResult(-1, intent);
			}
			finish();
			break;
		}
	}

}
