/*
 * Edits the user's profile (avatar, nickname, about text, gender and tags), starting from values
 * cached in AppPreferences and saving them to the server and the cache. loadUserInfo fills the
 * screen, and edits arrive through onActivityResult from the edit, tag and image screens, and from
 * the gender dialog. saveUserInfo copies the screen into the fields and either uploads the cropped
 * avatar first (message 1, whose URL feeds the update) or sends the update directly (message 2).
 * handleMessage then caches the values, broadcasts and finishes. Leaving goes through confirmExit,
 * which offers saving when hasChanges finds a difference.
 */
package com.alvovik.educationarea.ui.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.FileUploadTask;
import com.alvovik.educationarea.business.api.UpdateUserTask;
import com.alvovik.educationarea.business.request.UpdateUserReq;
import com.alvovik.educationarea.logic.TagManager;
import com.alvovik.educationarea.logic.TagMatcher;
import com.alvovik.educationarea.model.UserNameEditObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.bbs.BbsTagActivity;
import com.alvovik.educationarea.ui.dialog.OnMyDialogClickListener;
import com.alvovik.educationarea.ui.dialog.SaveUseInfoDialog;
import com.alvovik.educationarea.util.AppConfig2;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.BitmapUtil;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.CircleImageView;

import java.io.File;
import java.util.HashMap;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btn_back;

	private TextView btn_submit;
	private RelativeLayout userimag;
	private CircleImageView userhead;
	private RelativeLayout abouttext;
	private TextView txt_personremark;
	private TextView phonenum;

	private RelativeLayout choosetag;
	private TextView userchosetag;
	private RelativeLayout nickname;
	private TextView txt_nickname;
	private RelativeLayout sex;
	TextView txt_sex;

	private LayoutInflater inflater;
	private Dialog pickDialog;
	/**
	 * Request codes matched in onActivityResult; the edit screens use 1 and the tag screen 6.
	 */
	public static final int REQUEST_PICK_IMAGE = 2;
	public static final int REQUEST_CAPTURE_IMAGE = 3;
	public static final int REQUEST_CROP_IMAGE = 4;
	/**
	 * Cropped avatar from the crop screen. Non-null means a new avatar is pending: saveUserInfo
	 * uploads it and hasChanges reports a change.
	 */
	private Bitmap userImage;

	private boolean avatarChanged;

	private String headUrl;
	/**
	 * Stored avatar path, appended to fileDownloadUrl for display.
	 */
	private String headImg = "";
	private String userId = null;

	private String gender = null;
	private String nickName = null;
	private String about = null;
	private String userPhone = null;
	private String userLabelIds = null;

	/**
	 * Tag ids last loaded or saved, compared with okids to detect tag edits.
	 */
	private int[] tagIds = new int[0];

	private TagManager tm = new TagManager();
	private SaveUseInfoDialog saveDialog; // 保存对弹出框
	/**
	 * Tag ids currently shown on screen, replaced by each tag picker result.
	 */
	private int[] okids = new int[0];
	private String ids;

	@Override
	public int getContentView() {
		return R.layout.activity_user_info;
	}

	@Override
	public void initView() {

		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_submit = (TextView) findViewById(R.id.btn_submit);

		nickname = (RelativeLayout) findViewById(R.id.user_nickname);
		choosetag = (RelativeLayout) findViewById(R.id.user_choosetag);
		userchosetag = (TextView) findViewById(R.id.userchosetag);
		sex = (RelativeLayout) findViewById(R.id.user_sex);
		txt_sex = (TextView) findViewById(R.id.txt_sex);
		abouttext = (RelativeLayout) findViewById(R.id.user_abouttext);
		userimag = (RelativeLayout) findViewById(R.id.user_image);
		txt_personremark = (TextView) findViewById(R.id.txt_personremark);
		userhead = (CircleImageView) findViewById(R.id.userhead);

		phonenum = (TextView) findViewById(R.id.phonenum);
		txt_nickname = (TextView) findViewById(R.id.txt_nickname);

		getLayoutInflater();
		inflater = LayoutInflater.from(this);
		// The dialog buttons are wired to this activity's onClick. createImageDirs makes sure the
		// folder for the avatar file exists before any capture or crop writes to it.
		initPickDialog();
		createImageDirs();

	}

	@Override
	public void initData() {

		loadUserInfo();
	}

	@Override
	public void initEvent() {

		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		choosetag.setOnClickListener(this);

		nickname.setOnClickListener(this);

		sex.setOnClickListener(this);
		abouttext.setOnClickListener(this);
		userimag.setOnClickListener(this);

	}

	@Override
	protected void handleMessage(Message msg) {
		// Every message closes the progress dialog first.
		closeProgressDialog();
		switch (msg.what) {
		case 1:
			// msg.obj carries the uploaded file's URL, which is passed as both head fields of the
			// update; the update reports back as message 2.
			headUrl = (String) msg.obj;
			UpdateUserReq userInfoReq = new UpdateUserReq(userId, nickName, about, gender, headUrl, headUrl, tagIds);
			new UpdateUserTask(UserInfoActivity.this, handler, userInfoReq, true, 2);
			break;
		case 2:
			// The avatar key is overwritten only when an upload returned a URL, so a text-only
			// save keeps the cached avatar.
			if (headUrl != null && !headUrl.equals("")) {
				AppPreferences.getInstance(this).save("USER_HEAD_IMG", headUrl);
			}
			AppPreferences.getInstance(this).save("USER_GENDER", gender);
			AppPreferences.getInstance(this).save("USER_NAME", nickName);
			AppPreferences.getInstance(this).save("USER_ABOUT", about);
			// Tags are cached as a JSON int array, the form loadUserInfo parses, e.g. {3,7}
			// becomes [3,7].
			String userLablesId = new Gson().toJson(tagIds, new TypeToken<int[]>() {
			}.getType());
			Logger.D("userInfo.getLable_id():" + userLablesId);
			AppPreferences.getInstance(this).save("USER_LABLE_ID", userLablesId);
			Intent intent = new Intent();
			// Result 2 tells the caller the profile changed, and the broadcasts let screens
			// listening for these actions refresh.
			setResult(2);
			sendBroadcast(new Intent("BROADCAST_USER_TAG_MODOFI_ACTIVITY"));
			sendBroadcast(new Intent("BROADCAST_USER_MY_NUM_ACTIVITY"));
			finish();
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			confirmExit();
			break;
		case R.id.btn_submit:
			saveUserInfo();
			break;
		case R.id.user_choosetag:
			// 标签选择，跳转
			Intent tagIntent = new Intent(UserInfoActivity.this, BbsTagActivity.class);
			tagIntent.putExtra("INTENT_BBS_TAG_KEY", true);
			// The tag screen answers with result code 3, which onActivityResult handles whatever
			// the request code.
			startActivityForResult(tagIntent, 6);
			break;

		case R.id.user_nickname:
			Intent editnick = new Intent(UserInfoActivity.this, EditActivity.class);
			// Type 0 marks a nickname edit and 1 the about text; onActivityResult expects the
			// object back under the same key with result 5.
			UserNameEditObj u = new UserNameEditObj(0, txt_nickname.getText().toString().trim());
			editnick.putExtra("INTENT_EDIT_USERNICK_KEY", u);
			startActivityForResult(editnick, 1);
			break;
		case R.id.user_sex:
			showGenderDialog();
			break;
		case R.id.user_abouttext:
			Intent edit = new Intent(UserInfoActivity.this, EditActivity.class);
			UserNameEditObj uo = new UserNameEditObj(1, txt_personremark.getText().toString().trim());
			edit.putExtra("INTENT_EDIT_USERNICK_KEY", uo);
			startActivityForResult(edit, 1);
			break;

		case R.id.user_image:
			// Shows the chooser only if it is not already up.
			if (pickDialog != null && !pickDialog.isShowing()) {
				pickDialog.show();
			}
			break;
		case R.id.btn_pick_image:
			pickDialog.cancel();
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
			break;
		case R.id.btn_capture_image:
			pickDialog.cancel();
			String state = Environment.getExternalStorageState();
			// Capture writes to the fixed avatar file on external storage, so it runs only when
			// storage is mounted; otherwise a long toast is shown.
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(AppConfig2.imageDir + "user_imghead.jpg")));
				startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
			} else {
				Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_cancel_capture:
			if (pickDialog != null && pickDialog.isShowing()) {
				pickDialog.cancel();
			}
			break;
		}
	}

	final void saveUserInfo() {
		// The tags picked on screen are the ones sent.
		tagIds = okids;
		// Screen values replace the fields, so handleMessage later caches exactly what was sent.
		about = txt_personremark.getText().toString().trim();
		nickName = txt_nickname.getText().toString().trim();
		gender = txt_sex.getText().toString().trim();
		// A pending avatar is uploaded from the file saved in onActivityResult, not from the
		// bitmap; the update follows in message 1 once the URL is known.
		if (userImage != null) {
			String path = AppConfig2.imageDir + "user_imghead.jpg";
			HashMap<String, File> fileMap = new HashMap<String, File>();
			fileMap.put(ApiUrls.fileParam, new File(path));
			new FileUploadTask(UserInfoActivity.this, handler, fileMap, true, 1);
		} else {
			// Without a new avatar both head fields are sent as null.
			UpdateUserReq userInfoReq = new UpdateUserReq(userId, nickName, about, gender, null, null, tagIds);
			new UpdateUserTask(UserInfoActivity.this, handler, userInfoReq, true, 2);
		}

	}

	private void loadUserInfo() {
		headImg = AppPreferences.getInstance(this).getString("USER_HEAD_IMG");
		gender = AppPreferences.getInstance(this).getString("USER_GENDER");
		userId = AppPreferences.getInstance(this).getString("USER_ID");
		nickName = AppPreferences.getInstance(this).getString("USER_NAME");
		about = AppPreferences.getInstance(this).getString("USER_ABOUT");
		userPhone = AppPreferences.getInstance(this).getString("USER_PHONE");
		userLabelIds = AppPreferences.getInstance(this).getString("USER_LABLE_ID");

		// Stored tags look like [3,7]. Each id's title comes from getTag and is joined with
		// commas, and substring drops the trailing comma, so titles A and B give "A,B".
		if (userLabelIds != null && !userLabelIds.equals("")) {
			tagIds = new Gson().fromJson(userLabelIds, new TypeToken<int[]>() {
			}.getType());
			if (tagIds != null && tagIds.length > 0) {
				String text = "";
				for (int i = 0; i < tagIds.length; i++) {
					text += tm.getTag(this, tagIds[i]).getTitle() + ",";
				}
				userchosetag.setText(text.substring(0, text.length() - 1));
			}
			// okids starts equal to tagIds, so hasChanges sees no tag edit until the picker
			// returns.
			okids = tagIds;
		}
		String imgSrc = ApiUrls.fileDownloadUrl + headImg;
		int defaultAvatar = R.drawable.avatar_def;
		display(userhead, UserInfoActivity.this, imgSrc, defaultAvatar, 2);
		txt_sex.setText(gender);
		txt_nickname.setText(nickName);
		txt_personremark.setText(about);
		phonenum.setText(userPhone);
	}

	/**
	 * Returns true at the first difference, checked in this order: new avatar, tags, nickname,
	 * gender, about. When the tags differ it also sets tagIds to okids before returning.
	 */
	private boolean hasChanges() {
		boolean tagsCheck = true;
		boolean nickNameCheck = true;
		boolean sexCheck = true;
		boolean s_about = true;
		String about2 = txt_personremark.getText().toString().trim();
		String name = txt_nickname.getText().toString().trim();
		String sex = txt_sex.getText().toString().trim();

		Logger.D("s_about:" + about2);
		Logger.D("s_name:" + name);
		Logger.D("name:" + nickName);
		Logger.D("s_gender:" + sex);

		if (userImage != null) {
			Logger.D("bitmap");
			return true;
		}
		TagMatcher m = new TagMatcher();
		tagsCheck = !m.tagsIsEquals(tagIds, okids);
		if (tagsCheck) {
			tagIds = okids;
			Logger.D("tagsIsEquals");
			return true;
		}
		// nickName holds the loaded value until saveUserInfo copies the screen into it.
		nickNameCheck = !name.equals(nickName);
		if (nickNameCheck) {
			Logger.D("s_name");
			return true;
		}
		sexCheck = !sex.equals(AppPreferences.getInstance(this).getString("USER_GENDER"));
		// Compares the displayed text with the stored gender, since the gender dialog overwrites
		// the gender field with "0" or "1".
		if (sexCheck) {
			Logger.D("s_gender");
			return true;
		}
		// about likewise holds the loaded text until a save runs.
		s_about = !about2.equals(about);
		if (s_about) {
			Logger.D("s_about");
			return true;
		}
		return false;
	}

	/**
	 * Result 3 from the tag screen is handled on its own. Any other reply goes through the image
	 * chain (pick or capture, then crop with request 4) and then the result-5 text-edit check.
	 */
	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// result code 3 carries the tags chosen in BbsTagActivity
		if (result == 3) {
			onTagsPicked(data);
		} else {
			if (request == REQUEST_PICK_IMAGE) {
				// A cancelled pick returns no data.
				if (data == null)
					return;
				Uri uri = data.getData();
				cropImage(uri, REQUEST_CROP_IMAGE, this);
			} else if (request == REQUEST_CAPTURE_IMAGE) {
				if (result != RESULT_OK)
					return;
				// The camera wrote to the file given as EXTRA_OUTPUT, so the crop reads from that
				// same file.
				File image = new File(AppConfig2.imageDir + "user_imghead.jpg");
				Uri uri = Uri.fromFile(image);
				cropImage(uri, REQUEST_CROP_IMAGE, this);
			} else if (request == REQUEST_CROP_IMAGE) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// return-data was requested, so the crop result comes back as a bitmap
						// under "data". It is saved to the fixed file that saveUserInfo uploads.
						userImage = (Bitmap) extras.getParcelable("data");
						if (userImage != null) {
							String fileName = AppConfig2.imageDir + "user_imghead.jpg";
							BitmapUtil.saveBitmap(userImage, fileName);
							userhead.setImageBitmap(userImage);
							if (userImage != null) {
								avatarChanged = true;
							}
							if (!userImage.isRecycled()) {
								userImage.isRecycled();
							}
						}
					} else {
						userhead.setImageResource(R.drawable.avatar_def);
					}
				} else if (result == RESULT_OK) {
					userhead.setImageResource(R.drawable.avatar_def);
				}
			}
			switch (result) {
			case 5:
				// Result 5 carries the edited text back; type 0 updates the nickname and any other
				// type the about text.
				UserNameEditObj nameObj = (UserNameEditObj) data.getSerializableExtra("INTENT_EDIT_USERNICK_KEY");
				if (nameObj.getType() == 0) {
					txt_nickname.setText(nameObj.getContent());
				} else {
					txt_personremark.setText(nameObj.getContent());
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Parses the picker's comma-separated ids, so "3,7" gives okids {3,7} and a label of both
	 * titles joined by a comma. A missing or empty string clears okids and the label, and a
	 * non-numeric part makes Integer.valueOf throw NumberFormatException.
	 */
	private void onTagsPicked(Intent data) {
		int[] ints = new int[0];
		okids = ints;
		ids = data.getStringExtra("INTENT_BBS_TAG_OBJ");
		if (ids != null && !ids.equals("")) {
			String[] split;
			// A string without commas becomes a one-element array.
			if (ids.contains(",")) {
				split = ids.split(",");
			} else {
				split = new String[] { ids };
			}
			okids = new int[split.length];
			String text = "";
			for (int i = 0; i < split.length; i++) {
				Logger.D("getBbsTags:" + split[i]);
				okids[i] = Integer.valueOf(split[i]);
				text += tm.getTag(this, okids[i]).getTitle() + ",";
			}
			userchosetag.setText(text.substring(0, text.length() - 1));
		} else {
			userchosetag.setText("");
		}

	}

	private void initPickDialog() {
		View pickView = getLayoutInflater().inflate(R.layout.dialog_pick_image, null);
		pickView.findViewById(R.id.btn_pick_image).setOnClickListener(this);
		pickView.findViewById(R.id.btn_capture_image).setOnClickListener(this);
		pickView.findViewById(R.id.btn_cancel_capture).setOnClickListener(this);
		pickDialog = createPickDialog(this, pickView, R.style.MyActivityDialogStyle,
				R.style.MyActivityDialogBottomAnimation, false);
	}

	/**
	 * Builds a full-width dialog whose content wraps its height. With moveWithKeyBoard false, y is
	 * set to the display height, which places it against the bottom edge; this class always passes
	 * false.
	 */
	private Dialog createPickDialog(Activity context, View layoutRes, int themeResId, int animResId, boolean moveWithKeyBoard) {
		pickDialog = new Dialog(context, themeResId);
		pickDialog.requestWindowFeature(1);
		pickDialog.setContentView(layoutRes, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = pickDialog.getWindow();
		window.setWindowAnimations(animResId);
		WindowManager.LayoutParams p = window.getAttributes();
		p.x = 0;
		if (moveWithKeyBoard) {
			p.gravity = 16;
		} else {
			p.y = context.getWindowManager().getDefaultDisplay().getHeight();
		}
		p.width = ViewGroup.LayoutParams.MATCH_PARENT;
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		pickDialog.onWindowAttributesChanged(p);
		// Touching outside does not dismiss it; the cancel button does.
		pickDialog.setCanceledOnTouchOutside(false);
		return pickDialog;
	}

	/**
	 * mkdir makes one level at a time, so the root folder is made before the image folder inside
	 * it.
	 */
	private void createImageDirs() {
		File appDir = new File(AppConfig2.rootDir);
		File imageDir = new File(AppConfig2.imageDir);
		if (!appDir.exists())
			appDir.mkdir();
		if (!imageDir.exists())
			imageDir.mkdir();
	}

	/**
	 * The parameter named outputX is used as the request code for startActivityForResult, not as a
	 * size. The crop is fixed at 1:1 and 300 by 300.
	 */
	private void cropImage(Uri uri, int outputX, Activity activity) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, outputX);
	}

	/**
	 * Index of the preselected gender item, updated on each choice.
	 */
	int sex_which;

	/**
	 * Preselects the second item when the label already shows it, otherwise the first. A choice
	 * writes the item text to the label and its index, "0" or "1", into gender.
	 */
	private void showGenderDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("性别");
		final String[] items = new String[] { "男", "女" };
		sex_which = 0;
		if (txt_sex.getText().toString().trim().equals(items[1])) {
			sex_which = 1;
		}
		dialogBuilder.setSingleChoiceItems(items, sex_which, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				txt_sex.setText(items[which]);
				gender = which + "";
				sex_which = which;
			}
		});
		dialogBuilder.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the same confirmExit as the back button and consumes the
		// event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * When something changed, shows the save dialog: the right choice saves and the screen closes
	 * on message 2, while the other finishes without saving. The listener is set again after each
	 * show.
	 */
	private void confirmExit() {
		boolean hasChanges = hasChanges();
		if (hasChanges) {
			if (saveDialog == null) {
				saveDialog = new SaveUseInfoDialog();
			}
			saveDialog.show(getSupportFragmentManager(), "saveUseInfoDialog");
			saveDialog.setOnMyDialogClickListener(new OnMyDialogClickListener() {

				@Override
				public void OnClick(boolean isRight) {
					if (isRight) {
						saveUserInfo();
					} else {
						finish();
					}
				}

			});
		} else {
			finish();
		}
	}

}
