/*
 * Lets the user fill a row of picture slots, up to maxCount, from the gallery list screen or the
 * camera, and keeps each original and thumbnail path pair. The constructor seeds the shared
 * ImageChooseConstants counters, builds the source dialog, makes the storage folders and adds the
 * first empty slot. Dialog buttons start ImgcImgListActivity with request code 1 or the camera
 * with code 2. The host activity must pass its results to onActivityResult, which hands the chosen
 * paths to buildThumbnails.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.ImgAndThumbObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.activity.ImgcImgListActivity;
import com.alvovik.educationarea.util.AppConfig2;
import com.alvovik.educationarea.util.BitmapUtil;
import com.alvovik.educationarea.util.ImageChooseConstants;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Description：添加图片的帮助类
 */
public class ImagePicker implements View.OnClickListener {
    /**
     * Source chooser created once by the constructor; library and camera clicks cancel it.
     */
    Dialog dialog;
    LinearLayout imgContainer;
    private LayoutInflater inflater;
    private Context context;
    private Activity activity;

    /**
     * Paths from the latest gallery or camera result, replaced on each result.
     */
    private ArrayList<String> selectedImgPaths;
    private String cameraImgPath;
    private ArrayList<View> imgViews = new ArrayList<View>();
    ArrayList<ImgAndThumbObj> imgAndThumbObjs = new ArrayList<ImgAndThumbObj>();

    public ImagePicker(Context context, Activity activity, LinearLayout imgContainer, int maxCount) {
        this.context = context;
        this.imgContainer = imgContainer;
        this.activity = activity;
        activity.getLayoutInflater();
        inflater = LayoutInflater.from(context);
        // These are static fields, so the cap is shared by every user of ImageChooseConstants and
        // each new picker overwrites it.
        ImageChooseConstants.maxCount = maxCount;
        ImageChooseConstants.currentIndex = maxCount;
        showChooseDialog();
        createDirs();
        // Slot 0 starts empty; buildThumbnails appends the later slots.
        addImgView(0);
    }

    /**
     * 通过图片列表路径生成缩略图列表
     */
    private void buildThumbnails() {
        // Runs only with a non-empty selection while the list is still under the cap.
        if (selectedImgPaths.size() > 0
                && imgAndThumbObjs.size() < ImageChooseConstants.maxCount && selectedImgPaths.size() > 0) {
            for (int i = 0; i < selectedImgPaths.size(); i++) {
                String thumbFilePath = AppConfig2.imagePath + StringUtils.MD5(selectedImgPaths.get(i)) + ".jpg";
                imgAndThumbObjs.add(new ImgAndThumbObj(selectedImgPaths.get(i), thumbFilePath));
                int num = imgAndThumbObjs.size();
                // Example with maxCount 3, one picture already added and three selected: the first
                // makes num 2, so it fills the last slot and a new empty slot follows; the second
                // makes num 3 and fills that slot with no new one; the third makes num 4 and is
                // only appended to the list.
                if (num < ImageChooseConstants.maxCount) {
                    saveThumbnail(selectedImgPaths.get(i), thumbFilePath);
                    addImgView(imgAndThumbObjs.size());
                } else if (num == ImageChooseConstants.maxCount) {
                    saveThumbnail(selectedImgPaths.get(i), thumbFilePath);
                }
            }
        }
    }

    /**
     * 生成缩略图，保存到 SD 卡并显示在最后一个图片位上
     */
    private void saveThumbnail(String imgPath, String thumbFilePath) {
        // Fills the last child, expected to be the empty slot from addImgView; with no children
        // nothing is decoded or saved.
        if (imgContainer.getChildCount() > 0) {
            View view = imgContainer.getChildAt(imgContainer.getChildCount() - 1);
            ImageView imgV = (ImageView) view.findViewById(R.id.img);
            ImageView closeBtn = (ImageView) view.findViewById(R.id.close);
            // Tag 1 marks a filled slot; addImgView tags new slots 0.
            imgV.setTag(1);
            // Decoded once and sampled until each side is at most 512 px, then used both for the
            // saved file and for the screen.
            Bitmap fg_bmpSample = getBitmapThumbnail(imgPath, 512);
            try {
                BitmapUtil.saveImageToSD(context, thumbFilePath, fg_bmpSample, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imgV.setImageBitmap(fg_bmpSample);
            closeBtn.setVisibility(ImageView.VISIBLE);
        }
    }

    /**
     * 增加一个加号
     */
    final void addImgView(int i) {
        View fg_view = inflater.inflate(R.layout.post_topic_img_text, null);
        // The close button stays hidden until saveThumbnail fills the slot.
        fg_view.setTag(0);
        ImageView imgV = (ImageView) fg_view.findViewById(R.id.img);
        ImageView closeBtn = (ImageView) fg_view.findViewById(R.id.close);
        imgViews.add(fg_view);
        closeBtn.setVisibility(View.GONE);
        imgV.setTag(0);
        imgContainer.addView(fg_view);
        imgV.setOnClickListener(new DialogClickListener(this));
        closeBtn.setOnClickListener(new TagRemoveClickListener(this, fg_view));
    }


    /**
     * 创建选择图片来源的对话框
     */
    private void showChooseDialog() {
        View fg_view = activity.getLayoutInflater().inflate(R.layout.photo_dialog_item, null);
        fg_view.findViewById(R.id.btn_library).setOnClickListener(this);
        fg_view.findViewById(R.id.btn_paizhao).setOnClickListener(this);
        fg_view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        createDialog(activity, fg_view, R.style.photo_dialogstyleTop,
                R.style.photo_dialogstylePopup, false);
    }


    /**
     * Builds a titleless dialog with style i and window animation j that spans the full width;
     * unless isCenter is set, the window's y offset is the display height. The result is also kept
     * in the dialog field, and touches outside do not cancel it.
     */
    @SuppressWarnings("deprecation")
    private Dialog createDialog(Activity activity, View view, int i, int j,
                                boolean isCenter) {
        dialog = new Dialog(activity, i);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(j);

        WindowManager.LayoutParams localLayoutParams = window.getAttributes();

        localLayoutParams.x = 0;

        if (isCenter)
            localLayoutParams.gravity = 16;

        else {
            localLayoutParams.y = activity.getWindowManager()
                    .getDefaultDisplay().getHeight();
        }

        localLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(localLayoutParams);

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_library:
                dialog.cancel();
                // Publishes the current picture count in the shared
                // ImageChooseConstants.selectedMode before the gallery screen opens with request
                // code 1.
                ImageChooseConstants.selectedMode = imgAndThumbObjs.size();
                Intent intent = new Intent(activity, ImgcImgListActivity.class);

                activity.startActivityForResult(intent, 1);
                break;
            case R.id.btn_paizhao:
                dialog.cancel();
                takePhoto();
                break;
            case R.id.btn_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called by the host activity, which has to be a BaseActivity because of the casts.
     * Request 1 ignores resultCode and needs only non-null data; request 2 needs RESULT_OK and an
     * existing file at cameraImgPath. The progress dialog is closed on every call, even for
     * another request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            ((BaseActivity) activity).showProgressDialog();
            if (data != null) {
                // 本地库选取返回
                selectedImgPaths = data.getStringArrayListExtra("INTNET_IMG_CHOOSE");
                Logger.D("libImg:" + selectedImgPaths);
                Logger.D("libImg.size:" + selectedImgPaths.size());
                buildThumbnails();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // 照相返回
            Logger.D("REQUEST_CODE_GETIMAGE_CAMEAR:");
            Logger.D("camara_theLarge:" + cameraImgPath);
            ((BaseActivity) activity).showProgressDialog();
            File takenPhotoFile = new File(cameraImgPath);
            if (takenPhotoFile.exists()) {
                Logger.D("camara_theLarge:" + cameraImgPath);
                selectedImgPaths = new ArrayList<String>();
                selectedImgPaths.add(cameraImgPath);
                buildThumbnails();
            }
        }
        ((BaseActivity) activity).closeProgressDialog();


    }

    /**
     * 照相
     */
    private void takePhoto() {
        Uri photoUri;
        // 设置图片文件名称
        String fileName = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date();
        fileName = sdf.format(date);
        fileName += ".jpg";
        photoUri = Uri.fromFile(new File(AppConfig2.imagePath, fileName));
        cameraImgPath = AppConfig2.imagePath + fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        Logger.D("photouri:" + photoUri);
        activity.startActivityForResult(intent, 2);
    }


    /**
     * 创建相关目录
     */
    private void createDirs() {
        // mkdir makes only the last path element, so rootPath is tried first; the results are not
        // checked.
        File tempFile = new File(AppConfig2.rootPath);
        File tempFile2 = new File(AppConfig2.imagePath);

        if (!tempFile.exists()) {
            tempFile.mkdir();
        }

        if (!tempFile2.exists()) {
            tempFile2.mkdir();
        }
    }

    /**
     * 获取选图（包括相机摄影）返回值的集合
     */
    public ArrayList<ImgAndThumbObj> getImgAndThumbObjs() {
        // Returns the live list, not a copy, so changes made by callers affect later checks
        // against the cap in buildThumbnails.
        return imgAndThumbObjs;
    }

    /**
     * Decodes in two passes: first only the bounds, then the pixels with the power-of-two sample
     * size worked out between them.
     */
    public static Bitmap getBitmapThumbnail(String path, int size) {
        try {

            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bis, null, opts);
            bis.close();
            int scale = 0;
            // Example: a 3000x2000 image with size 512: shift 2 gives 750, still too wide, and
            // shift 3 gives 375 and 250, so scale is 3 and inSampleSize is 8.
            while (opts.outWidth >> scale > size || opts.outHeight >> scale > size)// 根据目标大小和图片大小计算出缩放比例
            {
                scale++;
            }
            bis = new BufferedInputStream(new FileInputStream(new File(path)));
            opts.inSampleSize = (int) Math.pow(2.0D, scale);// 设置缩放比例，必须2^n
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeStream(bis, null, opts);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
