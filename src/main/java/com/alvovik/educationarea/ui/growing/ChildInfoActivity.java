/*
 * Edits the child profile kept as JSON in preferences. It loads that profile into the form and
 * lets the user choose gender from a dialog, grade and class from a picker fed by an asset file,
 * and an avatar from the gallery or camera followed by the system crop. On save the input is
 * validated. If a new avatar was cropped, it is uploaded first (task tag 1) and the returned path
 * starts the profile update (tag 2); otherwise the update is sent at once with the existing
 * avatar. The tag-2 result is written back to preferences, and the activity finishes. The file
 * user_imghead.jpg in the image directory is shared by camera output, the saved crop and the
 * upload.
 */
package com.alvovik.educationarea.ui.growing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.FileUploadTask;
import com.alvovik.educationarea.business.api.UpdateChildTask;
import com.alvovik.educationarea.business.request.UpdateChildReq;
import com.alvovik.educationarea.logic.GradeUtil;
import com.alvovik.educationarea.model.ChildObj;
import com.alvovik.educationarea.model.GradeInfoObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.SaveUseInfoDialog;
import com.alvovik.educationarea.util.AppConfig2;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.AssetReader;
import com.alvovik.educationarea.util.BitmapUtil;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.CircleImageView;
import com.alvovik.educationarea.widget.picker.AddressPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 编辑孩子信息页面
 */
public class ChildInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three codes tell the gallery, camera and crop results apart in onActivityResult.
     */
    public static final int PICK_IMAGE_REQUEST = 2;
    public static final int CAPTURE_IMAGE_REQUEST = 3;
    public static final int CROP_REQUEST_CODE = 4;
    private ImageView backButton;
    private TextView saveButton;
    private RelativeLayout avatarLayout;
    private RelativeLayout genderLayout;
    private CircleImageView avatarView;
    private EditText nameEdit;
    TextView gradeView;
    private EditText ageEdit;
    TextView genderView;
    private Dialog imageDialog;
    /**
     * Profile loaded from preferences; it stays null when nothing is stored, and submitChildInfo
     * then sends a null avatar.
     */
    private ChildObj childInfo;
    private SaveUseInfoDialog saveDialog;
    /**
     * nickname, gender and age are filled by validateInput and reused when the upload result
     * arrives in handleMessage.
     */
    private String nickname;
    private String gender;
    private String age;
    /**
     * 1 for 男 and 0 for 女, matching the item order in showGenderDialog; this value is what the
     * update request sends as gender.
     */
    int genderIndex;
    /**
     * 0 means no class has been chosen, and validateInput rejects that.
     */
    int classId;
    /**
     * Non-null only after a crop returned a bitmap; it decides whether saving uploads a new avatar
     * first.
     */
    private Bitmap avatarBitmap;
    private String avatarUrl;
    private String emptyText = "";
    private String initialName = null;
    private String displayName = null;
    private RelativeLayout classLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_child_info;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        saveButton = (TextView) findViewById(R.id.btn_save);
        avatarLayout = (RelativeLayout) findViewById(R.id.layout_avatar);
        avatarView = (CircleImageView) findViewById(R.id.img_avatar);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        genderLayout = (RelativeLayout) findViewById(R.id.layout_gender);
        classLayout = (RelativeLayout) findViewById(R.id.layout_class);

        genderView = (TextView) findViewById(R.id.txt_gender);
        gradeView = (TextView) findViewById(R.id.txt_class);

        ageEdit = (EditText) findViewById(R.id.txt_age);

        // The avatar dialog is built once here and only shown or cancelled afterwards; the
        // directories are created so that camera and crop output can be written to the image
        // directory.
        setupImageDialog();
        createImageDirs();
    }

    private void loadChildInfo() {
        String json = AppPreferences.getInstance(this).getString("USER_CHILD_INFO");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            childInfo = gson.fromJson(json, ChildObj.class);
            if (childInfo != null) {
                display(avatarView, this, ApiUrls.fileDownloadUrl + childInfo.getAvatar(), R.drawable.bg_img_default, 2);
                if (!TextUtils.isEmpty(childInfo.getNickname())) {
                    nameEdit.setText(childInfo.getNickname());
                }
                // Gender code 1 maps to 男; any other value maps to 女 with index 0.
                String gender = childInfo.getGender() == 1 ? "男" : "女";
                genderView.setText(gender);
                genderIndex = childInfo.getGender() == 1 ? 1 : 0;
                ageEdit.setText(childInfo.getAge());
                // A grade of 0 counts as unset, so classId stays 0 and validation will ask for a
                // class.
                if (childInfo.getGrade() != 0) {
                    GradeUtil gradeUtil = new GradeUtil(this);
                    GradeInfoObj gradeInfoObj = gradeUtil.getClassAndGradeById(childInfo.getGrade());
                    if (gradeInfoObj != null) {
                        classId = gradeInfoObj.getId();
                        gradeView.setText(gradeInfoObj.getName());
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        loadChildInfo();
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        // The progress dialog is closed for every message, including unknown ones.
        closeProgressDialog();
        switch (msg.what) {
            case 1:
                // msg.obj is the uploaded file's path on the server; it becomes the avatar in the
                // update request. That request uses the fields validateInput captured before the
                // upload, and tag 2 brings its result back to case 2.
                avatarUrl = (String) msg.obj;
                new UpdateChildTask(ChildInfoActivity.this, handler, new UpdateChildReq(avatarUrl, nickname, genderIndex, age, classId), true, 2);
                break;
            case 2:
                ChildObj obj = (ChildObj) msg.obj;
                Gson gson = new Gson();
                // The server's returned object replaces the stored JSON, so pages that reload
                // "USER_CHILD_INFO" in onResume show the saved values.
                String json = gson.toJson(obj, ChildObj.class);
                AppPreferences.getInstance(ChildInfoActivity.this).save("USER_CHILD_INFO", json);
                ToastUtils.toastLong(this, "保存成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_save:
                submitChildInfo();
                break;
            case R.id.layout_avatar:
                // The show is skipped if the dialog is already on screen.
                if (imageDialog != null && !imageDialog.isShowing()) {
                    imageDialog.show();
                }
                break;
            case R.id.layout_gender:
                showGenderDialog();
                break;
            case R.id.layout_class:
                onAddress2Picker(v);
                break;
            case R.id.btn_gallery:
                // 进入相册
                imageDialog.cancel();
                // The picker dialog was cancelled just above, before the system gallery is
                // launched.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
                break;
            case R.id.btn_capture:
                // 照相
                imageDialog.cancel();
                // The camera writes its photo to a file in the image directory via the "output"
                // extra, so it is launched only when external storage is mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intentFromCapture = new Intent("android.media.action.IMAGE_CAPTURE");
                    intentFromCapture.putExtra("output", Uri.fromFile(new File(AppConfig2.imageDir + "user_imghead.jpg")));
                    startActivityForResult(intentFromCapture, CAPTURE_IMAGE_REQUEST);
                } else {
                    Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_cancel:
                // 取消
                if (imageDialog != null && imageDialog.isShowing()) {
                    imageDialog.cancel();
                }
                break;
            default:
                break;
        }
    }

    private void submitChildInfo() {
        if (validateInput()) {
            // A non-null bitmap means the crop was saved to this same file. That file is uploaded
            // under ApiUrls.fileParam, and handleMessage case 1 continues the save.
            if (avatarBitmap != null) {
                String path = AppConfig2.imageDir + "user_imghead.jpg";
                HashMap<String, File> map = new HashMap<>();
                map.put(ApiUrls.fileParam, new File(path));
                new FileUploadTask(ChildInfoActivity.this, handler, map, true, 1);
            } else {
                // With no new avatar, the stored relative path is sent back unchanged.
                String avatar = childInfo != null ? childInfo.getAvatar() : null;
                new UpdateChildTask(ChildInfoActivity.this, handler, new UpdateChildReq(avatar, nickname, genderIndex, age, classId), true, 2);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast; for example, a filled name
     * with empty gender text shows "请选择性别" and returns false. The trimmed values are stored in
     * fields for later use.
     */
    private boolean validateInput() {
        boolean result = false;
        // 判断输入
        nickname = nameEdit.getText().toString().trim();
        gender = genderView.getText().toString().trim();
        age = ageEdit.getText().toString().trim();

        Logger.debug("s_name:" + nickname);
        Logger.debug("name:" + displayName);
        Logger.debug("s_gender:" + gender);

        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.toastLong(this, "请输入昵称");
        } else if (TextUtils.isEmpty(gender)) {
            ToastUtils.toastLong(this, "请选择性别");
        } else if (TextUtils.isEmpty(age)) {
            ToastUtils.toastLong(this, "请输入年龄");
        } else if (classId == 0) {
            ToastUtils.toastLong(this, "请选择班级");
        } else {
            result = true;
        }
        return result;
    }

    private void setupImageDialog() {
        View layout = getLayoutInflater().inflate(R.layout.set_pic, null);
        layout.findViewById(R.id.btn_gallery).setOnClickListener(this);
        layout.findViewById(R.id.btn_capture).setOnClickListener(this);
        layout.findViewById(R.id.btn_cancel).setOnClickListener(this);
        createImageDialog(this, layout, R.style.PhotoDialog, R.style.PhotoDialogAnimation, false);
    }

    /**
     * When flag is false, lp.y is set to the display height, which places the window at the bottom
     * edge; when true, the window is centred vertically. The window always spans the full width
     * and wraps its height.
     */
    private Dialog createImageDialog(Activity context, View v, int style, int animation,
                                     boolean flag) {
        imageDialog = new Dialog(context, style);
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window w = imageDialog.getWindow();
        w.setWindowAnimations(animation);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        if (flag) {
            lp.gravity = Gravity.CENTER_VERTICAL;
        } else {
            lp.y = context.getWindowManager().getDefaultDisplay().getHeight();
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        imageDialog.onWindowAttributesChanged(lp);
        // Touches outside the dialog do not dismiss it.
        imageDialog.setCanceledOnTouchOutside(false);
        return imageDialog;
    }

    /**
     * 待创建的文件夹
     */
    private void createImageDirs() {
        File file1 = new File(AppConfig2.rootDir);
        File file2 = new File(AppConfig2.imageDir);
        // mkdir creates one level only, so rootDir is made before imageDir; this matters when
        // imageDir sits inside rootDir.
        if (!file1.exists()) {
            file1.mkdir();
        }
        if (!file2.exists()) {
            file2.mkdir();
        }
    }

    // 起动图片裁切项
    private void startCrop(Uri uri, int code, Activity activity) {
        // Asks for a square 1:1 crop scaled to 300×300. "return-data" true makes the result carry
        // the bitmap in its extras under "data", which the CROP_REQUEST_CODE branch reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);

        activity.startActivityForResult(intent, code);
    }

    private void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("性别");
        final String items[] = {"女", "男"};
        // The preselected item is 1 only when the shown text equals "男", otherwise 0. The choice
        // is then handled by SexPickListener, which is given the same items array.
        genderIndex = 0;
        if (genderView.getText().toString().trim().equals(items[1])) {
            genderIndex = 1;
        }
        builder.setSingleChoiceItems(items, genderIndex, new SexPickListener(this, items));

        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            // 从相册: 用相册中的照片来裁剪
            if (data != null) {
                // resultCode is not checked for the gallery; a null data intent, as on cancel,
                // skips the crop.
                startCrop(data.getData(), CROP_REQUEST_CODE, this);
            }
        } else if (requestCode == CAPTURE_IMAGE_REQUEST) {
            // 从相机: 用拍好的照片来裁剪
            if (resultCode == Activity.RESULT_OK) {
                // The camera only signals success, so the crop reads the photo back from the file
                // passed in the "output" extra.
                Uri uri = Uri.fromFile(new File(AppConfig2.imageDir + "user_imghead.jpg"));
                startCrop(uri, CROP_REQUEST_CODE, this);
            }
        } else if (requestCode == CROP_REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The cropped bitmap overwrites user_imghead.jpg, the file submitChildInfo
                    // uploads. If the result has no data or no extras, the default image is shown
                    // but avatarBitmap keeps its earlier value.
                    avatarBitmap = (Bitmap) bundle.getParcelable("data");
                    if (avatarBitmap != null) {
                        BitmapUtil.saveBitmap(avatarBitmap, AppConfig2.imageDir + "user_imghead.jpg");
                        avatarView.setImageBitmap(avatarBitmap);
                    }
                } else {
                    avatarView.setImageResource(R.drawable.bg_img_default);
                }
            } else {
                avatarView.setImageResource(R.drawable.bg_img_default);
            }
        }
    }

    /**
     * 年级与班级选择
     *
     * @param v
     */
    public void onAddress2Picker(View v) {
        // Grade and class options come from the asset file child1.json, parsed with
        // ProvinceListTypeToken. The picker hides its top level and starts on "学前" / "小班".
        // AddressPickListener, which is given this activity, receives the selection.
        ArrayList list = new ArrayList<>();
        String jsonStr = AssetReader.readText(this, "child1.json");
        Logger.debug("json:" + jsonStr);
        Gson gson = new Gson();
        ArrayList list2 = gson.fromJson(jsonStr, new ProvinceListTypeToken(this).getType());
        list.addAll(list2);

        AddressPicker picker = new AddressPicker(this, list);
        picker.setHideProvince(true);
        picker.setSelectedItem("", "学前", "小班");
        picker.setOnAddressPickListener(new AddressPickListener(this));
        picker.show();
    }
}
