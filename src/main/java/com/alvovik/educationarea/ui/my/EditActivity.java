/*
 * Edits either a nickname or a signature, chosen by the type of the UserNameEditObj passed in the
 * intent. Both the back icon and the back key validate the text, and only valid text is written
 * into the object and returned with result code 5; invalid text keeps the user on this screen.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.UserNameEditObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtil;

/**
 * 修改昵称或签名
 */
public class EditActivity extends BaseActivity implements View.OnClickListener {

	private EditText contentEdit;
	private TextView titleText;
	private ImageView backButton;
	UserNameEditObj editObj = null;
	@Override
	public int getContentView() {
		return R.layout.activity_edit;
	}

	@Override
	public void initView() {
		contentEdit=(EditText) findViewById(R.id.content_editText);
		titleText=(TextView) findViewById(R.id.tv_titel);
		backButton=(ImageView) findViewById(R.id.tv_back);
	}

	@Override
	public void initData() {
		// The intent must carry this extra; type 0 titles the screen for a nickname, type 1 for a
		// signature, and any other type keeps the title from the layout.
		editObj = (UserNameEditObj) getIntent().getSerializableExtra("INTENT_EDIT_USERNICK_KEY");
		switch (editObj.getType()) {
			case 0:
				titleText.setText(R.string.set_usernick);
				break;
			case 1:
				titleText.setText(R.string.user_signature);
				break;
		}
		contentEdit.setText(editObj.getContent());
		// Puts the cursor at the end of the existing text.
		contentEdit.setSelection(editObj.getContent().length());
	}

	/**
	 * Nicknames (type 0) must be non-blank and at most 15 characters after trimming, while
	 * signatures (type 1) may be blank but at most 20. Any other type returns false, and because
	 * onBackPressed does not call super, the screen then cannot be left by back.
	 */
	private boolean isInputValid() {
		boolean b=false;
		switch (editObj.getType()) {
			case 0:
				if(contentEdit.getText().toString().trim().equals("")||contentEdit.getText().toString().trim()==null ){
					ToastUtil.showToast(this, R.string.input_nick);
				}else if(contentEdit.getText().toString().trim().length()>15){
					ToastUtil.showToast(this, R.string.tip_nick);
				}else{
					b=true;
				}
				
				break;
			case 1:
				if(contentEdit.getText().toString().trim().length()>20){
					ToastUtil.showToast(this, R.string.tips_signature);
				}else{
					b=true;
				}
				break;
		}
		return b;
	}

	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			if(isInputValid()){
				finishWithEdit();
			}
			break;
		}
	}

	private void finishWithEdit() {
		Intent intent=new Intent();
		editObj.setContent(contentEdit.getText().toString().trim());
		intent.putExtra("INTENT_EDIT_USERNICK_KEY", editObj);
		Logger.D("userNameEditObj:"+editObj.getContent());
		setResult(5, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		if(isInputValid()){
			finishWithEdit();
		}
	}
}
