/*
 * Shows the four notice types as a plain text list and returns the number of the tapped one.
 * Labels come from typeName, which NoticePublishActivity also uses to show the chosen type. Back
 * finishes with no result set.
 */
package com.alvovik.educationarea.ui.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 * 通知类型选择：点一项以结果码 1 返回，INTENT_NOTICE_TYPE_CHOOSE_KEY 是类型编号
 * （1 班级通知，4 学校通知，2 作业发布，3 作业查看）。
 */
public class NoticeTypeChooseActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/** 列表各行的类型编号 */
	static final int[] TYPE_IDS = { 1, 4, 2, 3 };

	private ImageView backButton;
	private ListView listView;

	@Override
	public int getContentView() {
		return R.layout.activity_notice_type_choose;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		// Names are built in TYPE_IDS order, so row i stands for TYPE_IDS[i].
		String[] names = new String[TYPE_IDS.length];
		for (int i = 0; i < TYPE_IDS.length; i++) {
			names[i] = typeName(this, TYPE_IDS[i]);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_text, R.id.tv_name,
				names));
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// A plain ListView has no header row, so position indexes TYPE_IDS directly; tapping the
		// third row returns 2.
		intent.putExtra("INTENT_NOTICE_TYPE_CHOOSE_KEY", TYPE_IDS[position]);
		setResult(1, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	/**
	 * 类型编号对应的名称；不认识的编号是空串。
	 */
	static String typeName(Context context, int type) {
		switch (type) {
		case 1:
			return context.getString(R.string.notice_type_choose_class_notice);
		case 4:
			return context.getString(R.string.notice_type_choose_school_notice);
		case 2:
			return context.getString(R.string.notice_type_choose_task_publish);
		case 3:
			return context.getString(R.string.notice_type_choose_tasklook);
		default:
			// Callers showing an unknown number get an empty label rather than an exception.
			return "";
		}
	}
}
