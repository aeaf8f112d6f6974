/*
 * Collects a new notice through this form and three chooser screens, then sends it. initEvent
 * wires the clickable fields and attaches one NoticePublishTextWatcher to the content box. onClick
 * opens the type, class and end-time choosers. onActivityResult stores their answers in
 * noticeType, toUserIds and endTime, and echoes each into its field. The publish button runs
 * checkInput first and starts PublishNoticeTask only when that returns a request. handleMessage
 * then closes the progress dialog and hands result code 2 back to the caller.
 */
package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.PublishNoticeReq;
import com.alvovik.educationarea.business.task.PublishNoticeTask;
import com.alvovik.educationarea.model.ClassObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.SharedPrefs;
import com.ql.android.framework.util.ToastUtil;

import java.util.ArrayList;

/**
 * 发布新通知：标题、类型、截止时间、接收班级和内容都填了才发。发布成功后以结果码 2 返回，
 * NoticeActivity 据此刷新列表。INTENT_NOTICE_TYPE_KEY 是通知大类，交给类型选择页。
 */
public class NoticePublishActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleView;
	private EditText titleEdit;
	private TextView typeView;
	private TextView endTimeView;
	private TextView publisherView;
	/**
	 * Package-private along with fontSizeView, contentWatcher and maxContentLength, because
	 * NoticePublishTextWatcher reads and changes them directly.
	 */
	EditText contentEdit;
	TextView fontSizeView;
	private TextView publishButton;
	NoticePublishTextWatcher contentWatcher;
	/**
	 * The watcher cuts longer content back to this many characters and shows the count as, for
	 * example, "37/150".
	 */
	int maxContentLength = 150;

	/** 通知大类 */
	private int bigType;
	/** 通知类型，默认班级通知 */
	private int noticeType = 1;
	/** 截止时间，yyyy-MM-dd HH:mm */
	private String endTime;
	/** 所有接收对象ID，以","分隔 */
	private String toUserIds;

	@Override
	public int getContentView() {
		return R.layout.activity_notice_edit;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.title);
		titleEdit = (EditText) findViewById(R.id.edt_title);
		endTimeView = (TextView) findViewById(R.id.edt_end_time);
		publisherView = (TextView) findViewById(R.id.edt_publishPerson);
		contentEdit = (EditText) findViewById(R.id.edt_publishContent);
		fontSizeView = (TextView) findViewById(R.id.edt_publishFontSize);
		typeView = (TextView) findViewById(R.id.notice_type);
		publishButton = (TextView) findViewById(R.id.publishBtn);
	}

	@Override
	public void initData() {
		// Falls back to 1 when the caller passes no category; the value is only forwarded to the
		// type chooser.
		bigType = getIntent().getIntExtra("INTENT_NOTICE_TYPE_KEY", 1);
		titleView.setText(getString(R.string.publish_notice_title));
		// This label matches the default noticeType 1, since typeName(1) returns the same string.
		typeView.setText(getString(R.string.notice_type_choose_class_notice));
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		typeView.setOnClickListener(this);
		publisherView.setOnClickListener(this);
		// Kept in a field because the watcher removes and re-adds this exact instance while it
		// trims the text.
		contentWatcher = new NoticePublishTextWatcher(this);
		contentEdit.addTextChangedListener(contentWatcher);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// What 1 is the same number passed to PublishNoticeTask in onClick; other codes are
		// ignored.
		case 1:
			closeProgressDialog();
			ToastUtil.toastshort(this, getString(R.string.publish_notice_publish_success));
			setResult(2);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.notice_type:
			Intent typeIntent = new Intent(this, NoticeTypeChooseActivity.class);
			typeIntent.putExtra("INTENT_NOTICE_TYPE_KEY", bigType);
			// The request code is not read back; onActivityResult tells the choosers apart by
			// their result codes.
			startActivityForResult(typeIntent, 1);
			break;
		case R.id.edt_end_time:
			// 类型 1：截止时间须晚于现在，选好后以结果码 3 返回
			Intent timeIntent = new Intent(this, NoticeDateTimeChooseActivity.class);
			timeIntent.putExtra("INTENT_NOTICE_DATETIME_TYPE_KEY", 1);
			startActivityForResult(timeIntent, 3);
			break;
		case R.id.edt_publishPerson:
			startActivityForResult(new Intent(this, NoticeGroupChooseActivity.class), 2);
			break;
		case R.id.publishBtn:
			PublishNoticeReq request = checkInput();
			if (request != null) {
				// Created only after checkInput accepts every field, so an incomplete form sends
				// nothing and shows only a toast.
				new PublishNoticeTask(this, handler, ApiUrls.NOTICE_EDIT, 1, request);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The three choosers answer with different result codes: type 1, classes 2, end time 3.
		switch (resultCode) {
		case 1:
			// Defaults to 1 if the chooser left the extra out, and the label is rebuilt from the
			// stored number.
			noticeType = data.getIntExtra("INTENT_NOTICE_TYPE_CHOOSE_KEY", 1);
			typeView.setText(NoticeTypeChooseActivity.typeName(this, noticeType));
			break;
		case 2:
			// Each chosen class's user id is joined with commas and no trailing separator; ids 7
			// and 9 give "7,9". An empty list gives "", which checkInput rejects.
			ArrayList<ClassObj> classes = data
					.getParcelableArrayListExtra("INTENT_NOTICE_GROUPCHOOSE_DETAIL_KEY");
			StringBuilder ids = new StringBuilder();
			for (ClassObj classObj : classes) {
				if (ids.length() > 0) {
					ids.append(',');
				}
				ids.append(classObj.getUser_id());
			}
			toUserIds = ids.toString();
			// The visible text is the chooser's own summary string, not rebuilt from the ids.
			publisherView.setText(data.getStringExtra("INTENT_NOTICE_GROUPCHOOSE_CLASS_KEY"));
			break;
		case 3:
			// Stored exactly as the chooser formatted it; checkInput only checks that it is not
			// null.
			endTime = data.getStringExtra("INTENT_NOTICE_DATETIME_CHOOSE_KEY");
			endTimeView.setText(endTime);
			break;
		default:
			break;
		}
	}

	/**
	 * 检查输入，第一项没填的给出提示并返回 null；都填了返回发布请求（id 为空，表示新建）。
	 */
	private PublishNoticeReq checkInput() {
		// Trimmed, so a title or content made only of spaces counts as empty.
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		// 0 means no problem found. Only the first missing field is reported, in the order title,
		// end time, recipients, content.
		int message = 0;
		if (title.length() == 0) {
			message = R.string.publish_notice_input_title;
		} else if (endTime == null) {
			message = R.string.publish_notice_input_end_time;
		} else if (toUserIds == null || toUserIds.length() == 0) {
			message = R.string.publish_notice_input_person;
		} else if (content.length() == 0) {
			message = R.string.publish_notice_input_content;
		}
		if (message != 0) {
			ToastUtil.toastshort(this, getString(message));
			return null;
		}
		SharedPrefs prefs = SharedPrefs.getInstance(this);
		// Sender name and id come from SharedPrefs; "1" and the last 0 are fixed for every new
		// notice.
		return new PublishNoticeReq(null, title, content, endTime,
				prefs.getString("user_name"), prefs.getString("user_id"), toUserIds, "1",
				noticeType, 0);
	}
}
