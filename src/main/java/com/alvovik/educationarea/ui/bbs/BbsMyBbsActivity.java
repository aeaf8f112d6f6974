/*
 * Lists the user's own posts in an XListView. MyBbsRefreshListener and MyBbsItemClickListener are
 * given this activity and reach its package-private adapter and selectedPosition. Loaded pages
 * come back through handleMessage and are merged by showPosts, while failureOperation only stops
 * the refresh spinner.
 */
package com.alvovik.educationarea.ui.bbs;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.StudentBbsAdapter;
import com.alvovik.educationarea.model.StudentBbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

/**
 * 互动空间--我发的帖子。MyBbsRefreshListener 取数据，1 是第一页，2 是下一页。
 */
public class BbsMyBbsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backView;
	private XListView listView;
	StudentBbsAdapter adapter;

	/** 点开的帖子在列表中的位置 */
	int selectedPosition;

	@Override
	public int getContentView() {
		return R.layout.activity_bbs_my_bbs;
	}

	@Override
	public void initView() {
		backView = (ImageView) findViewById(R.id.back);
		listView = (XListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		// Load-more stays off until a full first page arrives.
		listView.setPullLoadEnable(false);
		adapter = new StudentBbsAdapter(this, handler);
		listView.setAdapter(adapter);
		// Starts the first pull-down refresh as soon as the screen opens.
		listView.aotuRefresh();
	}

	@Override
	public void initEvent() {
		backView.setOnClickListener(this);
		listView.setOnItemClickListener(new MyBbsItemClickListener(this));
		listView.setXListViewListener(new MyBbsRefreshListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// msg.obj must be a list of StudentBbsObj; the cast is unchecked.
				showPosts((List<StudentBbsObj>) msg.obj, true);
				break;
			case 2:
				showPosts((List<StudentBbsObj>) msg.obj, false);
				break;
			default:
				break;
		}
	}

	/**
	 * 第一页先清空列表。一页不足每页条数时关闭加载更多。
	 */
	private void showPosts(List<StudentBbsObj> posts, boolean firstPage) {
		if (firstPage) {
			// Clearing only on the first page makes a refresh replace the list while later pages
			// append.
			adapter.getDataList().clear();
		}
		// A null page still clears on refresh and still ends the spinner, but leaves load-more as
		// it was.
		if (posts != null) {
			adapter.getDataList().addAll(posts);
			// With a page size of 10, a page of 10 posts keeps load-more on and a page of 7 turns
			// it off.
			listView.setPullLoadEnable(posts.size() >= getResources().getInteger(
					R.integer.pageSize_noticeActivity));
		}
		adapter.notifyDataSetChanged();
		listView.aotuRefreshComplete();
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// Without this the refresh header would keep spinning after a failed request.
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
