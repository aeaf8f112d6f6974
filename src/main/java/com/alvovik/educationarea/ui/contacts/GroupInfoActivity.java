/*
 * Shows a group's name and lets the user choose to leave it. The group passed in the intent is
 * kept in a field so the exit button can return its id. Back closes without a result.
 */
package com.alvovik.educationarea.ui.contacts;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.ToChatObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.message.ChatActivity;

/**
 * 群资料：群由 INTENT_TOCHAT_OBJ_KEY 传入，显示群名。退出群组时以
 * ChatActivity.RESULT_EXIT_GROUP 返回，INTENT_EXIT_GROUP_ID 是群的 id。
 */
public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView nameText;
	private TextView exitButton;
	private ToChatObj group;

	@Override
	public int getContentView() {
		return R.layout.activity_group_info;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		nameText = (TextView) findViewById(R.id.groupinfo_name);
		exitButton = (TextView) findViewById(R.id.btn_confirm);
	}

	@Override
	public void initData() {
		// The caller must supply this extra; if it is missing, group is null and the next line
		// throws.
		group = (ToChatObj) getIntent().getSerializableExtra("INTENT_TOCHAT_OBJ_KEY");
		nameText.setText(group.getName());
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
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
		case R.id.btn_confirm:
			Intent intent = new Intent();
			intent.putExtra("INTENT_EXIT_GROUP_ID", group.getId());
			// This screen only reports the choice; nothing is sent to a server here.
			setResult(ChatActivity.RESULT_EXIT_GROUP, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
