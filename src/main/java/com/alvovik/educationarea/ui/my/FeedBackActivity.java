/*
 * Feedback form: the back icon finishes, and submit checks the trimmed text and then sends it in a
 * FeedBackReq to ApiUrls.feedbackUrl with request code 1. Message 1 shows a success toast and
 * closes the screen. A FeedBackTextWatcher built with this activity is attached to the edit text.
 */
package com.alvovik.educationarea.ui.my;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.FeedBackRequest;
import com.alvovik.educationarea.business.request.FeedBackReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.util.ToastUtils;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private TextView submitButton;
	/**
	 * Package-private, like countText and maxLength, so FeedBackTextWatcher in this package can
	 * reach it.
	 */
	EditText contentEdit;
	TextView countText;
	/**
	 * Upper bound on the trimmed length checked by isInputValid: 300 characters pass and 301 are
	 * rejected.
	 */
	int maxLength=300;
	private String content;
	FeedBackTextWatcher textWatcher;
	@Override
	public int getContentView() {
		return R.layout.activity_feedback;
	}

	@Override
	public void initView() {
		backButton=(ImageView) findViewById(R.id.tv_back);
		contentEdit=(EditText) findViewById(R.id.bbsCreate_edit_content);
		countText=(TextView) findViewById(R.id.count_textView);
		submitButton=(TextView) findViewById(R.id.btn_submit);
	}

	@Override
	public void initData() {

	}

	private boolean isInputValid() {
		boolean b=false;
		// Stores the trimmed text in content, which onClick then sends, so this check must run
		// before the request is built.
		content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(this, R.string.toast_enter_forum);
		}else if(content.length() > maxLength){
			ToastUtil.showToast(this, R.string.toast_content_forum);
		} else{
			b=true;
		}
		return b;
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		textWatcher=new FeedBackTextWatcher(this);
		contentEdit.addTextChangedListener(textWatcher);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ToastUtils.toastshort(this, getResources().getString(R.string.toast_feed_success));
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.btn_submit:
			if(isInputValid()){
				FeedBackRequest feedBackRequest=new FeedBackRequest(this,handler,ApiUrls.feedbackUrl,1,new FeedBackReq(content),true);
			}
			break;
		default:
			break;
		}
	}

}
