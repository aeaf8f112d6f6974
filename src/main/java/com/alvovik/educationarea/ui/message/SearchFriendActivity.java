/*
 * Takes an account typed by the user and opens FriendInfoActivity with it. No search request is
 * made here: the profile screen receives only the account, wrapped in an AddFriendObj.
 */
package com.alvovik.educationarea.ui.message;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.AddFriendObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.ql.android.framework.util.ToastUtil;

/**
 * 查找好友：输入对方的账号后打开他的资料页（FriendInfoActivity），在那里加好友或聊天。
 */
public class SearchFriendActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private EditText searchEdit;
	private TextView searchButton;

	@Override
	public int getContentView() {
		return R.layout.activity_search_friend;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		searchEdit = (EditText) findViewById(R.id.searchInput);
		searchButton = (TextView) findViewById(R.id.search_button);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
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
		case R.id.search_button:
			// The input is trimmed, so spaces alone count as empty and show the hint toast instead
			// of opening a profile.
			String account = searchEdit.getText().toString().trim();
			if (account.length() == 0) {
				ToastUtil.toastshort(this, getString(R.string.search_friend_input));
				return;
			}
			Intent intent = new Intent(this, FriendInfoActivity.class);
			intent.putExtra("INTENT_ADDFRIENDOBJ_TO_FRIENDINFOWACTIVITY",
					new AddFriendObj(account, "", "", "user"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
