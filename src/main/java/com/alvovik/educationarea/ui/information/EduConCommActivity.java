/*
 * Lists comments about one host in an XListView. The host comes from the intent and titles the
 * screen. EduConCommRefreshListener fetches pages and EduConCommItemClickListener handles taps
 * using this activity's package-private fields. handleMessage passes pages to showComments, and
 * failureOperation only stops the spinner.
 */
package com.alvovik.educationarea.ui.information;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.HotCommentAdapter;
import com.alvovik.educationarea.model.EducaCompanyObj;
import com.alvovik.educationarea.model.InfoHotCommObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

/**
 * 主办方的更多评论。主办方由 INTENT_MORE_ACTIVIYT_CONSULT 传入；EduConCommRefreshListener 取数据，
 * 1 是第一页，2 是下一页。
 */
public class EduConCommActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private XListView listView;

	EducaCompanyObj eduConObj;
	HotCommentAdapter adapter;

	@Override
	public int getContentView() {
		return R.layout.activity_educon_comm;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		// Must be present, as getName is called on it straight away.
		eduConObj = (EducaCompanyObj) getIntent().getSerializableExtra("INTENT_MORE_ACTIVIYT_CONSULT");
		titleText.setText(eduConObj.getName());
		listView.setPullLoadEnable(false);
		adapter = new HotCommentAdapter(this);
		listView.setAdapter(adapter);
		// Triggers the first load by starting the refresh header.
		listView.aotuRefresh();
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new EduConCommItemClickListener(this));
		listView.setXListViewListener(new EduConCommRefreshListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				showComments((List<InfoHotCommObj>) msg.obj, true);
				break;
			case 2:
				showComments((List<InfoHotCommObj>) msg.obj, false);
				break;
			default:
				break;
		}
	}

	/**
	 * 第一页先清空列表。一页不足每页条数时关闭加载更多。
	 */
	private void showComments(List<InfoHotCommObj> comments, boolean firstPage) {
		if (firstPage) {
			// Refresh replaces the list, while load-more pages append.
			adapter.getDataList().clear();
		}
		// A null page changes nothing but the clear on refresh and the spinner.
		if (comments != null) {
			adapter.getDataList().addAll(comments);
			// With a page size of 10, 10 comments keep load-more on and 3 turn it off.
			listView.setPullLoadEnable(comments.size() >= getResources().getInteger(
					R.integer.pageSize_noticeActivity));
		}
		adapter.notifyDataSetChanged();
		listView.aotuRefreshComplete();
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// Stops the spinner when a request fails.
		listView.aotuRefreshComplete();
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
}
