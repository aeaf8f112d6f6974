/*
 * Shows a folder's image paths in a grid and turns a tap into the new avatar. initData reads the
 * title and the path list from the intent. The same paths list backs both the adapter and
 * onItemClick, so a grid position maps straight to a path. Picking a photo saves its path to
 * SharedPrefs and then brings the profile screen back to the front.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.PickedImageAdapter;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 功能：一个相册文件夹里的图片。图片路径由 "data" 传入，文件夹名由 "title" 传入。
 * 点一张图片就把它存为新头像（"avatar_file_path"），回到个人资料页，由那里在 onResume 读取。
 */
public class PhotosShowActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView backButton;//返回按钮
	private TextView titleText;//文件夹名
	private GridView gridView;//图片
	private ArrayList<String> paths;

	@Override
	public int getContentView() {
		return R.layout.activity_photos_show;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		gridView = (GridView) findViewById(R.id.photos_grid);
	}

	@Override
	public void initData() {
		titleText.setText(getIntent().getStringExtra("title"));
		paths = getIntent().getStringArrayListExtra("data");
		// A missing "data" extra becomes an empty list, so the adapter shows no cells and
		// onItemClick can never index into null.
		if (paths == null) {
			paths = new ArrayList<String>();
		}
		gridView.setAdapter(new PickedImageAdapter(this, paths));
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the list handed to PickedImageAdapter, so paths must stay that same
		// list object for clicks to match cells.
		SharedPrefs.getInstance(this).save("avatar_file_path", paths.get(position));
		// 回到已打开的个人资料页，并关掉它上面的相册页面
		Intent intent = new Intent(this, UserInfoActivity.class);
		// With both flags, an existing UserInfoActivity in the task is reused rather than
		// recreated, and every activity above it is finished. When it resumes it reads the saved
		// path.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				finish();
				break;
		}
	}
}
