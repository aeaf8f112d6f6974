/*
 * Shows a paged list of users, each with a follow state, for the user id passed in the intent, or
 * for the id "0" when none is passed. Loads start from the list's auto-refresh: message 1 replaces
 * the list, message 2 appends a page, and message 3 flips the follow state of the tapped item and
 * adjusts the saved follow count. An empty layout replaces the list when there are no items, and
 * leaving by either back path broadcasts that the user's counts may have changed.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.BbsFansAdapter;
import com.alvovik.educationarea.model.BbsFansObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class BbsFansActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
    private XListView listView;
    private RelativeLayout emptyLayout;
    String userId;
    BbsFansAdapter fansAdapter;
   
	@Override
	public int getContentView() {
		return R.layout.main_bbs_fans;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.toolbar_back);
		listView = (XListView) findViewById(R.id.bbs_fans_list);
		emptyLayout = (RelativeLayout) findViewById(R.id.bbs_fans_empty_view);
	}

	@Override
	public void initData() {
		listView.setPullLoadEnable(false);
		userId = getIntent().getStringExtra("FRIEND_FANS_CLICK");
		Logger.D("BbsFansActivity_userid:"+userId);
		// A missing extra becomes "0", which the adapter flag below treats as no user given.
		userId = userId==null?"0":userId;
		// The flag is true only when a real user id was passed.
		fansAdapter = new BbsFansAdapter(this, handler, !userId.equals("0"));
		
		listView.setAdapter(fansAdapter);
		listView.aotuRefresh();
	}
	
	@Override
	public void onTokenInvalid() {
		listView.aotuRefreshComplete();
		listView.postDelayed(new  FansTokenInvalidRunnable(BbsFansActivity.this), 500);
	}
	
	@Override
	public void loginSuccess() {
		// Reloads the list after a successful login.
		listView.aotuRefresh();
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new FansItemClickListener(BbsFansActivity.this));
		listView.setXListViewListener(new FansRefreshListener(BbsFansActivity.this));
	}
	
	private void showEmptyView(boolean empty){
		if(empty)
		{	
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		else
		{	
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			@SuppressWarnings("unchecked")
			ArrayList<BbsFansObj> fansObjs =	(ArrayList<BbsFansObj>) msg.obj;
			showFans(fansObjs, true);
			break;
		case 2:
			@SuppressWarnings("unchecked")
			ArrayList<BbsFansObj> fansPageObjs =	(ArrayList<BbsFansObj>) msg.obj;
			showFans(fansPageObjs, false);
			break;
		// Flips the follow state of the adapter's clicked item. Unfollowing lowers the saved count
		// but never below zero, e.g. 0 becomes -1 and is saved as 0; following raises it by one.
		case 3:
			int follow = AppPreferences.getInstance(this).getInt("USER_FOLLOW");
			BbsFansObj obj = fansAdapter.getDataList().get(fansAdapter.clickedPosition);
			if (obj.getIs_follow()==1) {
				ToastUtil.showToast(this, R.string.bbs_unfollow_succuss);
				obj.setIs_follow(0);
				int sub = follow-1;
				AppPreferences.getInstance(this).save("USER_FOLLOW", sub<0?0:sub);
			}else {
				obj.setIs_follow(1);
				ToastUtil.showToast(this, R.string.bbs_follow_succuss);
				AppPreferences.getInstance(this).save("USER_FOLLOW", follow+1);
			}
			fansAdapter.notifyDataSetChanged();
			showEmptyView(fansAdapter.getDataList().size()==0?true:false);
			closeProgressDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same paging as the post comments: clear marks the first page, and fewer than 10 items turns
	 * load-more off.
	 */
	private void showFans(ArrayList<BbsFansObj> objList, boolean clear) {
		if (clear) {
			fansAdapter.getDataList().clear();
			fansAdapter.notifyDataSetChanged();
		}
		if (objList == null || objList.size() == 0) {
			ToastUtils.toastLong(this, clear ? getString(R.string.bbs_default_comment_count) : getString(R.string.bbs_default_comment_count_sure));
		}else {
			fansAdapter.getDataList().addAll(objList);
			fansAdapter.notifyDataSetChanged();
			if(objList.size() < 10){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
		listView.aotuRefreshComplete();
		// Checked after merging, so an empty later page keeps showing the rows already loaded.
		showEmptyView(fansAdapter.getDataList().size()==0);
		closeProgressDialog(); 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.toolbar_back:
			refreshCountsAndFinish();
			break;
		default:
			break;
		}
	}  
	
	@Override
	public void failureOperation(Object object) {
		super.failureOperation(object);
		listView.aotuRefreshComplete();
	}
	
	private void refreshCountsAndFinish() {
		sendBroadcast(new Intent("BROADCAST_USER_MY_NUM_ACTIVITY"));
		finish();
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.D("onKeyDown:"+keyCode);
		// The back key takes the same path as the toolbar button and returns true to consume the
		// event.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			refreshCountsAndFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
