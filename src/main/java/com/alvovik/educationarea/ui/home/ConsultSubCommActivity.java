/*
 * 发表评价：users give an institution a rating and a text review, with optional pictures. Submitting
 * takes one of two paths. Without pictures, the create request goes out at once. With pictures,
 * the thumbnails are uploaded first, and handleMessage case 1 receives the image ids as a string
 * and then sends the create request with them. Case 2 turns the create response into a
 * ConsultCommObj filled from stored user details, returns it to the caller with result code 2, and
 * closes the screen. content, rating and imageIds are fields because the handler reads them after
 * the asynchronous steps.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ConsultCommCreateRequest;
import com.alvovik.educationarea.business.api.FileUploadTask;
import com.alvovik.educationarea.business.request.ConsultCommCreateReq;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.logic.ImagePicker;
import com.alvovik.educationarea.model.ConsultCommObj;
import com.alvovik.educationarea.model.ImgAndThumbObj;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.RatingBar;

import java.io.File;
import java.util.HashMap;

/**
 * 类说明：发表评价
 */
public class ConsultSubCommActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private RatingBar ratingBar;
	TextView ratingLabel;
	EditText contentInput;
	TextView contentCountView;
	private LinearLayout imageContainer;
	private TextView submitButton;
	private InstitutionObj institution;

	/**
	 * Package-private, like ratingLabel and the text views, so other classes in this package, such
	 * as the watcher and the rating listener, can read and write it.
	 */
	int rating = 5;
	int maxLength = 100;

	ConsultSubCommTextWatcher textWatcher;

	private String content;
	private String imageIds;

	private ImagePicker imageSelector;

	@Override
	public int getContentView() {
		return R.layout.consult_publish_comment;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.header_back);
		ratingBar = (RatingBar) findViewById(R.id.rating_bar);
		ratingLabel = (TextView) findViewById(R.id.rating_label);
		contentInput = (EditText) findViewById(R.id.content);
		contentCountView = (TextView) findViewById(R.id.count);
		imageContainer = (LinearLayout) findViewById(R.id.battle_report_pic_rl);
		submitButton = (TextView) findViewById(R.id.header_menu);
	}

	@Override
	public void initData() {

		textWatcher = new ConsultSubCommTextWatcher(this);
		contentInput.addTextChangedListener(textWatcher);

		// The intent must carry an InstitutionObj, because getUser_id is called on it at submit
		// time without a null check.
		institution = (InstitutionObj) getIntent().getSerializableExtra("INTENT_CONSULT_ORG_KEY");

		imageSelector = new ImagePicker(this, this, imageContainer, 3);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		ratingBar.setOnRatingChangeListener(new ConsultSubCommRatingListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
            // The upload's result is kept so that case 2 can split it into the returned comment's
            // picture list.
            imageIds = (String) msg.obj;
			new ConsultCommCreateRequest(this, handler, ApiUrls.consultCommentCreateUrl,
					2, new ConsultCommCreateReq(institution.getUser_id(),
							rating, content, imageIds), true);
			break;
		case 2:
			BbsReplyResp reply = (BbsReplyResp) msg.obj;
			AppPreferences preferences = AppPreferences.getInstance(this);
			String[] imgs = null;
			// A null or empty imageIds leaves imgs as null. "a,b" becomes {"a","b"}, and a single
			// id with no comma becomes a one-element array.
			if (imageIds != null) {
				if (!imageIds.equals("")) {
					if (imageIds.contains(",")) {
						imgs = imageIds.split(",");
					} else {
						imgs = new String[] { imageIds };
					}
				}
			}
			// The local copy uses only the reply's id from the response. Avatar, name and user id
			// come from preferences, and the time is the current time in seconds.
			ConsultCommObj comment = new ConsultCommObj(reply.getId(),
					preferences.getString("USER_HEAD_IMG"),
					preferences.getString("USER_NAME"), preferences.getString("USER_ID"), content,
					System.currentTimeMillis()/1000, rating, imgs);
			Intent intent = new Intent();
			intent.putExtra("INTENT_COMMENT_OBJ_KEY", comment);
			// The calling screen receives result code 2 with the new comment under
			// INTENT_COMMENT_OBJ_KEY.
			this.setResult(2, intent);
			finish();
			break;
		}
		// Runs after every message, including codes that match neither case.
		this.closeProgressDialog();
	}

	@Override
	public void failureOperation(Object tag) {
		super.failureOperation(tag);
		// The progress dialog is closed on failure too, not only after handleMessage.
		this.closeProgressDialog();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.header_menu:
			submitComment();
			break;
		case R.id.header_back:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to the picker, whatever its request code.
		imageSelector.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交评论
	 */
	private void submitComment() {

		// Trimmed first, so input that is only whitespace counts as empty and is rejected with a
		// toast.
		content = contentInput.getText().toString().trim();
		if (content.equals("")) {
			ToastUtils.toastshort(ConsultSubCommActivity.this, getResources()
					.getString(R.string.consult_subcomm_content_not_null));
		} else {
			// 判断是否有图片
			if (imageSelector.getImgAndThumbObjs().size() > 0) {
				// 上传图片
				HashMap<String, File> files = new HashMap<String, File>();
				// A single picture is sent under the bare file parameter name. With several, the
				// index is appended, e.g. fileParam0 and fileParam1. The thumbnail path is what
				// gets uploaded.
				if (imageSelector.getImgAndThumbObjs().size() == 1) {
					files.put(ApiUrls.fileParam, new File(imageSelector.getImgAndThumbObjs().get(0).getThumb()));
				} else {
					int i = 0;
					for (ImgAndThumbObj image : imageSelector.getImgAndThumbObjs()) {
						files.put(ApiUrls.fileParam + i, new File(image.getThumb()));
						i++;
					}
				}
				// The create request is sent later, from handleMessage case 1, once the upload
				// result arrives through the handler.
				new FileUploadTask(this, handler, files, true, 1);

			} else {
				// With no pictures, the create request carries an empty image id string.
				new ConsultCommCreateRequest(this, handler, ApiUrls.consultCommentCreateUrl,
						2, new ConsultCommCreateReq(institution.getUser_id(),
								rating, content, ""), true);
			}
		}
	}
}
