/*
 * Edits one text value, a name or a personal signature, chosen by the EditType extra, and hands
 * the trimmed result back to the caller. initView reads EditType and edit_content from the intent,
 * fills the box and sets the title, tip and cursor. The back button and the system back key both
 * go through returnResult, which sends EditType and the new text with result code 3 and then
 * closes.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 * 功能：修改姓名或个性签名页面
 */
 public class EditActivity extends BaseActivity implements View.OnClickListener {

	private String editType;//输入的类型ID
	private TextView tipText;//显示提示的文本
	private TextView titleText;//标题文本
	private ImageView backButton;//返回按钮
	private EditText valueEdit;//输入框
	private String originalValue;//编辑框显示的原来的旧值
	private String editContent;//编辑内容

	@Override
	public int getContentView() {
		return R.layout.activity_edit;
	}

	@Override
	public void initView() {
		tipText = (TextView) findViewById(R.id.tvTip);
		valueEdit = (EditText) findViewById(R.id.etValue);
		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.back);

		//从上一个activity中获取传递过来的值
		Bundle bundle = getIntent().getExtras();
		// The starting intent must have extras with an EditType string; a missing bundle or type
		// makes these lines throw.
		editType = bundle.getString("EditType");//获取输入的类型ID，判断是输入的姓名还是个性签名
		editContent = bundle.getString("edit_content");
		//设置输入框中显示的原来的值
		valueEdit.setText(editContent);

		// Types other than edit_name and edit_about keep the layout's default title and tip, and
		// leave the cursor where setText put it.
		if (editType.equals("edit_name")) {//输入的姓名
			titleText.setText(R.string.update_name);//设置标题
			valueEdit.setSelection(valueEdit.length());//设置编辑框游标位置于末尾
			tipText.setVisibility(View.VISIBLE);
		}
		if (editType.equals("edit_about")) {//更改个性签名
			titleText.setText(R.string.individuality_sign);
			valueEdit.setSelection(valueEdit.length());//设置光标在最后
			tipText.setVisibility(View.GONE);
		}
		//获取原来的值并去掉首尾空格
		originalValue = valueEdit.getText().toString().trim();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				returnResult();
				break;
		}
	}

	/**
	 * 功能：把编辑结果返回给上一个页面并关闭
	 */
	private void returnResult() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("EditType", editType);
		// Trimmed, so " Tom " comes back as "Tom"; a value is returned even when unchanged.
		resultIntent.putExtra("edit_content", valueEdit.getText().toString().trim());
		setResult(3, resultIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Overridden so that leaving with the back key also returns the result, rather than
		// finishing with no result set.
		returnResult();
	}
}
