/*
 * Shows the user's registrations in a paged XListView. Opening the screen starts an automatic
 * refresh, and the refresh listener starts a task whose result arrives in handleMessage. Code 1
 * replaces the list and code 2 appends a page. Tapping a row opens the detail screen, and the back
 * button closes this one.
 */
package com.alvovik.educationarea.ui.information;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.MyRegistrationAdapter;
import com.alvovik.educationarea.business.request.MyRegistrationReq;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.refreshview.XListView;
import com.ql.android.framework.util.ToastUtil;

import java.util.List;

/**
 * 我的报名
 */
public class MyRegistrationActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageView backButton;
	private XListView listView;
	/**
	 * Package-visible so the item-click and refresh listeners can read its data list.
	 */
	MyRegistrationAdapter adapter;	
	
	@Override
	public int getContentView() {
		return R.layout.activity_my_registrationl;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		listView = (XListView) findViewById(R.id.registration_listview);
		
	}

	@Override
	public void initData() {
		adapter = new MyRegistrationAdapter(this);
		listView.setAdapter(adapter);
		listView.aotuRefresh();
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new MyRegistrationItemClickListener(this));//点击子项，跳转到详情
		listView.setXListViewListener(new MyRegistrationRefreshListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		closeProgressDialog();
		switch (msg.what) {
		case 1:
			List<MyRegistrationReq> registationList = (List<MyRegistrationReq>) msg.obj;
			//下拉刷新，先清空原来的list
			adapter.getDataList().clear();
			if (registationList == null || registationList.size() == 0) {
				ToastUtil.toastshort(this, "没有更多数据");
			} else {
				adapter.getDataList().addAll(registationList);
				// Fewer than 10 items after a refresh means the first page was short, so load-more
				// is turned off.
				if(adapter.getDataList().size() < 10){
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}
			adapter.notifyDataSetChanged();
			listView.aotuRefreshComplete();
			break;
		case 2:
			registationList = (List<MyRegistrationReq>) msg.obj;
			if (registationList != null && registationList.size() != 0) {
				adapter.getDataList().addAll(registationList);
				// Here the size of the new page decides, not the total: a page of 10 leaves
				// load-more on and a page of 3 turns it off. An empty page leaves the setting
				// unchanged.
				if(registationList.size() < 10){
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}
			adapter.notifyDataSetChanged();
			listView.aotuRefreshComplete();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void failureOperation(Object result) {
		super.failureOperation(result);
		// The refresh is ended on failure as well, so the list does not stay in its loading state.
		listView.aotuRefreshComplete();		
	}
}
