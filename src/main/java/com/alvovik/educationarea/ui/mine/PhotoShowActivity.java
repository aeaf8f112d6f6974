/*
 * Shows one photo file and lets the user accept it as the new avatar. initData reads the path from
 * the launching intent and hands it to Universal Image Loader. The confirm click writes that same
 * path into SharedPrefs and returns RESULT_OK, while back just finishes.
 */
package com.alvovik.educationarea.ui.mine;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.SharedPrefs;

/**
 * 功能：显示刚拍的照片（路径由 "image_path" 传入）。点“使用照片”把它存为新头像（"avatar_file_path"），
 * 由个人资料页在 onResume 读取；返回则不用这张照片。
 */
public class PhotoShowActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;//返回按钮
	private ImageView photoView;//照片
	private Button useButton;//使用照片
	/**
	 * Kept in a field so the confirm click saves exactly the path that initData displayed.
	 */
	private String imagePath;

	@Override
	public int getContentView() {
		return R.layout.activity_photo_show;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		photoView = (ImageView) findViewById(R.id.show_photo);
		useButton = (Button) findViewById(R.id.btn_confirm);
	}

	@Override
	public void initData() {
		imagePath = getIntent().getStringExtra("image_path");
		ImageLoader.getInstance().displayImage("file://" + imagePath, photoView);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		useButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				finish();
				break;
			case R.id.btn_confirm://使用这张照片
				SharedPrefs.getInstance(this).save("avatar_file_path", imagePath);
				// The back branch never calls setResult, so the caller gets the default
				// RESULT_CANCELED and can tell an accepted photo apart.
				setResult(RESULT_OK);
				finish();
				break;
		}
	}
}
