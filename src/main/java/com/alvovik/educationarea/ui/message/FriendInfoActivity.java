/*
 * Shows the profile of a user passed in through the launching intent and lets the viewer add them
 * as a friend or open a chat with them. The profile is fetched from the server by a task that
 * posts its result to the activity's handler under code 1. That reply fills the views and stores
 * the profile, and the profile's status decides the action button's label and whether it is
 * enabled. The button then either sends a friend request, whose reply under code 2 closes the
 * screen, or opens the chat screen.
 */
package com.alvovik.educationarea.ui.message;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.request.AddFriendReq;
import com.alvovik.educationarea.business.response.FriendInfoResp;
import com.alvovik.educationarea.business.task.AddFriendTask;
import com.alvovik.educationarea.business.task.FriendInfoTask;
import com.alvovik.educationarea.model.AddFriendObj;
import com.alvovik.educationarea.model.ToChatObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.widget.CircleImageView;
import com.ql.android.framework.util.ToastUtil;

public class FriendInfoActivity extends BaseActivity implements View.OnClickListener {

	private CircleImageView headImage;

	private TextView nameText;
	private TextView rankText;
	private TextView sexText;
	private TextView signText;
	private TextView actionButton;
	private ImageView backButton;

	/**
	 * 传入的添加好友对象；
	 */
	private AddFriendObj friendObj;
	/**
	 * 好友信息；
	 */
	private FriendInfoResp friendInfo;

	@Override
	public int getContentView() {
		return R.layout.activity_friend_info;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		headImage = ((CircleImageView) findViewById(R.id.friend_headImg));
		nameText = ((TextView) findViewById(R.id.friend_name));
		rankText = ((TextView) findViewById(R.id.friend_rank));
		sexText = ((TextView) findViewById(R.id.friend_sex));
		signText = ((TextView) findViewById(R.id.friend_sign));
		actionButton = ((TextView) findViewById(R.id.friend_btn));
	}

	@Override
	public void initData() {
		friendObj = (AddFriendObj) getIntent().getSerializableExtra(
				"INTENT_ADDFRIENDOBJ_TO_FRIENDINFOWACTIVITY");
		LogUtil.logInfo("mAddFriendObj:" + friendObj);
		LogUtil.logInfo("mAddFriendObj:" + friendObj.get_id());
		LogUtil.logInfo("USER_ID:"
				+ SharedPrefs.getInstance(FriendInfoActivity.this).getString(
						"user_id"));
		// The request URL is the friend info base URL with the friend's id appended. The reply
		// comes back through handleMessage with what set to 1.
		new FriendInfoTask(FriendInfoActivity.this,
				this.handler, ApiUrls.FRIEND_INFO_URL + friendObj.get_id(), 1);

	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);

	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {

		// Reply from the profile task; msg.obj carries the parsed profile.
		case 1:
			friendInfo = (FriendInfoResp) msg.obj;
			ImageLoader.getInstance().displayImage(
					ApiUrls.IMAGE_URL + friendInfo.getAvatar_file_id(),
					headImage,
					getDisplayImageOptions(R.drawable.app_panel_friendcard_icon));
			nameText.setText(friendInfo.getName());
			sexText.setText(friendInfo.getGender());
			rankText.setText(friendInfo.getLevel());
			signText.setText(friendInfo.getAbout());
			//0 是添加好友1是加好友时的状态  2是验证状态
			switch (friendInfo.getStatus()) {
				case 0:
					actionButton.setText(getResources().getString(
							R.string.friendInfo_add_friend));
					actionButton.setEnabled(true);
					break;
				case 1:
					actionButton.setText(getResources().getString(
							R.string.friendInfo_start_chat));
					actionButton.setEnabled(true);
					break;
				// Disabling the button while verification is pending means onClick never sees
				// status 2 from this button.
				case 2:
					actionButton.setText(getResources().getString(
							R.string.friendInfo_wait_verify));
					actionButton.setEnabled(false);
					break;
				// Any other status leaves the button's text and enabled state as the layout set
				// them.
				default:
					break;
			}
			closeProgressDialog();
			break;
		
		
		// Reply from AddFriendTask; after the toast the screen closes instead of refreshing the
		// status.
		case 2:
			closeProgressDialog();
			ToastUtil.toastshort(this, "发送成功，等待验证");
			finish();
			break;
		default:
			break;
		
		
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.friend_btn:
			// Status 0 sends a request from the stored user_id to the friend's id, with its reply
			// routed to code 2. Every other status that reaches here, in practice 1, opens the
			// chat.
			if (friendInfo.getStatus() == 0) {
				new AddFriendTask(FriendInfoActivity.this,
						handler, 2, new AddFriendReq(SharedPrefs
								.getInstance(FriendInfoActivity.this).getString(
										"user_id"), friendObj.get_id())); 
				
			} else {
				Intent intent = new Intent(FriendInfoActivity.this,
						ChatActivity.class);
				// The string "user" selects chat kind 0 and any other type selects kind 1. The id,
				// name and avatar come from the fetched profile, not from the intent object.
				if (friendObj.getType().equals("user")) {
					intent.putExtra("INTENT_TOCHAT_OBJ_KEY", new ToChatObj(
							friendInfo.get_id(), friendInfo.getName(), 0,
							friendInfo.getAvatar_file_id()));
				} else {
					intent.putExtra("INTENT_TOCHAT_OBJ_KEY", new ToChatObj(
							friendInfo.get_id(), friendInfo.getName(), 1,
							friendInfo.getAvatar_file_id()));
				}

				startActivity(intent);
			}
			break;
		}

	}
}
