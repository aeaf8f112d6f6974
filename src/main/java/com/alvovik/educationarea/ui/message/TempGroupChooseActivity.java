/*
 * Loads the user's groups from NOTICE_GROUP_LIST with GetGroupListTask and lists their names.
 * Tapping one opens ChatActivity for that group and closes this chooser. groups and the adapter's
 * strings are filled in the same order, which is how a tapped position maps back to its GroupObj.
 */
package com.alvovik.educationarea.ui.message;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.GetGroupListTask;
import com.alvovik.educationarea.model.GroupObj;
import com.alvovik.educationarea.model.ToChatObj;
import com.alvovik.educationarea.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选一个群聊天：列出用户所在的班级群，点一个打开该群的聊天（类型 1）。
 */
public class TempGroupChooseActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView backButton;
	private ListView listView;
	private final ArrayList<GroupObj> groups = new ArrayList<GroupObj>();
	private ArrayAdapter<String> adapter;

	@Override
	public int getContentView() {
		return R.layout.activity_temp_group_choose;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		// Starts empty so the screen can show before the answer arrives. The backing list is a
		// mutable ArrayList because the adapter's clear and add change it.
		adapter = new ArrayAdapter<String>(this, R.layout.item_list_text, R.id.tv_name,
				new ArrayList<String>());
		listView.setAdapter(adapter);
		// The answer comes back to handleMessage as what 1.
		new GetGroupListTask(this, handler, ApiUrls.NOTICE_GROUP_LIST, 1);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			closeProgressDialog();
			List<GroupObj> list = (List<GroupObj>) msg.obj;
			// Both lists are cleared together, and a null answer leaves the list empty rather than
			// keeping old names.
			groups.clear();
			adapter.clear();
			if (list != null) {
				groups.addAll(list);
				for (GroupObj group : list) {
					adapter.add(group.getName());
				}
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes groups directly, since no header view is added to listView here.
		GroupObj group = groups.get(position);
		Intent intent = new Intent(this, ChatActivity.class);
		// Type 1 marks a group chat; no avatar is passed.
		intent.putExtra("INTENT_TOCHAT_OBJ_KEY", new ToChatObj(group.get_id(), group.getName(), 1, null));
		startActivity(intent);
		// Finishing the chooser means going back from the chat skips it.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}
}
