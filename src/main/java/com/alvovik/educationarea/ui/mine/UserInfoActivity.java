/*
 * Profile editing screen. It shows the name, gender, level, about text, phone and avatar from
 * SharedPrefs and lets the user change the name and about text through EditActivity, the gender
 * through a dialog and the avatar through the camera or gallery. A pending new avatar is any
 * non-empty avatar_file_path preference, which onResume reads into avatarPath. On save, that file
 * is uploaded first and the response arrives as message 19; the response body becomes the file id,
 * and then the profile update is sent and its reply arrives as message 18. A successful update
 * stores the user, clears avatar_file_path and finishes; leaving with unsaved changes asks for
 * confirmation first.
 */
package com.alvovik.educationarea.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiConfig;
import com.alvovik.educationarea.business.request.UserInfo;
import com.alvovik.educationarea.business.task.UpdateUserInfoTask;
import com.alvovik.educationarea.business.task.UploadFileTask;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.GiveUpUserInfoModifDialog;
import com.alvovik.educationarea.ui.startpage.UserInfoSaver;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.util.SharedPrefs;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.util.AppDirs;
import com.alvovik.educationarea.util.AppLogger;
import com.alvovik.educationarea.widget.CircleImageView;
import com.alvovik.educationarea.widget.LoadingDialog;
import com.alvovik.educationarea.widget.OnPopupButtonClickListener;
import com.alvovik.educationarea.widget.PhotoPickerPopup;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own rows and for the camera and gallery buttons of
 * PhotoPickerPopup; task results come back through the inherited handler into handleMessage.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, OnPopupButtonClickListener {
    public static final String TAG = UserInfoActivity.class.getSimpleName();

    //返回
    private  ImageView backButton;
    //完成
    private TextView addButton;
    //性别
    private RelativeLayout sexLayout;
    //级别
    private TextView levelView;
    //用户名
    private RelativeLayout userNameLayout;
    //简介
    private RelativeLayout aboutLayout;
    //头像
    private RelativeLayout imageLayout;
    //头像
    private CircleImageView headImage;
    private LoadingDialog dialog;
    private TextView userNameView;
    private TextView aboutView;
    TextView sexView;
    private TextView phoneView;

    private String name;
    private String gender;
    private String about;

    /**
     * Gender as stored in preferences, or the displayed label when none was stored;
     * isUserInfoChanged compares the shown gender against it.
     */
    private String genderText = "";
    /**
     * Checked row of the gender dialog and input to Md5Util.getSex. It is 0 for 男 or no stored
     * gender and 1 for 女, stays -1 for any other stored value, and UserInfoGenderDialogListener
     * updates it.
     */
    int genderIndex = -1;
    /**
     * Local path of a pending avatar, or the server avatar id when none is pending; onResume sets
     * it each time.
     */
    private String avatarPath;
    private GiveUpUserInfoModifDialog giveUpDialog;

    /**
     * The camera writes to file.jpg under the app root directory; setOnCameraClickListener creates
     * this directory and file if they are missing.
     */
    private File photoDir = new File(AppDirs.rootDir);
    private File photoFile = new File(AppDirs.rootDir + "/file.jpg");
    /**
     * Server id of the uploaded avatar, taken from the upload response. It stays null when only
     * text is saved, and JSONObject.put removes a key whose value is null.
     */
    private String avatarFileId;

    @Override
    public int getContentView() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back);
        addButton= (TextView) findViewById(R.id.add);
        sexLayout = (RelativeLayout) findViewById(R.id.rlSex);
        sexView = (TextView) findViewById(R.id.tvSex);
        levelView = (TextView) findViewById(R.id.tvLevel);
        userNameLayout= (RelativeLayout) findViewById(R.id.rlUserName);
        aboutLayout = (RelativeLayout) findViewById(R.id.rlAbout);
        imageLayout = (RelativeLayout) findViewById(R.id.rlImage);

        // The gender branch below calls equals on this value, so it relies on getString returning
        // a non-null string.
        genderText = SharedPrefs.getInstance(UserInfoActivity.this).getString("gender");
        headImage = (CircleImageView) findViewById(R.id.personal_head_imageview);
        userNameView= (TextView) findViewById(R.id.userName);
        aboutView= (TextView) findViewById(R.id.tvAbout);
        phoneView= (TextView) findViewById(R.id.phoneNum);

        // An empty value counts as male. For example, a stored 女 gives 1, no stored gender gives
        // 0, and any other stored value leaves -1.
        if (genderText.equals("男") || TextUtils.isEmpty(genderText)) {
            genderIndex = 0;
        }else if (genderText.equals("女")){
            genderIndex = 1;
        }
    }

    @Override
    public void initData() {
        // Relies on initView having set genderIndex. With no stored gender, genderText is then
        // filled from this label, so the gender alone never counts as changed.
        sexView.setText(Md5Util.getSex(genderIndex));
        if (TextUtils.isEmpty(genderText)) {
            genderText = sexView.getText().toString();
        }
        // Level is shown with the 级 suffix; a stored 3 gives 3级.
        levelView.setText(SharedPrefs.getInstance(UserInfoActivity.this).getInt("user_level")+"级");
        userNameView.setText(SharedPrefs.getInstance(UserInfoActivity.this).getString("user_name"));
        aboutView.setText(SharedPrefs.getInstance(UserInfoActivity.this).getString("user_about"));
        phoneView.setText(SharedPrefs.getInstance(UserInfoActivity.this).getString("phone"));
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message message) {
        // Every result closes the progress dialog first, whichever code it carries.
        closeProgressDialog();
        switch (message.what) {
            case 18:
                UserInfo userResponse = (UserInfo) message.obj;
                // An empty error means success. The returned user replaces the stored one, and the
                // pending avatar path is cleared so it is not uploaded again before the screen
                // closes.
                if (TextUtils.isEmpty(userResponse.getError())) {
                    UserInfoSaver.saveUserInfo(UserInfoActivity.this, userResponse);
                    SharedPrefs.getInstance(UserInfoActivity.this).save("avatar_file_path", "");
                    finish();
                } else {
                    ToastUtils.showToast(UserInfoActivity.this, userResponse.getMessage());
                }
                break;
            // 19 is the code given to UploadFileTask. The whole body becomes the file id unless it
            // contains "error" and parses as JSON with a non-null error. If it contains "error"
            // but is not JSON, the upload is reported as failed and nothing is submitted.
            case 19:
                if (null != message.obj) {
                    try {
                        if (message.obj.toString().indexOf("error")> -1){
                            JSONObject jsonObject = new JSONObject(message.obj.toString());
                            if (!jsonObject.isNull("error")){
                                ToastUtils.showToast(UserInfoActivity.this,"图片上传失败!");
                            }else {
                                avatarFileId = message.obj.toString();
                                submitUserInfo();
                            }
                        }else {
                            avatarFileId = message.obj.toString();
                            submitUserInfo();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(UserInfoActivity.this,"图片上传失败!");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The intent and bundle are built on every click but only the name and about branches fill
        // them.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                handleBack();
                break;
            case R.id.add:
                // A non-empty value means a new picture is waiting; with none and no text change,
                // nothing is sent.
                String newAvatar = SharedPrefs.getInstance(UserInfoActivity.this).getString("avatar_file_path");
                if (TextUtils.isEmpty(newAvatar) && !isUserInfoChanged()){
                    ToastUtils.showToast(UserInfoActivity.this,"对不起你未做任何修改！");
                }else {
                    if (!TextUtils.isEmpty(newAvatar)){
                        HashMap<String, File> params = new HashMap<>();
                        // Uploads avatarPath, which onResume filled from this same preference; the
                        // result comes back as message 19, which then calls submitUserInfo.
                        params.put("file", new File(avatarPath));
                        new UploadFileTask(this, handler, params, true, 19);
                    }else {
                        submitUserInfo();
                    }
                }
                break;
            case R.id.rlImage:
                PhotoPickerPopup popu = new PhotoPickerPopup();
                // The popup is anchored to the avatar view, and its camera and gallery buttons
                // call back into this activity.
                popu.getPopupWindows(this, headImage, getString(R.string.popu_camera_text), getString(R.string.popu_Photo_text));
                popu.setOnButtonClickListener(this);
                break;
            case R.id.rlUserName:
                intent.setClass(UserInfoActivity.this, EditActivity.class);
                bundle.putString("EditType", "edit_name");
                bundle.putString("edit_content", userNameView.getText().toString().trim());
                intent.putExtras(bundle);
                // The name and about editors both use request code 3; onActivityResult tells them
                // apart by the returned EditType.
                startActivityForResult(intent, 3);
                break;
            case R.id.rlSex:
                showGenderDialog();
                break;
            case R.id.rlAbout:
                intent.setClass(UserInfoActivity.this, EditActivity.class);
                bundle.putString("EditType", "edit_about");
                bundle.putString("edit_content", aboutView.getText().toString().trim());
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;
            case R.id.dialog_left_btn:
                // Drops the pending avatar and leaves, the same path handleBack takes when nothing
                // changed.
                SharedPrefs.getInstance(UserInfoActivity.this).save("avatar_file_path","");
                dialog.dismiss();
                finish();
                break;
            case R.id.dialog_right_btn:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the shown name, about text and gender label with the stored user id. The uploaded file
     * id, if any, is used for both the avatar and its thumbnail, and the reply arrives as message
     * 18.
     */
    private void submitUserInfo(){
        name = userNameView.getText().toString();
        about = aboutView.getText().toString();
        gender = sexView.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("id", SharedPrefs.getInstance(UserInfoActivity.this).getString("user_id"));
            jsonObject.put("about", about);
            jsonObject.put("gender", gender);
            jsonObject.put("avatar_file_id", avatarFileId);
            jsonObject.put("avatar_thumb_file_id",avatarFileId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new UpdateUserInfoTask(UserInfoActivity.this, handler, jsonObject.toString(), false, 18);
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);//创建构建器
        builder.setTitle("性别");// 设置对话框标题
        // The order must match genderIndex: row 0 is 男 and row 1 is 女, and an index of -1 opens
        // the dialog with no row checked.
        final String genderList[] = new String[]{
                "男","女"

        };
        builder.setSingleChoiceItems(genderList, genderIndex, new UserInfoGenderDialogListener(UserInfoActivity.this, genderList));
        builder.show();
    }

    /**判断用户信息是否改变了*/
    private boolean isUserInfoChanged(){
        String name = userNameView.getText().toString();
        String about = aboutView.getText().toString();
        String gender = sexView.getText().toString();
        if (!name.equals(SharedPrefs.getInstance(UserInfoActivity.this).getString("user_name")) || !about.equals(SharedPrefs.getInstance(UserInfoActivity.this).getString("user_about"))
                || !gender.equals(genderText)
                || !avatarPath.equals(SharedPrefs.getInstance(UserInfoActivity.this).getString("avatar_file_id"))){
            return true;
        }
        return false;
    }

    /**
     * Runs each time the screen returns, for example after the photo screens, so a newly stored
     * avatar_file_path is picked up and shown from the file. Otherwise the stored id is appended
     * to ApiConfig.baseUrl and loaded with a placeholder drawable.
     */
    @Override
    public void onResume() {
        super.onResume();
        avatarPath = SharedPrefs.getInstance(UserInfoActivity.this).getString("avatar_file_path");
        if (!TextUtils.isEmpty(avatarPath)){
            ImageLoader.getInstance().displayImage("file://" + avatarPath, headImage);
        }else {
            avatarPath = SharedPrefs.getInstance(UserInfoActivity.this).getString("avatar_file_id");
            ImageLoader.getInstance().displayImage(ApiConfig.baseUrl + avatarPath, headImage, getDisplayImageOptions(R.drawable.app_panel_friendcard_icon));
        }

    }

    @Override
    public void setOnCameraClickListener(View v) {
        // Capture needs mounted external storage. The directory and an empty file are created
        // first so the camera can write to the file URI; a failure to create the file is only
        // logged.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 判断SDCard是否存在
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            if (!photoFile.exists()) {
                try {
                    photoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            // Request code 1 marks the camera result in onActivityResult.
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showToast(UserInfoActivity.this, "请检查SD是否正常！");
        }
    }

    @Override
    public void setOnphotoClickListener(View v) {
        Intent intent = new Intent(this, PhotoGroupActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.error(TAG, requestCode + ">>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // When the camera returns successfully, the taken photo goes to PhotoShowActivity under
        // request code 2; this method does not handle that result itself.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.setClass(this, PhotoShowActivity.class);
            intent.putExtra("image_path", photoFile.getAbsolutePath());
            startActivityForResult(intent, 2);
        }

        // Code 3 comes from an edit screen. A missing or empty edit_content leaves both fields as
        // they are.
        if (requestCode == 3 && data != null && !TextUtils.isEmpty(data.getStringExtra("edit_content"))) {
            String content = data.getStringExtra("edit_content");
            // Calls equals on EditType, so any result carrying edit_content must also carry
            // EditType.
            if (data.getStringExtra("EditType").equals("edit_name")){
                userNameView.setText(content);
            }
            if (data.getStringExtra("EditType").equals("edit_about")){
                aboutView.setText(content);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same change check as the back button and is consumed here.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 处理返回 **/
    private void handleBack() {
        // With no change, the pending avatar path is cleared and the screen closes. With a change,
        // the user is asked first, and UserInfoGiveUpListener does the same clearing on
        // confirmation.
        if (isUserInfoChanged()){
            showGiveUpDialog();
        }else{
            SharedPrefs.getInstance(UserInfoActivity.this).save("avatar_file_path","");
            finish();
        }
    }

    /**
     * 显示放弃对话框
     */
    private void showGiveUpDialog() {
        // The dialog and its listener are created once and reused on later back presses.
        if (null == giveUpDialog) {
            giveUpDialog = new GiveUpUserInfoModifDialog();
            giveUpDialog.setOnSureListener(new UserInfoGiveUpListener(UserInfoActivity.this));
        }
        giveUpDialog.show(getSupportFragmentManager(), "loginDialog");
    }
}
