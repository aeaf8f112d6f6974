/*
 * Shows and edits a single do-not-disturb flag stored in SharedPrefs under SHARE_NOT_DISTURB_MODE.
 * initData sets the switch from the stored value, and every later toggle writes the new state
 * straight back with no separate save step. The back button closes the page.
 */
package com.alvovik.educationarea.ui.mine;

import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;

/**
 * 消息免扰页面
 */
public class DisturbanceActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ImageView backButton;//返回按钮
	private Switch disturbanceSwitch;//消息免扰开关


	@Override
	public int getContentView() {
		return R.layout.activity_disturbance;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		disturbanceSwitch = (Switch) findViewById(R.id.setting_disturbance);
	}

	@Override
	public void initData() {
		//获取本地SHARE_NOT_DISTURB_MODE=false表示关闭消息免扰;SHARE_NOT_DISTURB_MODE=true表示开启消息免扰;
		boolean isDisturbance = SharedPrefs.getInstance(this).getBoolean("SHARE_NOT_DISTURB_MODE");
		// Sets the switch from storage; if the change listener were already attached, this call
		// would also fire onCheckedChanged and store the same value again.
		disturbanceSwitch.setChecked(isDisturbance);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		disturbanceSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * 功能：点击事件监听器
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				finish();
				break;
		}
	}

	/**
	 * 功能：开关事件监听器
	 * @param compoundButton
	 * @param isOpen 开关状态
	 */
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
		// Checks the id so that only the do-not-disturb switch writes the flag, even though this
		// activity is the listener.
		switch (compoundButton.getId()) {
			case R.id.setting_disturbance:
				// Logs the new state before it is saved.
				LogUtil.D("setting_newmsg:" + isOpen);
				//true开启消息免扰，false关闭消息免扰
				SharedPrefs.getInstance(this).save("SHARE_NOT_DISTURB_MODE", isOpen);
				break;
		}
	}
}
