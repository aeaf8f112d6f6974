/*
 * Shows one notice's title, type icon, date range and content, and lets a role-1 user delete it or
 * open it for editing from a popup menu. initData shows the title of the notice passed in the
 * intent at once. It then starts a GetNoticeTask, and the fetched notice reaches handleMessage and
 * fills the rest of the screen through showNotice. A deletion finishes with result 1. An edit
 * returned from NoticeEditActivity replaces the held notice and sets noticeChanged, which
 * finishWithResult turns into result 3 carrying the new notice.
 */
package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.DeleteNoticeTask;
import com.alvovik.educationarea.business.task.GetNoticeTask;
import com.alvovik.educationarea.business.request.NoticeDeleteReq;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;
import com.ql.android.framework.util.DateUtils;

/**
 * 通知详情界面
 * 
 */
public class NoticeDetailActivity extends BaseActivity implements
		View.OnClickListener{
	/** 通知类型 */
	private int noticeType;
	/** 通知对象 */
	private NoticeObj notice;

	/** 标记是否更改，(是否编辑) */
	private boolean noticeChanged;
	/** 添加图标 */
	private ImageView addButton;
	/** 图片 */
	private ImageView typeImage;
	/** 标题 */
	private TextView titleView;
	/** 内容标题 */
	private TextView contentTitleView;
	/** 通知时间 */
	private TextView timeView;
	/** 内容 */
	private TextView contentView;

	/** 删除通知 */
	private TextView deleteButton;
	/** 编辑通知 */
	private TextView editButton;

	/** 顶部 */
	private RelativeLayout topLayout;
	private ImageView backButton;// 返回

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
		// The popup must be built here, because deleteButton and editButton are only assigned in
		// initPopupWindow and initEvent attaches listeners to them.
		initPopupWindow();

		// 角色为1时显示编辑按钮
		int role = SharedPrefs.getInstance(this).getInt("role");
		// Any role other than 1 hides the add button with INVISIBLE, which still keeps its space
		// in the layout.
		if (role == 1) {
			addButton.setVisibility(View.VISIBLE);
		} else {
			addButton.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void initData() {
		noticeType = getIntent().getIntExtra("INTENT_NOTICE_TYPE_KEY", 1);
		LogUtil.logInfo("noticeType:" + noticeType);
		
		notice = (NoticeObj) getIntent().getSerializableExtra(
				"INTENT_NOTICE_OBJ_KEY");
		getIntent().getBooleanExtra("INTENT_REQUEST_HTTP_KEY", false);
		getIntent().getBooleanExtra("INTENT_IS_PUSH_OPEN_KEY", false);
		// The notice extra is dereferenced without a check, so callers must always supply it.
		titleView.setText(notice.getTitle());
		// The URL is the detail endpoint with the notice id appended, and the task is built with
		// code 3, the value handleMessage treats as a fetched NoticeObj in msg.obj.
		new GetNoticeTask(NoticeDetailActivity.this,NoticeDetailActivity.this.handler,ApiUrls.NOTICE_DETAIL+notice.getId(),3);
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
		// Result 1 is the deletion signal, distinct from 3 (edited) and RESULT_OK (unchanged),
		// which are set in finishWithResult.
		case 1:// 删除成功
			closeProgressDialog();
			NoticeDetailActivity.this.setResult(1);
			finish();
			LogUtil.logInfo("updateUI:1");
			break;
		case 2:
			showNotice(notice);
			closeProgressDialog();
			break;
		case 3:
			showNotice((NoticeObj)msg.obj);
			closeProgressDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finishWithResult();
			break;
		case R.id.add:
			showPopupWindow(topLayout);
			break;
		case R.id.deleteNotice:
			NoticeDetailActivity.this.popupWindow.dismiss();
			// Built with code 1, matching the deletion branch of handleMessage; the request
			// carries only the notice id.
			new DeleteNoticeTask(NoticeDetailActivity.this,
					NoticeDetailActivity.this.handler, ApiUrls.NOTICE_DELETE,
					1, new NoticeDeleteReq(
							notice.getId()));

			break;
		case R.id.editNotice:
			NoticeDetailActivity.this.popupWindow.dismiss();
			Intent intent = new Intent(NoticeDetailActivity.this, NoticeEditActivity.class);
			intent.putExtra("INTENT_NOTICE_OBJ_KEY", notice);
			intent.putExtra("INTENT_NOTICE_TYPE_KEY", noticeType);
			// The request code is not checked on return, because onActivityResult switches on the
			// result code alone.
			startActivityForResult(intent, 1);
			break;
		default :
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Result 1 is what NoticeEditActivity sets after a successful publish, with the rebuilt
		// notice under the same key used to send it.
		case 1:
			notice = (NoticeObj) data
					.getSerializableExtra("INTENT_NOTICE_OBJ_KEY");
			LogUtil.logInfo("reNoticeObj.getEnd_time():" + notice.getEnd_time());
			LogUtil.logInfo("reNoticeObj.getTitle():" + notice.getTitle());
			LogUtil.logInfo("reNoticeObj.getCreated():" + notice.getCreated());
			LogUtil.logInfo("reNoticeObj.getType_id():" + notice.getType_id());
			showNotice(notice);
			// Makes finishWithResult return result 3 with this notice instead of RESULT_OK.
			noticeChanged = true;
			break;
		}
	}

	/**
	 * 显示通知信息
	 * 
	 * @param announcement
	 *            公告
	 */
	private void showNotice(NoticeObj announcement) {
		contentTitleView.setText(announcement.getTitle());
		// Type ids 1, 2 and 4 pick an icon; any other id, such as 3, leaves typeRes at 0 when it
		// reaches setImageResource.
		int typeRes = 0;
		switch (announcement.getType_id()) {
		case 1:
			typeRes = R.drawable.not_class;
			break;
		case 2:
			typeRes = R.drawable.not_zy;
			break;
		case 4:
			typeRes = R.drawable.not_school;
			break;
		}
		typeImage.setImageResource(typeRes);
		// Created and end times are held in seconds and multiplied by 1000 in long arithmetic
		// before formatting, so an end_time of 86400 becomes 86,400,000 ms. The text shows the
		// created date, a dash, then the end date.
		timeView.setText("截止日期："
				+ DateUtils.getStringTime(announcement.getCreated() * 1000l,
						"yyyy年MM月dd日")
				+ "-"
				+ DateUtils.getStringTime(announcement.getEnd_time() * 1000l,
						"yyyy年MM月dd日"));
		contentView.setText(announcement.getContent());
	}

	/**
	 * 初始化删除、编辑弹窗
	 */
	private void initPopupWindow() {
		View view = creatPopupWindow(R.layout.popupwindow_ontice_detail);
		deleteButton = (TextView) view.findViewById(R.id.deleteNotice);
		editButton = (TextView) view.findViewById(R.id.editNotice);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so that leaving always passes through finishWithResult and the caller
		// still learns of an edit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 结束Activity并返回结果
	 */
	private void finishWithResult() {
		if (noticeChanged) {
			Intent intent = new Intent();
			intent.putExtra(
					"INTENT_NOTICE_OBJ_KEY", notice);
			NoticeDetailActivity.this.setResult(3,intent);
		} else {
			NoticeDetailActivity.this.setResult(RESULT_OK);
		}
		finish();
	}

}
