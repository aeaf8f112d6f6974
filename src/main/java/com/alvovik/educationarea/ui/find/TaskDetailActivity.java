/*
 * Shows one task with a popup menu for deleting or editing it. initView builds the popup and
 * decides whether its trigger shows. initData reads the task and fills the page through showTask.
 * onClick sends the delete request or opens TaskPublishActivity. Delete success arrives in
 * handleMessage, and the editor's result in onActivityResult; both finish with a result code for
 * the list screen.
 */
package com.alvovik.educationarea.ui.find;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.NoticeDeleteReq;
import com.alvovik.educationarea.business.task.DeleteNoticeTask;
import com.alvovik.educationarea.emoticon.TaskTypeFactory;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.TimeUtil;

/**
 * 作业详情：作业由 INTENT_NOTICE_OBJ_KEY 传入。角色 1（老师）可从右上角删除或编辑；
 * 删除成功以结果码 1 返回，编辑保存后以结果码 2 返回，TaskPubActivity 据此删行或刷新。
 */
public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {
	private NoticeObj task;

	private ImageView backButton;
	private ImageView addButton;
	private RelativeLayout topLayout;
	private ImageView typeImage;
	private TextView titleView;
	private TextView contentTitleView;
	private TextView timeView;
	private TextView contentView;
	private TextView deleteButton;
	private TextView editButton;

	@Override
	public int getContentView() {
		return R.layout.activity_notice_detail;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		topLayout = (RelativeLayout) findViewById(R.id.rela_top);
		addButton = (ImageView) findViewById(R.id.add);
		typeImage = (ImageView) findViewById(R.id.item_notice_img);
		titleView = (TextView) findViewById(R.id.title);
		contentTitleView = (TextView) findViewById(R.id.content_title);
		timeView = (TextView) findViewById(R.id.timewhen);
		contentView = (TextView) findViewById(R.id.content);
		// Delete and edit live inside the popup, so they are looked up on the popup's view, not
		// the activity's.
		View popupView = creatPopupWindow(R.layout.popupwindow_ontice_detail);
		deleteButton = (TextView) popupView.findViewById(R.id.deleteNotice);
		editButton = (TextView) popupView.findViewById(R.id.editNotice);
		// 只有老师能删改作业；INVISIBLE 保留按钮的位置
		if (SharedPrefs.getInstance(this).getInt("role") == 1) {
			addButton.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initData() {
		task = (NoticeObj) getIntent().getSerializableExtra("INTENT_NOTICE_OBJ_KEY");
		titleView.setText(getString(R.string.taskpub_title));
		typeImage.setImageResource(R.drawable.not_zy);
		// Must run after task is read above, since showTask reads its fields.
		showTask();
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 删除成功
			closeProgressDialog();
			setResult(1);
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
		case R.id.add:
			// The popup is anchored to the top bar.
			showPopupWindow(topLayout);
			break;
		case R.id.deleteNotice:
			// The popup is dismissed before the request starts; the page only closes once
			// handleMessage gets what 1.
			popupWindow.dismiss();
			new DeleteNoticeTask(this, handler, ApiUrls.NOTICE_DELETE, 1,
					new NoticeDeleteReq(task.getId()));
			break;
		case R.id.editNotice:
			popupWindow.dismiss();
			Intent intent = new Intent(this, TaskPublishActivity.class);
			// Passes false under INTENT_TASK_TYPE_KEY and the whole task object, and waits for
			// result code 2.
			intent.putExtra("INTENT_TASK_TYPE_KEY", false);
			intent.putExtra("INTENT_NOTICE_OBJ_KEY", task);
			startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The editor answers 2 with the saved task; the list reloads on the same code.
		if (resultCode == 2) {
			// The editor's intent is passed on unchanged, so the list screen receives the saved
			// task.
			setResult(2, data);
			finish();
		}
	}

	/**
	 * 科目、发布人、发布日期到截止日期（秒）和内容
	 */
	private void showTask() {
		// An empty subject name falls back to the task title.
		String subject = TaskTypeFactory.getSubjectContent(task.getSubject(), this).getContent();
		contentTitleView.setText(subject.length() > 0 ? subject : task.getTitle());
		// Times are in seconds; 1000L makes the product a long, so a value like 1,500,000,000
		// seconds does not overflow an int when converted to milliseconds.
		timeView.setText("截止日期："
				+ TimeUtil.getStringTime(task.getCreated() * 1000L, "yyyy年MM月dd日")
				+ "-"
				+ TimeUtil.getStringTime(task.getEnd_time() * 1000L, "yyyy年MM月dd日"));
		contentView.setText(task.getContent());
	}
}
