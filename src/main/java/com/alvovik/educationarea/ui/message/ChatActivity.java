/*
 * Runs one chat screen, private or group, for the ToChatObj passed in the launching intent. Clicks
 * and the listener objects start background tasks for upload, send and history. Each task reports
 * back through the shared handler, and handleMessage turns each reply into a list update, a
 * follow-up send or a dialog dismissal. Images and voice go out in two steps: UploadFileTask runs
 * first, then on MSG_UPLOAD_SUCCESS the returned file id is sent as a message. The sendType and
 * currentFileId fields carry state between those steps, so a second send started before the first
 * reply arrives overwrites them.
 */
package com.alvovik.educationarea.ui.message;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ChatAdapter;
import com.alvovik.educationarea.adapter.ExpressionAdapter;
import com.alvovik.educationarea.adapter.ExpressionPagerAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.GetHistoryMsgTask;
import com.alvovik.educationarea.business.task.SendGroupMsgTask;
import com.alvovik.educationarea.business.task.SendUserMsgTask;
import com.alvovik.educationarea.business.task.UploadFileTask;
import com.alvovik.educationarea.business.request.SendUserMsgReq;
import com.alvovik.educationarea.business.response.EmticonResp;
import com.alvovik.educationarea.business.response.HistroyMsgResp;
import com.alvovik.educationarea.emoticon.EmoticonRegistry;
import com.alvovik.educationarea.model.ChatObj;
import com.alvovik.educationarea.model.NativeEmo;
import com.alvovik.educationarea.model.ToChatObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.contacts.GroupInfoActivity;
import com.alvovik.educationarea.util.LogUtil;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.util.AppDirs;
import com.alvovik.educationarea.util.MediaPlayerManager;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.TimeOutTimer;
import com.alvovik.educationarea.util.VoiceRecorder;
import com.alvovik.educationarea.widget.ExpandGridView;
import com.alvovik.educationarea.widget.PasteEditText;
import com.alvovik.educationarea.widget.refreshview.XListView;
import com.ql.android.framework.util.ImageUtil;
import com.ql.android.framework.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for every view registered in initEvent. Touch, focus, text and
 * refresh events go to separate listener objects, each of which is given this activity.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener{
	private String userId;
	private static final int                     MSG_HISTORY_LOADED = 0x001; 
	/**
	 * Value 3 is the what passed to every send task by sendMessageToServer, so send replies land
	 * in the 0x003 case of handleMessage.
	 */
	private static final int                     MSG_SEND_SUCCESS = 0x003; 
	/**
	 * Value 4 is the what given to UploadFileTask in sendPicture and stopVoiceRecording, so upload
	 * replies land here.
	 */
	private static final int                     MSG_UPLOAD_SUCCESS = 0x004; 
	public static final int                      MSG_VOICE_LEVEL = 0x005; 
	public static final int                      MSG_IGNORED = 0x006; 
	public static final int                      MSG_NEW_MESSAGE = 0x007; 
	public static final int                      MSG_GROUP_NAME_CHANGED = 0x008; 
	/**
	 * Result code checked in onActivityResult before the RESULT_OK test; on it the exit is
	 * broadcast and the screen finishes.
	 */
	public static final int                      RESULT_EXIT_GROUP = 0x009; 
	public static final int                      MSG_CLOSE_PROGRESS = 10; 
	public static final int                      RESULT_READ = 11; 
	public static final int MSG_RECORD_TIMEOUT = 11;
	public static int      pendingFlag;
	/**
	 * 0x012 is 18 in decimal, the request code selectPicFromCamera uses and onActivityResult
	 * matches as 18.
	 */
	public static final int                      REQUEST_CAMERA = 0x012;
	public static final int                      REQUEST_LOCAL_PICTURE = 19;
	/**
	 * Returned by finishWithResult once history has loaded; otherwise RESULT_OK is returned.
	 */
	public static final int                      RESULT_MSG_READ = 11;
	public static final String                   EASEMOB_IMG = "EASEMOBIMG";
	private ImageView backView;
	private ImageView addView;
	private TextView titleView;
	private XListView listView;
	RelativeLayout      recordingContainer;
	private ImageView   micImage;
	TextView            recordingHint;
	private LinearLayout bottomBar;
	private LinearLayout bottomLayout;
	private Button       keyboardModeButton;
	Button               voiceModeButton;
	LinearLayout         buttonContainer;
	private PasteEditText inputEditText;
	private LinearLayout pressToSpeakLayout;
	private Button       moreButton;
	private ImageView    emoticonButton;
	LinearLayout         moreLayout;
	LinearLayout         faceContainer;
	private ViewPager    expressionPager;
	private ImageView    pictureView;
	private ImageView    takePictureView;
	Button               sendButton;
	RelativeLayout       editLayout;
	/**
	 * Fourteen microphone frames, indices 0 to 13, picked by the current voice level in
	 * handleMessage.
	 */
	private Drawable[] recordFrames;
	private InputMethodManager inputMethodManager;
	private PowerManager.WakeLock wakeLock;
	private EmticonResp           emoticonResp;
	private List<String> pendingTexts;
	/**
	 * Text read from the input at send time; addLocalMessage uses it as the body of the local text
	 * echo.
	 */
	private String             messageBody;
	/**
	 * Server id of the last uploaded voice clip, set in sendPendingMessage and read by
	 * addLocalMessage.
	 */
	private String             voiceFileId;
	/**
	 * Holds the local compressed image path between sendPicture and the upload reply, then the
	 * server file id returned by the upload.
	 */
	String currentFileId;
	/**
	 * File the camera app is told to write to; set in selectPicFromCamera before the capture
	 * intent starts.
	 */
	File                       cameraFile;
	ImageView                  emoticonHighlightView;
	ImageView                  emoticonNormalView;
	/**
	 * Kind of send in flight: 0 text, 1 image, 2 voice, 3 emoticon. Upload and send replies read
	 * it to choose the next step.
	 */
	int sendType;
	boolean isRecording;
	TimeOutTimer voiceTimer;
	private NewMsgReceiver newMsgReceiver;
	private String avatarFileId;
	private String userName;
	public String mediaPath;
	/**
	 * Set after the first history reply; finishWithResult uses it to choose the result code.
	 */
	private boolean historyLoaded;
	/**
	 * Type from the latest onNewIntent, 1 private, 2 group, 0 when the extra is absent;
	 * appendMessage uses it to pick a history request.
	 */
	int newMsgType;
	ChatAdapter messageAdapter;
	/**
	 * The first history reply scrolls to the newest row; later replies keep the view near the rows
	 * the user was reading.
	 */
	boolean      isFirstLoad = true;
	ToChatObj    toChatObj;

	@Override
	public int getContentView() {
		return R.layout.activity_chat;
	}

	@Override
	@SuppressLint("NewApi")
	public void initView() {
		// Frame order follows voice level, so frame index n is shown for level n.
		recordFrames = new Drawable[] {
				getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14) };

		backView = (ImageView) findViewById(R.id.back);
		addView = (ImageView) findViewById(R.id.add);
		titleView = (TextView) findViewById(R.id.title);

		listView = (XListView) findViewById(R.id.listview);
		// Pull-load is switched off. The refresh started at the end of initData is ended in
		// handleMessage or in failureOperation.
		listView.setPullLoadEnable(false);
		
		recordingContainer = (RelativeLayout) findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		bottomBar = (LinearLayout) findViewById(R.id.bar_bottom);
		bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
		voiceModeButton = (Button) findViewById(R.id.btn_set_mode_voice);
		keyboardModeButton = (Button) findViewById(R.id.btn_set_mode_keyboard);
		pressToSpeakLayout = (LinearLayout) findViewById(R.id.btn_press_to_speak);
		editLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
		inputEditText = (PasteEditText) findViewById(R.id.et_sendmessage);

		editLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
		emoticonNormalView = (ImageView) findViewById(R.id.iv_emoticons_normal);
		emoticonHighlightView = (ImageView) findViewById(R.id.iv_emoticons_checked);
		moreButton = (Button) findViewById(R.id.btn_more);
		sendButton = (Button) findViewById(R.id.btn_send);
		emoticonButton = (ImageView) findViewById(R.id.btn_emotice);
		moreLayout = (LinearLayout) findViewById(R.id.more);
		faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		expressionPager = (ViewPager) findViewById(R.id.vPager);
		buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
		takePictureView = (ImageView) findViewById(R.id.btn_take_picture);
		pictureView = (ImageView) findViewById(R.id.btn_picture);
	}
	
	@Override
	public void failureOperation(Object result){
		super.failureOperation(result);
		listView.aotuRefreshComplete();
	}

	@Override
	public void initData() {
		// Builds the emoticon pages and registers the receiver for new-message and group-rename
		// broadcasts.
		initExpressionPages();
		registerNewMsgReceiver();

		// The timer reports through the same handler as the tasks and is built with the value 5;
		// VoiceTimeOutListener gets this activity when it fires.
		voiceTimer = new TimeOutTimer(handler, 5);
		voiceTimer.setTimeOut(new VoiceTimeOutListener(this));

		userId = SharedPrefs.getInstance(ChatActivity.this).getString(
				"user_id");

		userName = SharedPrefs.getInstance(ChatActivity.this).getString(
				"user_name");
		
		avatarFileId = SharedPrefs.getInstance(ChatActivity.this).getString(
				"avatar_file_id");

		// The chat target must be present, because every later step uses toChatObj. Type 0 is sent
		// as a user chat and any other type as a group chat; only type 1 shows the add button.
		toChatObj = (ToChatObj) getIntent().getSerializableExtra(
				"INTENT_TOCHAT_OBJ_KEY");
		
		LogUtil.logInfo("getType:"+toChatObj.getType());

		if(toChatObj.getType()==1){
			addView.setVisibility(View.VISIBLE);
		}else{
			addView.setVisibility(View.INVISIBLE);
		}
		titleView.setText(toChatObj.getName());

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

		// The adapter receives the current user id along with the rows.
		messageAdapter = new ChatAdapter(this,
				SharedPrefs.getInstance(ChatActivity.this).getString("user_id"));
		listView.setAdapter(messageAdapter);

	    inputEditText.setFocusable(true);

		// Starts the list refresh as the screen opens; its end is handled in handleMessage and
		// failureOperation.
		listView.aotuRefresh();
	}

	@Override
	public void initEvent() {
		takePictureView.setOnClickListener(this);
		pictureView.setOnClickListener(this);
		backView.setOnClickListener(this);
		addView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		emoticonNormalView.setOnClickListener(this);
		emoticonHighlightView.setOnClickListener(this);
		voiceModeButton.setOnClickListener(this);
		keyboardModeButton.setOnClickListener(this);
		emoticonButton.setOnClickListener(this);
		
		// 按住说话listener
		pressToSpeakLayout.setOnTouchListener(new PressToSpeakListener(this));
		
		listView.setXListViewListener(new ChatRefreshListener(this));

		inputEditText.setOnFocusChangeListener(new InputFocusListener(this));

		inputEditText.setOnClickListener(new InputClickListener(this));

		inputEditText.addTextChangedListener(new InputTextWatcher(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_HISTORY_LOADED:
			int orgselectnum = listView.getSelectedItemPosition();// 获取当前显示列表条目对应的行数
			HistroyMsgResp historyMsgList = (HistroyMsgResp) msg.obj;//获取服务器端历史消息的结果存放到historyMsgList中
			if (historyMsgList != null) {
				if (historyMsgList.getRows() != null)
					messageAdapter.getDataList().addAll(0, historyMsgList.getRows());
			}
			// 调用这个方法，就可以立即将刷新的数据显示到输出
			messageAdapter.notifyDataSetChanged();
			listView.aotuRefreshComplete();// 结束刷新，状态复原
			if (isFirstLoad) {
				// On first load the list jumps to the last row, the newest message.
				listView.setSelection(messageAdapter.getDataList().size() - 1);
				isFirstLoad = false;
			} else {
				// Older rows are inserted at the top, so the earlier position moves down by their
				// count plus a fixed 2. For example, 20 new rows with a previous selection of 0
				// select row 22.
				if (historyMsgList != null && historyMsgList.getRows() != null)
					listView.setSelection(historyMsgList.getRows().size()
							+ orgselectnum + 2);
			}

			this.historyLoaded = true;

			// Ordered broadcast carrying this chat's id, with type 1 sent as 1 and every other
			// type sent as 2.
			Intent readyIntent = new Intent(
					"BROADCAST_READY_MSG_KEY");

			readyIntent.putExtra("INTENT_READY_MSG_USERID_KEY",
					toChatObj.getId());
			
			if (toChatObj.getType() == 1)
				readyIntent.putExtra("INTENT_READY_MSG_TYPE_KEY",
						1);
			else
				readyIntent.putExtra("INTENT_READY_MSG_TYPE_KEY",
						2);

			sendOrderedBroadcast(readyIntent, null);
			break;
		case 0x003:
			// Branches on the sendType set before sending, with msg.obj as the content. The text
			// case clears the input only once the reply has arrived, then each case echoes the
			// message locally.
			switch (sendType) {
			case 0:
				inputEditText.setText("");
				addLocalMessage((String) msg.obj, "text","user");
				break;
			case 1:
				addLocalMessage((String) msg.obj, "image","user");
				break;
			case 2:
				addLocalMessage((String) msg.obj, "voice","user");
				break;
			case 3:
				addLocalMessage((String) msg.obj, "emoticon","user");
				break;
			}
			closeProgressDialog();
			break;
		case MSG_UPLOAD_SUCCESS:
			// 文件上传到服务器成功后发送消息
			LogUtil.logInfo("mToChatObj.getType():" + toChatObj.getType());
			// Type 0 chats send to the user endpoint and all others to the group endpoint.
			if (toChatObj.getType() == 0) {
				sendPendingMessage(msg, "user");
			} else {
				sendPendingMessage(msg, "group");
			}
			break;
		case MSG_VOICE_LEVEL:
			int voiceLevel = VoiceRecorder.getInstance(AppDirs.VOICE_DIR)
					.getVoiceLevel(13);
			LogUtil.logInfo("mic_image:" + voiceLevel);
			// The level is used directly as an index into recordFrames, so it must stay within 0
			// to 13.
			micImage.setImageDrawable(recordFrames[voiceLevel]);
			break;
		case 0x007:
			// The message was posted by onNewIntent after its filter; it is appended and scrolled
			// into view.
			ChatObj newMsg = (ChatObj) msg.obj;
			appendMessage(newMsg);
			break;
		case 0x008:
			// The new name is kept in toChatObj, so later sends and echoes carry it, and it is
			// also shown in the title.
			String toName = (String) msg.obj;
			toChatObj.setName(toName);
			titleView.setText(toName);
			break;
		case MSG_CLOSE_PROGRESS:
			closeProgressDialog();
			break;
		case MSG_RECORD_TIMEOUT:
			// Changes the recording hint text and dismisses any progress dialog.
			recordingHint.setText(getString(R.string.move_up_to_time_out));

			closeProgressDialog();
			break;
		}
	}

	private void sendPendingMessage(Message msg, String sendUrl) {
		// msg.obj is the file id returned by the upload. It replaces the local path in
		// currentFileId, so the echo built later points at the uploaded copy. sendType 1 sends an
		// image and 2 a voice clip; any other value sends nothing.
		currentFileId = (String) msg.obj;
		switch (sendType) {
		case 1:
			sendMessageToServer("image", sendUrl, currentFileId, 3, null);
			break;
		case 2: {
			File file = new File(
					VoiceRecorder.getInstance(AppDirs.VOICE_DIR).getCurrentFilePath());
			
			LogUtil.logInfo("md5_qian:"+ApiUrls.FILE_URL+currentFileId);
			// Renames the recorded clip inside VOICE_DIR to the MD5 of its download URL, so the
			// local file can be found under the name that URL produces. The rename result is only
			// logged, and the send goes ahead either way.
			File md5File = new File(AppDirs.VOICE_DIR+Md5Util.MD5(ApiUrls.FILE_URL+currentFileId));
			LogUtil.logInfo("md5_qian:"+md5File.getAbsolutePath());
			LogUtil.logInfo("md5_qian:"+file.renameTo(md5File));
			voiceFileId = currentFileId;
			sendMessageToServer("voice", sendUrl, currentFileId, 3, null);
			break;
		}
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.back:
			finishWithResult();
			break;
		case R.id.add:
			// Request 2 opens group info; a RESULT_EXIT_GROUP reply to it is handled in
			// onActivityResult.
			intent = new Intent(this,GroupInfoActivity.class);
			intent.putExtra("INTENT_TOCHAT_OBJ_KEY",
					toChatObj);
			startActivityForResult(intent, 2);
			break;
		case R.id.btn_set_mode_voice:
			setModeVoice(view);
			break;
		case R.id.btn_set_mode_keyboard:
			setModeKeyboard(view);
			break;
		case R.id.iv_emoticons_normal:
			// Shows the emoticon grid inside the more panel and hides the action buttons; the
			// highlighted icon marks the grid as open.
			moreLayout.setVisibility(View.VISIBLE);
			emoticonNormalView.setVisibility(View.INVISIBLE);
			emoticonHighlightView.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.GONE);
			faceContainer.setVisibility(View.VISIBLE);
			hideKeyboard();
			break;
		case R.id.iv_emoticons_checked:
			// Reverses the emoticon state: the grid closes, the action buttons return and the
			// whole more panel is hidden.
			emoticonNormalView.setVisibility(View.VISIBLE);
			emoticonHighlightView.setVisibility(View.INVISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			faceContainer.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_more:
			toggleMore(view);
			break;
		case R.id.btn_send:
			// sendType 0 makes the send reply clear the input and echo the text locally.
			messageBody = inputEditText.getText().toString();
			sendType = 0;
			
			sendMessageToServer("text", toChatObj.getType() == 0 ? "user" : "group",
					messageBody, 3, null);
			
			break;
		case R.id.btn_take_picture:
			selectPicFromCamera();
			break;
		case R.id.btn_picture:
			selectPicFromLocal();
			break;
		case R.id.btn_emotice:
			// Opens the emoticon grid like the normal icon does, but leaves the keyboard as it is.
			moreLayout.setVisibility(View.VISIBLE);
			emoticonNormalView.setVisibility(View.INVISIBLE);
			emoticonHighlightView.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.GONE);
			faceContainer.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void finishWithResult() {
		// The caller learns whether history was shown: RESULT_MSG_READ after it loaded, RESULT_OK
		// before.
		if (historyLoaded)
			setResult(RESULT_MSG_READ);
		else
			setResult(RESULT_OK);
		finish();
	}

	public void setModeKeyboard(View view) {
		// Restores text input. With empty text the more button takes the place of send.
		editLayout.setVisibility(View.VISIBLE);
		moreLayout.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
		voiceModeButton.setVisibility(View.VISIBLE);
		inputEditText.requestFocus();
		pressToSpeakLayout.setVisibility(View.GONE);
		if (TextUtils.isEmpty(inputEditText.getText())) {
			moreButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	public void setModeVoice(View view) {
		// Hides the keyboard and every input panel, so only the press-to-speak area and the
		// keyboard switch remain.
		hideKeyboard();
		editLayout.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
		keyboardModeButton.setVisibility(View.VISIBLE);
		pressToSpeakLayout.setVisibility(View.VISIBLE);
		buttonContainer.setVisibility(View.GONE);
		faceContainer.setVisibility(View.GONE);
	}

	private void hideKeyboard() {
		// Hides only when the window's soft input mode is not already hidden and some view has
		// focus, since hiding needs that view's window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void toggleMore(View view) {
		// Three cases: a closed panel opens showing the buttons; an open panel showing emoticons
		// switches back to the buttons; an open panel showing the buttons closes.
		if (moreLayout.getVisibility() == View.GONE) {
			hideKeyboard();
			moreLayout.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			faceContainer.setVisibility(View.GONE);
		} else {
			if (faceContainer.getVisibility() == View.VISIBLE) {
				faceContainer.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				emoticonNormalView.setVisibility(View.VISIBLE);
				emoticonHighlightView.setVisibility(View.INVISIBLE);
			} else {
				moreLayout.setVisibility(View.GONE);
			}
		}
	}

	private void addLocalMessage(String content, String type, String chatModel) {
		// Builds an outgoing message marked as sent by this user, timestamped in seconds
		// (1700000000123 ms becomes 1700000000). Image and emoticon use currentFileId, voice uses
		// voiceFileId, and text uses messageBody instead of content.
		ChatObj chatObjTmp = new ChatObj();

		ChatObj newMsg = new ChatObj(
				toChatObj.getId(), 
				toChatObj.getName(), 
				userId,
				userName, 
				type, 
				chatModel,
				content, System.currentTimeMillis() / 1000L);

		newMsg.setSenderIsMe(1);

		if (type.equals("image")) {
			LogUtil.logInfo("imgPath:"+currentFileId);
			newMsg.setPicture_file_id(currentFileId);
		} else if (type.equals("voice")) {
			LogUtil.logInfo("audioPath:"+voiceFileId);
			newMsg.setVoice_file_id(voiceFileId);
		} else if (type.equals("emoticon")) {
			LogUtil.logInfo("audioPath:"+voiceFileId);
			newMsg.setEmoticon_image(currentFileId);
			newMsg.setEmoticon_image_url(currentFileId);
		} else {
			newMsg.setBody(messageBody);
		}

		newMsg.setAvatar_thumb_file_id(avatarFileId);
		
		newMsg.setShowProgressBar(false);

		// The built message is handed to a fresh ChatObj through setValue, and that wrapper is
		// what gets appended.
		chatObjTmp.setValue(newMsg);

		appendMessage(chatObjTmp);
	}

	private void appendMessage(ChatObj newMsg) {
		// Adds the message at the end, refreshes the list and scrolls to it. newMsgType keeps its
		// value from the latest onNewIntent, so once such an intent has arrived, every append also
		// starts a history request for that sender or group, local echoes included.
		messageAdapter.getDataList().add(newMsg);
	
		messageAdapter.notifyDataSetChanged();
		listView.setSelection(messageAdapter.getDataList().size() - 1);

		LogUtil.logInfo("addNewMsgaddNewMsg:" + newMsgType);
		
		if(newMsgType == 1){
			new GetHistoryMsgTask(this,
				handler,
				ApiUrls.HISTORY_MSG_URL+1+"/"+ newMsg.getFrom_user_id(), 10);
		}else if(newMsgType == 2){
			new GetHistoryMsgTask(this,
					handler,
					ApiUrls.HISTORY_MSG_URL+2+"/"+ newMsg.getTo_group_id(), 10);
		}
	}

	public void selectPicFromLocal() {
		Intent picIntent;
		if (Build.VERSION.SDK_INT < 19) {
			picIntent = new Intent(Intent.ACTION_GET_CONTENT);
			picIntent.setType("image/*");
		} else {
			picIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(picIntent, 19);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_EXIT_GROUP is checked first: the exit is broadcast and the screen finishes, then
		// the RESULT_OK test returns. Request 18 is the camera and 19 the gallery. Both show a
		// progress dialog and handle the picture on a worker thread; MSG_CLOSE_PROGRESS on failure
		// or the send reply closes that dialog.
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_EXIT_GROUP){
			String groupId = data.getStringExtra("INTENT_EXIT_GROUP_ID");
			LogUtil.logInfo("ChatAcitvity_groupId:"+groupId);
			
			Intent groupExitIntent = new Intent(
					"BROADCAST_EXIT_GROUP");
			groupExitIntent.putExtra("INTENT_EXIT_GROUP_ID",
					groupId);
			sendBroadcast(groupExitIntent);
			
			this.finish();
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 18:
			showProgressDialog();
			new CameraPictureThread(this).start();
			break;
		case 19:
			showProgressDialog();
			new LocalPictureThread(this, data).start();
			break;
		}
	}

	void loadPictureFromUri(Uri imageUri) {
		// Resolves a content URI through MediaStore's DATA column and falls back to treating the
		// URI as a file path when no cursor comes back. A null path, the text "null" or a missing
		// file ends in a centered toast plus MSG_CLOSE_PROGRESS; otherwise the path goes to
		// sendPicture.
		String picturePath = null;
		String[] projection = new String[] { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(imageUri, projection, null,
				null, null);
		String st8 = getResources().getString(R.string.cant_find_pictures);
		if (cursor != null) {
			// Only the first row of the query is read.
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(projection[0]);
			picturePath = cursor.getString(columnIndex);
			cursor.close();

			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				handler.sendEmptyMessage(MSG_CLOSE_PROGRESS);
				return;
			}

		} else {
			File file = new File(imageUri.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(this, st8, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				handler.sendEmptyMessage(MSG_CLOSE_PROGRESS);
				return;

			}

			picturePath = file.getAbsolutePath();
		}

		sendPicture(picturePath);
	}

	void sendPicture(String imagePath) {
		// Scales the picture to fit within 480 by 800 and saves it under IMAGE_DIR as the MD5 of
		// the source path plus .jpg, so one source path always maps to one file name. It then
		// uploads that file under the form key file. sendType 1 routes the upload reply to an
		// image send.
		LogUtil.logInfo("sendPicture:"+imagePath);
		currentFileId = AppDirs.IMAGE_DIR+Md5Util.MD5(imagePath) + ".jpg";
		Bitmap bitmapComp = ImageUtil.getBitmapThumbnail(imagePath, 480, 800);
		ImageUtil.saveBitmap(bitmapComp, currentFileId);
		
		HashMap<String, File> fileParam = new HashMap<String, File>();
		fileParam.put("file", new File(currentFileId));
		
		sendType = 1;

		new UploadFileTask(this, handler, fileParam,
				false, 4);
		
	}
	
	// 发送消息到服务器，包括表情、图片、语音和文字
		final void sendMessageToServer(String type,  String chatModel,
				String content, int what, String msgEmoticonImage) {
			// Content goes into the field matching type, with the text body as the default;
			// msgEmoticonImage is read only for emoticons. Chats with isZX set use data type 2.
			// Type 0 chats fill the user target and use the user endpoint, and all others use the
			// group endpoint. what becomes the reply code.
			SendUserMsgReq req = new SendUserMsgReq( type,"message",userId,userName,chatModel);
			if (type.equals("image")) {
				req.setPicture_file_id(content);
			} else if (type.equals("voice")) {
				req.setVoice_file_id(content);
			} else if (type.equals("emoticon")) {
				req.setEmoticon_image_url(content);
				req.setEmoticon_image(msgEmoticonImage);
			} else {
				req.setBody(content);
			}
			
			if (toChatObj.isZX()) {
				req.setData_type(2);
			}
			
			if (toChatObj.getType() == 0) {
				req.setTo_user_id(toChatObj.getId());
				req.setTo_user_name(toChatObj.getName());
				new SendUserMsgTask(ChatActivity.this, handler,
					ApiUrls.SEND_USER_MSG_URL, what,req);
			} else {
				req.setTo_group_id(toChatObj.getId());
				req.setTo_group_name(toChatObj.getName());
				
				new SendGroupMsgTask(ChatActivity.this, handler,
					ApiUrls.SEND_GROUP_MSG_URL, what,req);
			}
		}
		
		public void selectPicFromCamera() {
			if (!Md5Util.isExitsSdcard()) {
				String st = getResources().getString(R.string.sd_card_does_not_exist);
				Toast.makeText(getApplicationContext(), st, Toast.LENGTH_LONG)
						.show();
				return;
			}

			// Time-stamped name under IMAGE_DIR. The parent folders are created first so the
			// camera app can write the file; request 18 is read in onActivityResult.
			cameraFile = new File(AppDirs.IMAGE_DIR, "camera_"
					+ System.currentTimeMillis() + ".jpg");
			cameraFile.getParentFile().mkdirs();
			
			startActivityForResult(
					new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
							MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
							18);
		}

	// 停止录音
	void stopVoiceRecording(View recordButton, MotionEvent event) {
		// Stops the recording, hides the overlay, releases the recorder and stops the timer, then
		// decides whether to keep the clip.
		isRecording = false;
		recordButton.setPressed(false);
		recordingContainer.setVisibility(View.INVISIBLE);

		VoiceRecorder.getInstance(AppDirs.VOICE_DIR).release();
		voiceTimer.stop();

		// Releasing above the button's top edge (negative y) cancels the clip instead of sending
		// it.
		if (event.getY() < 0) {
			VoiceRecorder.getInstance(AppDirs.VOICE_DIR).cancel();
			return;
		}

		String st4 = getResources().getString(R.string.Recording_without_permission);
		String st5 = getResources().getString(R.string.The_recording_time_is_too_short);
		String st6 = getResources().getString(R.string.send_failure_please);
		try {
			// 判断录音时长
			if (voiceTimer.getSave()) {
				// When the timer reports the clip as long enough, it is uploaded with sendType 2,
				// so the upload reply renames it and sends it as voice.
				HashMap<String, File> fileParam = new HashMap<String, File>();
				fileParam.put("file", new File(VoiceRecorder.getInstance(
						AppDirs.VOICE_DIR).getCurrentFilePath()));

				// 发送语音
				sendType = 2;

				new UploadFileTask(this, handler, fileParam,
						false, 4);
				
			} else {
				ToastUtil.toastshort(this,
						getResources().getString(R.string.time_too_short));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, st6, 0).show();
		}
	}
	private void initExpressionPages() {
		// Pages hold 28 emoticons each, and a second page appears only when the registry has more
		// than 28. For example, 40 entries give page one with 0 to 27 and page two with 28 to 39.
		List<View> views = new ArrayList<View>();
		
		views.add(createExpressionPage(1));
		
		if (EmoticonRegistry.getInstall().getEmoticeMap().size() > 28) {
			views.add(createExpressionPage(2));
		}
		
		ExpressionPagerAdapter vPagerAdapter = new ExpressionPagerAdapter(views);

		expressionPager.setAdapter(vPagerAdapter);
	}
	
	private View createExpressionPage(int level) {
		// Level 1 takes up to the first 28 entries and any other level takes the rest from index
		// 28; item clicks go to ExpressionItemClickListener together with this page's adapter.
		View view = View.inflate(this, R.layout.layout_gridview_expression,
				null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<NativeEmo> list;
		if (level == 1) {
			list = EmoticonRegistry.getInstall().getEmoticeMap().subList(0,
					Math.min(28, EmoticonRegistry.getInstall().getEmoticeMap().size()));
		} else {
			list = EmoticonRegistry
					.getInstall()
					.getEmoticeMap()
					.subList(28,
							EmoticonRegistry.getInstall().getEmoticeMap().size());
		}
		ExpressionAdapter gridAdapter = new ExpressionAdapter(this, 1, list);
		gv.setAdapter(gridAdapter);
		gv.setOnItemClickListener(new ExpressionItemClickListener(this, gridAdapter));
		return view;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Handles a message delivered by intent to the running screen. Type 1 is accepted only
		// from the current chat target. Type 2 is accepted only for this group and only when the
		// current user did not send it, which skips copies of the user's own messages. Accepted
		// messages go to the handler as MSG_NEW_MESSAGE.
		super.onNewIntent(intent);
		
		if(intent==null) return;
		
		ChatObj newMsg = (ChatObj)intent.getSerializableExtra("INTENT_CHAT_OBJ_KEY");
		newMsgType = intent.getIntExtra("INTENT_NEW_MSG_TYPE_KEY", 0);
		if(newMsgType==1){
			if(newMsg.getFrom_user_id().equals(toChatObj.getId())){
				newMsg.setValue(newMsg);
				
				Message msg = handler.obtainMessage();
				msg.obj = newMsg;
				msg.what = MSG_NEW_MESSAGE;
				handler.sendMessage(msg);
			}
		} else if(newMsgType==2){
			if(newMsg.getTo_group_id().equals(toChatObj.getId())&&
					!newMsg.getFrom_user_id().equals(userId)){
				newMsg.setValue(newMsg);
				
				Message msg = handler.obtainMessage();
				msg.obj = newMsg;
				msg.what = MSG_NEW_MESSAGE;
				handler.sendMessage(msg);
			}	
		}
}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes through finishWithResult so the caller gets the read result, and false is
		// returned instead of passing the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finishWithResult();
			 return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		// Clears the chat notification every time the screen comes back to the front.
		super.onResume();
		clearNotification();
	}

	private void clearNotification() {
		// 获取到通知栏管理器
		String tag = SharedPrefs.getInstance(ChatActivity.this).getString("user_id");
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(tag, 1);
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the receiver set up in initData and shuts down the shared media player
		// before the base teardown.
		if (newMsgReceiver != null) {
			unregisterReceiver(newMsgReceiver);
		}
		
		MediaPlayerManager.destory();
		
		super.onDestroy();
	}

	private void registerNewMsgReceiver() {
		// One receiver covers new messages and group renames; priority 100 puts it ahead of
		// receivers with lower priority for ordered broadcasts.
		newMsgReceiver = new NewMsgReceiver(
				this);
		
		IntentFilter intentFilter = new IntentFilter("BROADCAST_NEW_MSG_KEY");
		intentFilter.addAction("BROADCAST_MODI_GROUP_NAME_KEY");
		intentFilter.setPriority(100);
		registerReceiver(newMsgReceiver, intentFilter);
	}
}
