/*
 * Builds a new forum post from a chosen set of tags, a title, a body and images from ImagePicker,
 * and sends it to the server. Tags come back from BbsTagActivity and are parsed in loadTags.
 * submitPost checks the input and then either uploads image thumbnails first, whose reply arrives
 * as message 1 and triggers the post request, or sends the post request directly. Message 2 turns
 * the created post into a local BbsObj, returns it with result code 1 and broadcasts that the
 * user's counts changed.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsCreateRequest;
import com.alvovik.educationarea.business.api.FileUploadTask;
import com.alvovik.educationarea.business.request.BbsCreateReq;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.logic.ImagePicker;
import com.alvovik.educationarea.logic.TagManager;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.model.ImgAndThumbObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class BbsCreateActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backButton;
	private TextView submitButton;
	private RelativeLayout tagLayout;
	private TextView tagText;
	private EditText titleInput;
	
	EditText contentInput;
	TextView wordCount;
	
	private LinearLayout imageContainer;
	
	private ImagePicker imagePicker;
	
	/**
	 * Comma-separated tag ids from the tag screen; null until a tag is picked, which submitPost
	 * treats as no tag chosen.
	 */
	private String tagIdString;
	private String title;
	private String content;
	/**
	 * Set only from the upload reply in message 1; when the post goes out without images it stays
	 * null, so message 2 builds the local post with no image array.
	 */
	private String imagePath;
	/**
	 * Parsed from tagIdString in loadTags and attached to the local post built in message 2.
	 */
	private int[] tagIds;
	
	int maxContentLength = 3000;
	
	private TagManager tagManager = new TagManager();
	
	ContentLengthWatcher textWatcher;
	
	@Override
	public int getContentView() {
		return R.layout.main_bbs_create;
	}
	
	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.toolbar_back);
		submitButton = (TextView) findViewById(R.id.toolbar_base_right);
		tagLayout = (RelativeLayout) findViewById(R.id.bbs_create_tag_layout);
		tagText = (TextView) findViewById(R.id.bbs_create_edit_tag_text);
		titleInput = (EditText) findViewById(R.id.bbs_create_edit_title_input);
		
		contentInput = (EditText) findViewById(R.id.bbs_create_edit_body_input);
		wordCount = (TextView) findViewById(R.id.bbs_create_edit_word_count_input);
		
		imageContainer = (LinearLayout) findViewById(R.id.bbs_create_image_container);
		// The picker draws chosen images into imageContainer and receives every activity result
		// other than the tag screen's, as routed in onActivityResult.
		imagePicker = new ImagePicker(this, this, imageContainer, 6);
	}

	@Override
	public void initData() {
		
	}
	
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		tagLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		textWatcher = new ContentLengthWatcher(BbsCreateActivity.this);
		contentInput.addTextChangedListener(textWatcher);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// Upload finished: msg.obj is the uploaded path string, sent along with the title, body
		// and tags that submitPost saved; the post request reports back as message 2.
		case 1:
			imagePath=(String) msg.obj;
			new BbsCreateRequest(BbsCreateActivity.this, handler, ApiUrls.createPostUrl, 2, new BbsCreateReq(title, "0", tagIdString, content,imagePath),true);
			
			break;
		// Post created: a local copy is built from saved user data so the caller can show it
		// without reloading.
		case 2:
			BbsReplyResp resp = (BbsReplyResp) msg.obj;
			AppPreferences sp=AppPreferences.getInstance(BbsCreateActivity.this);
			String[] imagePaths = null;
			// Example: "a,b" gives ["a","b"], "a" gives ["a"], and null or "" leaves the array
			// null.
			if (imagePath != null && !imagePath.equals("")) {
				if (imagePath.contains(",")) {
					imagePaths = imagePath.split(",");
				}else {
					imagePaths = new String[1];
					imagePaths[0] = imagePath;
				}
			}
			// Creation time is in seconds, the counters start at zero and the id comes from the
			// server reply.
			BbsObj obj = new BbsObj(sp.getString("USER_NAME"), sp.getString("USER_HEAD_IMG"), content, title, System.currentTimeMillis()/1000, 0, 0, resp.getId(),sp.getString("USER_ID"), 0, imagePaths, null, tagIds);
			// A non-zero flag is what BbsDetailActivity requires before it allows this post to be
			// forwarded.
			obj.setIs_delete(1);
			closeProgressDialog();
			// Raises the saved post count by one before the broadcast asks listeners to refresh
			// the counts.
			sp.save("USER_POST_NUM", sp.getInt("USER_POST_NUM")+1);
			Intent intent = new Intent();
			intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", obj);
			setResult(1, intent);
			//刷新
			sendBroadcast(new Intent("BROADCAST_USER_MY_NUM_ACTIVITY"));
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 3 comes from the tag screen, started with request code 3; every other
		// result, whatever its request code, goes to the image picker.
		if(resultCode==3){
			loadTags(data);
		}else{
			imagePicker.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Expects a non-null extra of comma-separated integers. Example: "4,7" gives tagIds [4,7] and
	 * a label of the two tag titles joined by commas; a non-numeric id makes Integer.valueOf
	 * throw.
	 */
	private void loadTags(Intent data){
		tagIdString = data.getStringExtra("INTENT_BBS_TAG_OBJ");
		String[] tagIdsStrings;
		if (tagIdString.contains(",")) {
			tagIdsStrings = tagIdString.split(",");
		}else{
			tagIdsStrings = new String[1];
			tagIdsStrings[0] = tagIdString;
		}
		tagIds = new int[tagIdsStrings.length];
		String strings = "";
		for (int i = 0; i < tagIdsStrings.length; i++) {
			tagIds[i] = Integer.valueOf(tagIdsStrings[i]);
			strings += tagManager.getTag(this, tagIds[i]).getTitle()+",";
		}
		// Drops the comma added after the last title.
		tagText.setText(strings.substring(0, strings.length()-1));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_back:
			finish();
			break;
		case R.id.toolbar_base_right:
			submitPost();
			
			break;
		case R.id.bbs_create_tag_layout:
			Intent intent = new Intent(this, BbsTagActivity.class);
			startActivityForResult(intent, 3);
			break;
		default:
			break;
		}
	}
	
	 
	/**
	 * Checks run in the order tag, title, body, and only the first failure is shown; emptiness is
	 * tested with equals(""), so a body made only of spaces passes.
	 */
	private void submitPost() {
		title = titleInput.getText().toString();
		content = contentInput.getText().toString();
		if(tagIdString==null){
			ToastUtils.toastshort(this, getResources().getString(R.string.bbs_create_post_tag_error));
		}
		else if (title.equals("")) {
			ToastUtils.toastshort(this, getResources().getString(R.string.bbs_create_post_title_error));
		}else if (content.equals("")) {
			ToastUtils.toastshort(this, getResources().getString(R.string.bbs_create_post_content_error));
		}else {
			// With images, the thumbnails are uploaded first and the post itself is sent from
			// message 1.
			if (imagePicker.getImgAndThumbObjs().size()>0) {
				HashMap<String, File> maps = new HashMap<String, File>();
				// One image uses the bare fileParam key; several get numbered keys, e.g. three
				// images give fileParam0, fileParam1 and fileParam2.
				if(imagePicker.getImgAndThumbObjs().size()==1){
					Logger.D("bbs一张图");
					maps.put(ApiUrls.fileParam, new File(imagePicker.getImgAndThumbObjs().get(0).getThumb()));
				}else{
					int k = 0;
					for (ImgAndThumbObj obj : imagePicker.getImgAndThumbObjs()) {
						maps.put(ApiUrls.fileParam+k,  new File(obj.getThumb()));
						Logger.D("filePath.getPrJototype():"+obj.getPrJototype());
						k++;
					}
				}
				// The task is kept only for its side effect; its reply arrives as message 1.
				@SuppressWarnings("unused")
				FileUploadTask task = new FileUploadTask(this, handler, maps, true, 1);
			} else {
				// No images: the post goes straight out with an empty image field and replies as
				// message 2.
				new BbsCreateRequest(BbsCreateActivity.this, handler, ApiUrls.createPostUrl, 2, new BbsCreateReq(title, "0", tagIdString, content,""),true);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
