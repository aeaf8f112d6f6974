/*
 * Lets the user attach up to AppConfig.MAX_PICTURE_COUNT pictures to the company passed in the
 * intent. Pictures come from either the gallery screen (request 1) or the camera (request 2), and
 * both paths end in addPicture. pictureLayout and pictureList must stay in step: the picture cells
 * come first, in the same order as pictureList. While the limit is not yet reached, the last cell
 * is an empty plus cell, and addPicture relies on that.
 */
package com.alvovik.educationarea.ui.information;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.EducaCompanyObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.activity.ImgcImgListActivity;
import com.alvovik.educationarea.util.AppConfig;
import com.alvovik.educationarea.util.AppConfig2;
import com.alvovik.educationarea.util.ImageChooseConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * 给主办方配图：主办方由 INTENT_MORE_ACTIVIYT_CONSULT 传入。图片一格一格排开，最多
 * AppConfig.MAX_PICTURE_COUNT 张；最后一格是加号（标记 0），点它弹出选图对话框，选中的图片占一格（标记 1）。
 */
public class EduconSuCameraActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;

	/** 图片格子，每格的 tag 是 Integer：0 普通，1 将被删除 */
	LinearLayout pictureLayout;
	/** 选中的图片路径，和 pictureLayout 里的图片格同序 */
	final ArrayList<String> pictureList = new ArrayList<String>();
	/** 选图来源对话框：相册、拍照、取消 */
	Dialog pictureDialog;

	/**
	 * Read from the intent in initData; its name becomes the title, so the extra has to be
	 * present.
	 */
	private EducaCompanyObj eduConObj;
	/**
	 * Set just before the camera starts, and read back in onActivityResult to find the photo.
	 */
	private String cameraPath;

	@Override
	public int getContentView() {
		return R.layout.activity_educon_su_camera;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		pictureLayout = (LinearLayout) findViewById(R.id.pictures);
	}

	@Override
	public void initData() {
		// getSerializableExtra is cast straight to EducaCompanyObj, so the caller must put this
		// exact key.
		eduConObj = (EducaCompanyObj) getIntent().getSerializableExtra("INTENT_MORE_ACTIVIYT_CONSULT");
		titleText.setText(eduConObj.getName());
		createPictureDialog();
		// The layout starts with a single plus cell at index 0, which the first addPicture fills.
		addNewAddView(0);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * 在 index 处加一个加号格：格子 tag 0，图片 tag 0（点它选图），删除按钮先隐藏。
	 */
	final void addNewAddView(int index) {
		// The cell is inflated with attachToRoot false so that addView below can insert it at the
		// given index.
		View itemView = getLayoutInflater().inflate(R.layout.item_educon_su_camera_picture,
				pictureLayout, false);
		itemView.setTag(0);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.newwrite_first_img);
		imageView.setTag(0);
		imageView.setOnClickListener(new SuCameraDialogClickListener(this));
		View removeView = itemView.findViewById(R.id.delete);
		removeView.setVisibility(View.GONE);
		removeView.setOnClickListener(new SuCameraRemoveClickListener(this, itemView));
		// The delete listener holds this itemView, so each cell removes itself rather than a cell
		// found by position.
		pictureLayout.addView(itemView, index);
	}

	/**
	 * 把图片放进最后的加号格（图片 tag 改为 1，显示删除按钮）；还没满就再加一个加号格。
	 */
	private void addPicture(String path) {
		// When the limit is reached there is no plus cell left to fill, so without this return the
		// last picture cell would be overwritten.
		if (pictureList.size() >= AppConfig.MAX_PICTURE_COUNT) {
			return;
		}
		// This must be the plus cell, because a new one is always appended after each picture
		// until the limit.
		View itemView = pictureLayout.getChildAt(pictureLayout.getChildCount() - 1);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.newwrite_first_img);
		imageView.setTag(1);
		ImageLoader.getInstance().displayImage("file://" + path, imageView);
		itemView.findViewById(R.id.delete).setVisibility(View.VISIBLE);
		pictureList.add(path);
		// Example with a limit of 3: the first picture fills cell 0, and since 1 < 3 a plus cell
		// is appended. The same happens for cell 1. The third picture gives 3 cells, so no plus
		// cell is added, and a fourth call stops at the check above.
		if (pictureLayout.getChildCount() < AppConfig.MAX_PICTURE_COUNT) {
			addNewAddView(pictureLayout.getChildCount());
		}
	}

	private void createPictureDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_educon_su_camera_picture, null);
		view.findViewById(R.id.btn_library).setOnClickListener(this);
		view.findViewById(R.id.btn_paizhao).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		// The dialog is only built here; it is shown from outside this method.
		pictureDialog = new Dialog(this);
		pictureDialog.setTitle("添加图片");
		pictureDialog.setContentView(view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btn_library://相册，已选的张数一起交给选图界面
				pictureDialog.dismiss();
				// Limits passed to the image chooser through static fields, which it reads when it
				// starts.
				ImageChooseConstants.maxCount = AppConfig.MAX_PICTURE_COUNT;
				ImageChooseConstants.currentIndex = AppConfig.MAX_PICTURE_COUNT;
				// The number of pictures already chosen goes into selectedMode.
				ImageChooseConstants.selectedMode = pictureList.size();
				startActivityForResult(new Intent(this, ImgcImgListActivity.class), 1);
				break;
			case R.id.btn_paizhao://拍照
				pictureDialog.dismiss();
				// The directory is created first because the camera app writes straight to the
				// file given in EXTRA_OUTPUT.
				File dir = new File(AppConfig2.imagePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// The millisecond timestamp gives each shot its own file name.
				cameraPath = AppConfig2.imagePath + System.currentTimeMillis() + ".jpg";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
				startActivityForResult(intent, 2);
				break;
			case R.id.btn_cancel:
				pictureDialog.dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returned path goes through addPicture, so paths beyond the limit are dropped one
		// by one.
		if (requestCode == 1 && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("INTNET_IMG_CHOOSE");
			if (paths != null) {
				for (String path : paths) {
					addPicture(path);
				}
			}
		} else if (requestCode == 2 && cameraPath != null && new File(cameraPath).exists()) {
			// resultCode is not read; a capture that wrote no file adds nothing because of the
			// exists check.
			addPicture(cameraPath);
		}
	}
}
