/*
 * Lets the user pick which members of one class receive a notice, and returns the picked members
 * to the caller. initData fills the list from the GroupObj in the intent and checks every row. On
 * tapping confirm, the checked rows are collected and the activity finishes with result code 1.
 * The back button finishes with no result.
 */
package com.alvovik.educationarea.ui.announcement;

import android.content.Intent;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ClassListAdapter;
import com.alvovik.educationarea.model.ClassObj;
import com.alvovik.educationarea.model.GroupObj;
import com.alvovik.educationarea.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 选一个班级里接收通知的人：班级由 INTENT_NOTICE_GROUP_KEY 传入，成员全部先选上。
 * 点确定以结果码 1 返回选中的成员（INTENT_NOTICE_GROUPCHOOSE_DETAIL_KEY）；返回键不带结果。
 */
public class NoticeClassChooseActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private TextView sureButton;
	private ListView listView;
	private ArrayList<ClassObj> members = new ArrayList<ClassObj>();

	@Override
	public int getContentView() {
		return R.layout.activity_notice_class_choose;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		sureButton = (TextView) findViewById(R.id.sure);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		// The extra must be present; a missing group makes getName fail here.
		GroupObj group = (GroupObj) getIntent().getSerializableExtra("INTENT_NOTICE_GROUP_KEY");
		titleText.setText(group.getName());
		// A group with a null member list shows an empty list, and confirming returns an empty
		// list.
		if (group.getClassObjs() != null) {
			members.addAll(group.getClassObjs());
		}
		// Multiple-choice mode has to be set before setItemChecked, or the checks are not tracked.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ClassListAdapter(this, R.layout.item_group_class, members));
		for (int i = 0; i < members.size(); i++) {
			listView.setItemChecked(i, true);
		}
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sure:
			ArrayList<ClassObj> chosen = new ArrayList<ClassObj>();
			// Positions line up with indexes in members because the adapter shows that same list
			// with no header. Rows never checked read as false.
			SparseBooleanArray checked = listView.getCheckedItemPositions();
			for (int i = 0; i < members.size(); i++) {
				if (checked.get(i)) {
					chosen.add(members.get(i));
				}
			}
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("INTENT_NOTICE_GROUPCHOOSE_DETAIL_KEY", chosen);
			// Result code 1 is what the caller expects from this screen.
			setResult(1, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
