/*
 * Shows the title and content of one feature introduction, taken from an AboutInfo passed in the
 * starting intent; the back button closes the page.
 */
package com.alvovik.educationarea.ui.mine;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.AboutInfo;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 * 功能介绍的详情页
 */
public class AboutSystemInfoDetil  extends BaseActivity implements View.OnClickListener{

	private TextView titleText;//功能的标题文本控件
	private TextView contentText;//功能的详情文本控件
	private ImageView backButton;//返回按钮

	@Override
	public int getContentView() {
		return R.layout.activity_about_system_detil;
	}

	@Override
	public void initView() {
		titleText = (TextView) findViewById(R.id.about_title);
		backButton = (ImageView) findViewById(R.id.back);
		contentText = (TextView) findViewById(R.id.tv_content);
	}

	/**
	 * The starting intent must carry a serializable AboutInfo under INTENT_ABOUT_OBJ; without it
	 * the extra is null and the getTitle call throws NullPointerException.
	 */
	@Override
	public void initData() {
		// 获取传值
		AboutInfo aboutInfo = (AboutInfo) getIntent().getSerializableExtra("INTENT_ABOUT_OBJ");
		//获取传递过来的功能标题并显示
		titleText.setText(aboutInfo.getTitle());
		//获取传递过来的功能详情并显示
		contentText.setText(aboutInfo.getContent());
	}

	@Override
	public void initEvent() {
		// Back is the only control wired here; the system back key keeps its default finishing
		// behavior.
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	/**
	 * 功能：控件的点击事件监听器
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.back://返回按钮点击
			finish();
			break;
		}
	}

}
