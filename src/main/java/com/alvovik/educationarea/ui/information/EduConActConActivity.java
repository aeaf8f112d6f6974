/*
 * Lists more activities of one host in an XListView. The host is read from the intent and kept in
 * eduConObj for the title and for labelling rows. EduConActConRefreshListener loads pages and
 * EduConActConItemClickListener handles taps through the package-private fields. handleMessage
 * routes pages to showItems, and failureOperation just stops the spinner.
 */
package com.alvovik.educationarea.ui.information;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ActivityConsAdapter;
import com.alvovik.educationarea.model.ActivityConsObj;
import com.alvovik.educationarea.model.EducaCompanyObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.List;

/**
 * 主办方的更多活动。主办方由 INTENT_MORE_ACTIVIYT_CONSULT 传入；EduConActConRefreshListener 取数据，
 * 1 是第一页，2 是下一页。
 */
public class EduConActConActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private XListView listView;

	EducaCompanyObj eduConObj;
	ActivityConsAdapter adapter;

	@Override
	public int getContentView() {
		return R.layout.activity_educon_act_con;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		// Required extra; the title line below dereferences it.
		eduConObj = (EducaCompanyObj) getIntent().getSerializableExtra("INTENT_MORE_ACTIVIYT_CONSULT");
		titleText.setText(eduConObj.getName());
		listView.setPullLoadEnable(false);
		adapter = new ActivityConsAdapter(this);
		listView.setAdapter(adapter);
		// The first page is fetched by starting the refresh header.
		listView.aotuRefresh();
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new EduConActConItemClickListener(this));
		listView.setXListViewListener(new EduConActConRefreshListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				showItems((List<ActivityConsObj>) msg.obj, true);
				break;
			case 2:
				showItems((List<ActivityConsObj>) msg.obj, false);
				break;
			default:
				break;
		}
	}

	/**
	 * 每行都显示主办方的头像、名字和类型，和主办方介绍页一样从主办方抄进每一项。
	 * 一页不足每页条数时关闭加载更多。
	 */
	private void showItems(List<ActivityConsObj> items, boolean firstPage) {
		if (firstPage) {
			adapter.getDataList().clear();
		}
		if (items != null) {
			for (ActivityConsObj item : items) {
				// The host's fields are written into each item before it is added, so every row
				// shows the same host.
				item.setItemAcCon_img(eduConObj.getAvatar_file_id());
				item.setItemAcCon_name(eduConObj.getName());
				item.setItemAcCon_type(eduConObj.getType());
			}
			adapter.getDataList().addAll(items);
			// With 10 per page, 10 items leave load-more on and 6 turn it off.
			listView.setPullLoadEnable(items.size() >= getResources().getInteger(
					R.integer.pageSize_noticeActivity));
		}
		adapter.notifyDataSetChanged();
		listView.aotuRefreshComplete();
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// Ends the refresh state after a failure as well.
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
