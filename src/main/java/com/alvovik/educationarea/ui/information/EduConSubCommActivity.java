/*
 * Lets the user rate a host and write a comment, then submits both. The host from the intent
 * titles the screen and gives the id for the request. On what 1 the progress dialog closes, a
 * toast confirms and the page finishes.
 */
package com.alvovik.educationarea.ui.information;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ConsultCommCreateRequest;
import com.alvovik.educationarea.business.request.ConsultCommCreateReq;
import com.alvovik.educationarea.model.EducaCompanyObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.ql.android.framework.util.ToastUtil;

/**
 * 给主办方留言：主办方由 INTENT_MORE_ACTIVIYT_CONSULT 传入，打分并写下留言后提交，
 * 成功后关闭。
 */
public class EduConSubCommActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private RatingBar ratingBar;
	private EditText contentEdit;
	private TextView submitButton;

	private EducaCompanyObj eduConObj;

	@Override
	public int getContentView() {
		return R.layout.activity_educon_sub_comm;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		contentEdit = (EditText) findViewById(R.id.content_editText);
		submitButton = (TextView) findViewById(R.id.btn_submit);
	}

	@Override
	public void initData() {
		// Required extra; the title line dereferences it.
		eduConObj = (EducaCompanyObj) getIntent().getSerializableExtra("INTENT_MORE_ACTIVIYT_CONSULT");
		titleText.setText(eduConObj.getName());
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			closeProgressDialog();
			ToastUtil.toastshort(this, getString(R.string.educon_sub_comm_success));
			// The page closes only on success; other codes leave the form for another try.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btn_submit:
			// Trimmed, so blank or space-only content is rejected before any request is made.
			String content = contentEdit.getText().toString().trim();
			if (content.length() == 0) {
				ToastUtil.toastshort(this, getString(R.string.educon_sub_comm_input));
				return;
			}
			// Sends the host id, the bar's float rating and the text; a rating of zero is not
			// checked here.
			new ConsultCommCreateRequest(this, handler, ApiUrls.consultCommentCreateUrl, 1,
					new ConsultCommCreateReq(eduConObj.get_id(), ratingBar.getRating(), content,
							null), true);
			break;
		default:
			break;
		}
	}
}
