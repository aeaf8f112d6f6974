/*
 * A pass-through screen. initData at once starts UserIdentityActivity and finishes itself, so
 * pressing back from the identity screen never returns here.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Message;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 * 起始页：引导页点“立即体验”后到这里，直接进入身份选择（性别、状态、年龄段），
 * 选完后由UserIdentityActivity进入首页。
 */
public class StartPageActivity extends BaseActivity {

	@Override
	public int getContentView() {
		return R.layout.activity_start_page;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initEvent() {
	}

	@Override
	public void initData() {
		startActivity(new Intent(this, UserIdentityActivity.class));
		finish();
	}

	@Override
	protected void handleMessage(Message msg) {
	}
}
