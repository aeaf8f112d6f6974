/*
 * Forwards an existing post. It previews the source, takes a comment, sends a create request that
 * names the post being forwarded, and on success builds a matching local BbsObj. The source
 * arrives as a serialized extra and must be present, because initData, showSourcePreview, the send
 * handler and handleMessage all dereference it. When the source is itself a forward whose original
 * has a non-empty id, that original is previewed and referenced instead. Success raises the cached
 * post count, broadcasts both the count change and the new post, returns result code 2 and
 * finishes.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsCreateRequest;
import com.alvovik.educationarea.business.request.BbsCreateReq;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;

/**
 * 
 * 互动空间--转发页面
 * 
 */

public class BbsRelayActivity extends BaseActivity implements View.OnClickListener {

	private TextView backButton;
	private EditText contentInput;
	private TextView sendButton;
	private ImageView avatarImage;
	private TextView titleText;
	private TextView bodyText;
	private LinearLayout container;

	/**
	 * Set in initData; handleMessage reads the user's name, avatar and id from it.
	 */
	private AppPreferences prefs = null;
	private String replyContent; // 回复内容
	private BbsObj sourceObj; // 源bbsObj
	/**
	 * Post built after a successful send; it travels in both the insert broadcast and the result
	 * intent.
	 */
	private BbsObj newReply;
	@Override
	public int getContentView() {
		return R.layout.activity_bbs_relay;
	}

	@Override
	public void initView() {
		backButton = (TextView) findViewById(R.id.user_back);
		sendButton = (TextView) findViewById(R.id.user_right_btn);
		contentInput = (EditText) findViewById(R.id.bbsRelay_content);
		avatarImage = (ImageView) findViewById(R.id.bbs_relay_avatar_img);
		titleText = (TextView) findViewById(R.id.bbs_relay_user_name);
		bodyText = (TextView) findViewById(R.id.bbs_relay_comm_text);
		container = (LinearLayout) findViewById(R.id.bbs_relay_container);
	}

	@Override
	public void initData() {
		prefs = AppPreferences.getInstance(this);
		sourceObj = (BbsObj) getIntent().getSerializableExtra(
				"INTENT_STUDENT_BBS_DETAIL_KEY");
		showSourcePreview();
		Logger.debug("bbsObj.getBbsForwardObj():"+sourceObj.getBbsForwardObj());
		if (sourceObj.getBbsForwardObj() != null) {
			Logger.debug("bbsObj.getBbsForwardObj():"+sourceObj.getBbsForwardObj().get_id());
		}
	}
	/**
	 * 初始化页面显示内容
	 */

	private void showSourcePreview() {
		// All three values start empty, so the deleted branch shows only a title.
		String title = "";
		String body = "";
		String image = "";
		// An is_delete of 0 is treated as deleted: the title becomes the has_deleted string, and
		// body and image stay empty.
		if (sourceObj.getIs_delete() == 0) {
			title = this.getResources().getString(R.string.has_deleted);
		} else {
			if (sourceObj.getBbsForwardObj()!=null&&(sourceObj.getBbsForwardObj().get_id()!=null&&!sourceObj.getBbsForwardObj().get_id().equals(""))) {//说明下面还有原贴，再取原贴
				title = sourceObj.getBbsForwardObj().getTitle();
				body = sourceObj.getBbsForwardObj().getBody();
				if (sourceObj.getBbsForwardObj().getImages() != null
						&& sourceObj.getBbsForwardObj().getImages().length > 0) {
					// Only the first image is previewed.
					image = sourceObj.getBbsForwardObj().getImages()[0];}
				
			} else {
				title = sourceObj.getTitle();
				body = sourceObj.getBody();
				if (sourceObj.getImages() != null
						&& sourceObj.getImages().length > 0) {
					image = sourceObj.getImages()[0];
				}
			
		}
		}
		// The image path is appended to the download URL, with default_avatar as the placeholder.
		display(avatarImage, this, ApiUrls.fileDownloadUrl + image,
				R.drawable.default_avatar, 0);
		titleText.setText(title);
		bodyText.setText(body);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			closeProgressDialog();

			// Only the response id is used; the rest of the new post comes from preferences and
			// the typed reply.
			BbsReplyResp data = (BbsReplyResp) msg.obj;
			// 创建新转发数据
			if (sourceObj.getIs_delete() == 0) {// sourceObj为已删除帖子
				 // created is in seconds: 12345678 ms divided by 1000L gives 12345. A deleted
				 // source gets no forward object.
				 newReply = new BbsObj(prefs.getString("USER_NAME"), prefs.getString("USER_HEAD_IMG"), null, replyContent, System.currentTimeMillis() / 1000L, 0, 0, data.getId(), prefs.getString("USER_ID"), 0, new String[] {} , null,null);
			} else if (sourceObj.getBbsForwardObj()!=null&&sourceObj.getBbsForwardObj().get_id()!=null&&!sourceObj.getBbsForwardObj().get_id().equals("")) {//sourceObj中的帖子有原贴
				 // Reuses the source's own original, so the forward chain stays one level deep.
				 newReply = new BbsObj(prefs.getString("USER_NAME"), prefs.getString("USER_HEAD_IMG"), null, replyContent, System.currentTimeMillis() / 1000L, 0, 0, data.getId(), prefs.getString("USER_ID"), 0, new String[] {} , sourceObj.getBbsForwardObj(),null);
			}else{
				 // Otherwise the source becomes the original and is copied into a new BbsObj from
				 // its name, id, user id, body, created time, title, label id and images.
				 newReply = new BbsObj(prefs.getString("USER_NAME"), prefs.getString("USER_HEAD_IMG"), null, replyContent, System.currentTimeMillis() / 1000L, 0, 0, data.getId(), prefs.getString("USER_ID"), 0, new String[] {} , new BbsObj(sourceObj.getName(), sourceObj.get_id(), sourceObj.getUser_id(), sourceObj.getBody(), sourceObj.getCreated(), sourceObj.getTitle(), sourceObj.getLabel_id(), sourceObj.getImages()),null);
			}
			//自己的转发帖数量
			AppPreferences.getInstance(this).save(
					"USER_POST_NUM",
					AppPreferences.getInstance(this).getInt("USER_POST_NUM") + 1);
			// Unlike BbsMyPostsActivity's decrement, this increment is not clamped.
			Intent uNum = new Intent("BROADCAST_USER_MY_NUM_ACTIVITY");
			sendBroadcast(uNum);
			Intent intent = new Intent("BROADCAST_BBS_INSERT_DATA_ACTIVITY");
			// This one intent serves as both broadcast and result, so BbsMyPostsActivity's insert
			// receiver and the caller both get newReply under this key.
			intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", newReply);
			sendBroadcast(intent);
			// Result code 2 tells the caller that a forward was created.
			setResult(2, intent);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.user_back:
			finish();
			break;
		case R.id.user_right_btn:
			// 获取回复数据
			replyContent = contentInput.getText().toString().trim();
			// Input that is only spaces trims to empty and stops the send with a toast.
			if (replyContent == null || replyContent.length() == 0) {
				ToastUtils.toastshort(BbsRelayActivity.this, getResources()
						.getString(R.string.rep_null));
				return;
			}

			// 提交数据
			String id = "";
			// Forwarding a forward targets its original, matching the branch showSourcePreview
			// takes for a source that is not deleted.
			if (sourceObj.getBbsForwardObj()!=null&&sourceObj.getBbsForwardObj().get_id()!=null&&!sourceObj.getBbsForwardObj().get_id().equals("")) {
				id = sourceObj.getBbsForwardObj().get_id();
			} else {
				id = sourceObj.get_id();
			}

			// what 1 routes success to handleMessage case 1.
			new BbsCreateRequest(BbsRelayActivity.this, handler,
					ApiUrls.createPostUrl, 1, new BbsCreateReq(replyContent,
							id, "", "", ""),true);

			break;
		default:
			break;
		}

	}

}
