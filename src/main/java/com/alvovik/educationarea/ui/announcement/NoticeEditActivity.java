/*
 * Edits an existing notice: fillData copies the passed notice's title, end date, content,
 * recipients and type into the form, and lastEndTime keeps the original end date for later
 * comparison. Tapping the type, recipient or end-date field opens NoticeTypeChooseActivity,
 * NoticeGroupChooseActivity or a date dialog, and onActivityResult writes the chosen type or
 * recipients into noticeType, toUserIds and toUserName. Publishing first runs checkInput, which
 * builds publishRequest, then starts a PublishNoticeTask. On success, handleMessage rebuilds a
 * NoticeObj from the form and returns it with result 1.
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
import com.alvovik.educationarea.business.task.PublishNoticeTask;
import com.alvovik.educationarea.business.request.PublishNoticeReq;
import com.alvovik.educationarea.model.ClassObj;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.CommonDialog;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.ql.android.framework.util.DateUtils;
import com.ql.android.framework.util.ToastHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 通知编辑界面
 * 
 */
public class NoticeEditActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 截止时间文本，格式 yyyy年MM月dd日
	 */
	private String endTimeText;
	/**
	 * 截止时间 毫秒
	 */
	private long endTimeMillis;
	/**
	 * 通知的接收对象名称
	 */
	private String toUserName;
	/**
	 * 所有接收对象ID，以","分隔
	 */
	private String toUserIds;
	/**
	 * 通知的类型
	 */
	private int noticeType;
	/** 通知大类，为2时不能更改通知类型 */
	private int bigType;
	/** 之前通知的截止时间 */
	private long lastEndTime;
	/** 要修改的通知 */
	private NoticeObj originalNotice;
	private ImageView backButton;// 返回
	private EditText titleEdit;// 标题
	TextView endTimeView;// 截止时间
	/** 发布对象 */
	private TextView publisherView;
	EditText contentEdit;// 内容
	TextView fontSizeView;// 字数提示
	private TextView typeView;// 通知类型
	private TextView publishButton;// 发布按钮
	/** 日期对话框 */
	private CommonDialog datePickerDialog;
	NoticeEditTextWatcher contentWatcher;
	int maxContentLength = 150;
	/**
	 * 发布通知请求
	 */
	private PublishNoticeReq publishRequest;

	@Override
	public int getContentView() {
		return R.layout.activity_notice_edit;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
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
		// This is the noticeType sent by NoticeDetailActivity, defaulting to 1; a value of 2 later
		// locks the type field.
		bigType = getIntent().getIntExtra(
				"INTENT_NOTICE_TYPE_KEY", 1);
		LogUtil.logInfo("noticeBigType:" + bigType);
		
		originalNotice = (NoticeObj) getIntent().getSerializableExtra(
				"INTENT_NOTICE_OBJ_KEY");
		// toUserName starts as the original recipient names and changes only when a non-empty
		// class selection comes back.
		toUserName = originalNotice.getToUserName();
		fillData();
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		typeView.setOnClickListener(this);
		publisherView.setOnClickListener(this);
		contentWatcher = new NoticeEditTextWatcher(this);
		contentEdit.addTextChangedListener(contentWatcher);

	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// Reached when the publish task reports success; the form fields are read again here
		// rather than taken from publishRequest.
		case 1:
			// 收到返回信息之后隐藏progress
			closeProgressDialog();
			Intent intent = new Intent();
			
			LogUtil.logInfo("edt_end_time.getText().toString():"
					+ endTimeView.getText().toString().trim());
			// The displayed date is parsed back to milliseconds and divided by 1000 because
			// NoticeObj holds seconds, so 86,400,000 ms becomes 86400.
			long endT = DateUtils.getLongTime(endTimeView.getText().toString()
					.trim(), "yyyy年MM月dd日") / 1000l;
			LogUtil.logInfo("endT:" + endT);
			// Keeps the original id and created time; the type comes from noticeType and the
			// recipient names from toUserName.
			NoticeObj mNoticeObj = new NoticeObj(originalNotice.getId(), titleEdit
					.getText().toString(), endT,
					originalNotice.getCreated(), contentEdit.getText()
							.toString(), noticeType,
							toUserName, 0);
			LogUtil.logInfo("mNoticeObj.getEnd_time():" + mNoticeObj.getEnd_time());
			LogUtil.logInfo("mNoticeObj.getTitle():" + mNoticeObj.getTitle());
			intent.putExtra("INTENT_NOTICE_OBJ_KEY", mNoticeObj);
			// Result 1 is the code NoticeDetailActivity reads to replace the notice it shows.
			setResult(1, intent);
			finish();

			break;
		}
	}
	@Override
	public void failureOperation(Object data) {
		super.failureOperation(data);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.notice_type:
			// When bigType is 2 the tap is ignored and the type stays as loaded.
			if (bigType != 2) {
				Intent intent = new Intent(this,NoticeTypeChooseActivity.class);
				intent.putExtra("INTENT_NOTICE_TYPE_KEY",
						bigType);
				LogUtil.logInfo("noticeBigType1:" + bigType);
				// Request codes 1 and 2 are sent, but onActivityResult switches on the result
				// code, so the type chooser must answer with 1 and the recipient chooser with 2.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.edt_end_time:
			showDatePicker();
			break;
		case R.id.edt_publishPerson:
			startActivityForResult(new Intent(NoticeEditActivity.this,
					NoticeGroupChooseActivity.class),
					2);
			break;
		case R.id.publishBtn:
			// publishRequest is built inside checkInput, so checkInput must succeed just before
			// the task takes it.
			if (checkInput()) {
				new PublishNoticeTask(NoticeEditActivity.this,
						NoticeEditActivity.this.handler, ApiUrls.NOTICE_EDIT, 1,
						publishRequest);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1:
			// Falls back to type 1 when the extra is absent.
			int noticeTypeId = data
					.getIntExtra(
							"INTENT_NOTICE_TYPE_CHOOSE_KEY",
							1);
			setNoticeType(noticeTypeId);
			break;
		case 2:
			ArrayList<ClassObj> selectedClasses = data
					.getParcelableArrayListExtra("INTENT_NOTICE_GROUPCHOOSE_DETAIL_KEY");
			int selectedClassesCount = selectedClasses.size();
			StringBuilder classBuilder = new StringBuilder();
			StringBuilder classNamelBuilder = new StringBuilder();
			for (ClassObj classObj : selectedClasses) {
				classBuilder.append(classObj.getUser_id() + ",");
				classNamelBuilder.append(classObj.getName() + ",");
			}
			 // Each class adds its user id and then a comma, and the final comma is cut, so ids 7
			 // and 9 give "7,9," and then "7,9"; the names are joined the same way.
			 toUserIds = classBuilder.substring(0, classBuilder.length()-1);
			 LogUtil.logInfo("TouserIDJ:" + toUserIds);
			 String classname = classNamelBuilder.toString();
			 String className = classname.substring(0, classname.length()-1);
			 LogUtil.logInfo("className:" + className);
			 
			// toUserIds is replaced whatever the count, but the shown names and toUserName change
			// only when at least one class came back.
			if (selectedClassesCount > 0) {
				publisherView.setText(className);
				toUserName = className;
			}
			break;
		}
	}

	/**
	 * 显示日期选择器
	 */
	private void showDatePicker() {
		// The dialog opens on today's date, not on the notice's current end date.
		Calendar c = Calendar.getInstance();// 获取当前时间，
		// 将选择日期对话框打开后显示的日期定为当前日期。
		datePickerDialog = new CommonDialog(NoticeEditActivity.this,
				new NoticeEditDateSetListener(this), c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();

	}

	/**
	 * 检查输入信息
	 * 
	 * @return 输入是否有效
	 */
	private boolean checkInput() {
		String noticeTitle = titleEdit.getText().toString().trim();
		// Checks run in the order title, type, end date, content, each on trimmed text; the first
		// empty field shows its toast and stops the check.
		if (noticeTitle.length() == 0) {
			ToastHelper.toastshort(NoticeEditActivity.this, NoticeEditActivity.this.getResources().getString(R.string.publish_notice_input_title));
			return false;
		}
		if (typeView.getText().toString().trim().length() == 0) {
			ToastHelper.toastshort(NoticeEditActivity.this, NoticeEditActivity.this.getResources().getString(R.string.publish_notice_input_type));
			return false;
		}
		String endTimeTxt = endTimeView.getText().toString().trim();
		if (endTimeTxt.length() == 0) {
			ToastHelper.toastshort(NoticeEditActivity.this, NoticeEditActivity.this.getResources().getString(R.string.publish_notice_input_end_time));
			return false;
		}
		
		String noticeContent = contentEdit.getText().toString().trim();
		if (noticeContent.length() == 0) {
			ToastHelper.toastshort(NoticeEditActivity.this, NoticeEditActivity.this.getResources().getString(R.string.publish_notice_input_content));
			return false;
		}
		
		// This value and lastEndTime are parsed with the same day-only format, so an end date
		// equal to the original passes and only an earlier day is rejected.
		long noticeEndTime = TimeUtil.getLongTime(endTimeView.getText().toString().trim(), "yyyy年MM月dd日");
		LogUtil.logInfo("上次发布时间：" + lastEndTime +"修改后时间：" +noticeEndTime);
		if (lastEndTime > noticeEndTime) {
			ToastUtils.showToast(this, "选择时间不能小于当前时间");
			return false;
		}
		LogUtil.logInfo("noticeObj.getId():" + originalNotice.getId());
		// The request carries the original notice id, the trimmed title and content, the end date
		// as text, the sender's name and id from shared preferences, the recipient ids and the
		// chosen type.
		publishRequest = new PublishNoticeReq(originalNotice.getId(),
												noticeTitle,
												noticeContent,
												endTimeTxt,
												SharedPrefs.getInstance(this)
												.getString("user_name"),
												SharedPrefs.getInstance(this)
												.getString("user_id"),
												toUserIds,
												"1", noticeType, 0);
		LogUtil.logInfo("editNoticeReq" + publishRequest.getType_id());
		return true;
	}

	/**
	 * 设置通知类型
	 * 
	 * @param noticeType
	 *            通知类型
	 */
	private void setNoticeType(int noticeType) {
		// The id is stored even when it matches no case; ids 1 to 4 set a label, and any other id
		// leaves the previous label unchanged.
		this.noticeType = noticeType;
		switch (noticeType) {
		case 1:
			this.typeView.setText(
					NoticeEditActivity.this.getResources().getString(R.string.notice_type_choose_class_notice));
			break;
		case 4:
			this.typeView.setText(
					NoticeEditActivity.this.getResources().getString(R.string.notice_type_choose_school_notice));

			break;
		case 2:
			this.typeView.setText(NoticeEditActivity.this.getResources()
					.getString(R.string.notice_type_choose_task_publish));

			break;
		case 3:
			this.typeView.setText(
					NoticeEditActivity.this.getResources().getString(R.string.notice_type_choose_tasklook));

			break;

		default:
			break;
		}
	}

	/**
	 * 填充数据
	 */
	private void fillData() {
		titleEdit.setText(originalNotice.getTitle());
		// end_time is in seconds and is multiplied by 1000 in long arithmetic before it is
		// formatted as a date.
		endTimeView.setText(DateUtils.getStringTime(originalNotice.getEnd_time() * 1000l, "yyyy年MM月dd日"));
		contentEdit.setText(originalNotice.getContent());
		publisherView.setText(originalNotice.getToUserName());
		setNoticeType(originalNotice.getType_id());
		endTimeText = endTimeView.getText().toString().trim();
		// Starts from the notice's existing recipient ids, so publishing without choosing
		// recipients again keeps them.
		toUserIds = originalNotice.getTo_user_id();
		 // Taken from the formatted date text rather than the raw end_time, so it matches the
		 // day-level value that checkInput parses.
		 lastEndTime = TimeUtil.getLongTime(endTimeView.getText().toString().trim(), "yyyy年MM月dd日");
	}

}
