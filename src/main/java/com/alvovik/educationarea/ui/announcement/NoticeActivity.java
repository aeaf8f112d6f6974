/*
 * Shows a paged, pull-to-refresh list of notices for the signed-in user and lets roles other than
 * 2 and 3 open the publish screen from a popup. loadNotices starts a NoticeListTask, and replies
 * are handled in handleMessage, where case 1 replaces the list and case 2 appends to it. Results
 * from child screens arrive in onActivityResult and are either turned into messages 3 and 4 or
 * applied directly. selectedPosition is only read here, when message 3 removes a row.
 */
package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.NoticeAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.response.NoticeResp;
import com.alvovik.educationarea.business.task.GetHistoryMsgTask;
import com.alvovik.educationarea.business.task.NoticeListTask;
import com.alvovik.educationarea.model.NoticeObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.widget.refreshview.XListView;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private ImageView addButton;
	private XListView listView;
	private RelativeLayout topBar;
	private ImageView searchButton;
	
	/**
	 * User role from SharedPrefs: 1 selects the role-one list URL, 2 and 3 hide the add button,
	 * and any other value uses the general URL.
	 */
	private int role;
	NoticeAdapter adapter;
	
	/*popupwindow*/
	private View popupView;
	private TextView popupPublishView;
	private LinearLayout popupRoot;
	
	/**
	 * Index into the adapter's list that message 3 removes; it is never assigned in this class and
	 * must still be in range when that message is handled.
	 */
	int selectedPosition;
	
	@Override
	public int getContentView() {
		return R.layout.activity_notice;
	}

	@Override
	public void initView() {
		topBar = (RelativeLayout) findViewById(R.id.rela_top);
		backButton = (ImageView) findViewById(R.id.back);
		addButton = (ImageView) findViewById(R.id.add);
		searchButton = (ImageView) findViewById(R.id.research);
		listView = (XListView) findViewById(R.id.listview);
		initPopupWindow();
	}

	@Override
	public void initData() {
		// Read first because both the add button's visibility and loadNotices' URL choice depend
		// on it.
		role = SharedPrefs.getInstance(this).getInt("role");
		//角色2、3不能发布公告，隐藏添加按钮；
		if(role==2||role==3){addButton.setVisibility(ImageView.INVISIBLE);}
		LogUtil.D("roleType:"+role);
		adapter=new NoticeAdapter(this);
		listView.setAdapter(adapter);
		listView.aotuRefresh();
	}
	
	/**
	 * Builds the URL as base + user_id + "/" + page size + "/" + offset + "/1". A refresh uses
	 * offset 0 and passes 1 to the task; load-more uses the current list size as the offset and
	 * passes 2. For example, with a page size of 10 and 20 notices loaded, load-more requests
	 * .../10/20/1.
	 */
	final void loadNotices(boolean isRefresh){
		if(isRefresh){
			// Role 1 has its own list URL; every other role, including 2 and 3, uses
			// NOTICE_LIST_URL.
			switch (role) {
			case 1:
				new NoticeListTask(NoticeActivity.this, handler, ApiUrls.ROLE_ONE_NOTICE_LIST_URL
						+ SharedPrefs.getInstance(NoticeActivity.this).getString("user_id") + "/"
						+ getResources().getInteger(R.integer.pageSize_noticeActivity)
						+ "/0" + "/1",1);
				break;
			default:
				new NoticeListTask(NoticeActivity.this, handler, ApiUrls.NOTICE_LIST_URL
						+ SharedPrefs.getInstance(NoticeActivity.this).getString("user_id") + "/"
						+ getResources().getInteger(R.integer.pageSize_noticeActivity)
						+ "/0" + "/1",1);
				break;
			}

		}else{
			switch (role) {
			case 1:
				new NoticeListTask(NoticeActivity.this, handler, ApiUrls.ROLE_ONE_NOTICE_LIST_URL
						+ SharedPrefs.getInstance(NoticeActivity.this).getString("user_id") + "/"
						+ getResources().getInteger(R.integer.pageSize_noticeActivity)
						+ "/" + adapter.getDataList().size() + "/1",2);
				break;
			default:
				new NoticeListTask(NoticeActivity.this, handler, ApiUrls.NOTICE_LIST_URL
						+ SharedPrefs.getInstance(NoticeActivity.this).getString("user_id") + "/"
						+ getResources().getInteger(R.integer.pageSize_noticeActivity)
						+ "/" + adapter.getDataList().size() + "/1",2);
				break;
			}
		}
		
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		popupPublishView.setOnClickListener(this);
		listView.setOnItemLongClickListener(new NoticeItemLongClickListener(this));
		listView.setXListViewListener(new NoticeListRefreshListener(this));
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.D("Fragment_onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode, so any child screen returning 1 removes the
		// selected row, 2 reloads the list, and 3 patches one notice in place.
		switch (resultCode) {
		case 1://更新界面
			handler.sendEmptyMessage(3);
			break;
		case 2:
			handler.sendEmptyMessage(4);
			break;
		case 3:
			updateNoticeFromIntent(data);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			NoticeResp noticeResp = (NoticeResp) msg.obj;
			LogUtil.D("noticeResp.getNoticeObjs:"+(noticeResp == null ? null : noticeResp.getNoticeObjs()));
			// The list is cleared before the null check, so a null or empty reply leaves it empty.
			adapter.getDataList().clear();
			if (noticeResp != null && noticeResp.getNoticeObjs().size() != 0) {
				adapter.getDataList().addAll(noticeResp.getNoticeObjs());
				// Fewer than 10 items means no further page, so pull-to-load is disabled; 7 items
				// turns it off, while 10 leaves it on.
				if (noticeResp.getNoticeObjs().size() < 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}
			adapter.notifyDataSetChanged();
			listView.aotuRefreshComplete();
			// This ordered broadcast of type 4 is sent after every refresh reply, even an empty
			// one.
			Intent intent1 = new Intent("BROADCAST_READY_MSG_KEY");
			intent1.putExtra("INTENT_READY_MSG_TYPE_KEY", 4);
			sendOrderedBroadcast(intent1, null);
			break;
		case 2:
			NoticeResp noticeResp1 = (NoticeResp) msg.obj;
			// Appends the next page without clearing; the same under-10 rule decides whether more
			// can be pulled.
			if (noticeResp1 != null && noticeResp1.getNoticeObjs().size() != 0) {
				adapter.getDataList().addAll(noticeResp1.getNoticeObjs());
				if (noticeResp1.getNoticeObjs().size() < 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}
			adapter.notifyDataSetChanged();
			listView.aotuRefreshComplete();
			break;
		case 3:
			// Removes the row at selectedPosition, then closes the progress dialog.
			adapter.getDataList().remove(selectedPosition);
			adapter.notifyDataSetChanged();
			closeProgressDialog();
			break;
		case 4:
			listView.aotuRefresh();
			break;
		case 5:
			// Puts the notice at the top of the list, then requests its history using
			// HISTORY_MSG_URL + "1/" + its id.
			NoticeObj noticeObj=(NoticeObj) msg.obj;
			adapter.getDataList().add(0,noticeObj);
			adapter.notifyDataSetChanged();
			new GetHistoryMsgTask(NoticeActivity.this, handler, ApiUrls.HISTORY_MSG_URL+"1"+"/"+noticeObj.getId(), 10);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void failureOperation(Object result) {
		super.failureOperation(result);
		// Stops the refresh indicator on failure as well, so the list does not keep showing it.
		listView.aotuRefreshComplete();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add:
			showPopupWindow(topBar);
			break;
		case R.id.publishNotice:
			// The popup is dismissed before the publisher opens with notice type 1 and type -1
			// under request code 2.
			popupWindow.dismiss();
			Intent intent1 = new Intent(NoticeActivity.this, NoticePublishActivity.class);
			intent1.putExtra("INTENT_NOTICE_TYPE_KEY", 1);
			intent1.putExtra("type", -1);
			startActivityForResult(intent1, 2);
			break;
			
		default:
			break;
		}
		
	}
	
	/***
	 * 初始化popupwindow  
	 */
	private void initPopupWindow() {
		popupView = creatPopupWindow(R.layout.popupwindow_ontice);
		popupPublishView = (TextView) popupView.findViewById(R.id.publishNotice);
		popupRoot = (LinearLayout) popupView.findViewById(R.id.myPopupRootView);
	}
	
	/**
	 * Copies created, content, end time, title and type id from the returned notice onto the
	 * listed notice with the same id, keeping its position; the data intent must carry
	 * INTENT_NOTICE_OBJ_KEY with a non-null id.
	 */
	private void updateNoticeFromIntent(Intent intent) {
		NoticeObj noticeObj = (NoticeObj) intent.getSerializableExtra("INTENT_NOTICE_OBJ_KEY");
		// Stops at the first match, so later entries with the same id stay unchanged, and no match
		// leaves the list as it was.
		for (NoticeObj noticeObj2  : adapter.getDataList()) {
			if(noticeObj2.getId().equals(noticeObj.getId())){
				noticeObj2.setCreated(noticeObj.getCreated());
				noticeObj2.setContent(noticeObj.getContent());
				noticeObj2.setEnd_time(noticeObj.getEnd_time());
				noticeObj2.setTitle(noticeObj.getTitle());
				noticeObj2.setType_id(noticeObj.getType_id());
				LogUtil.D("get-typeid:"+noticeObj.getType_id());
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}
}
