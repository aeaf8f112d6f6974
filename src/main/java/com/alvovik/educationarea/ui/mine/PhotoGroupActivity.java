/*
 * Lists the image folders on the device. ImageFolderScanner scans, PhotoGroupLoadListener is told
 * when it finishes, and setAdapterData turns ImageFolderScanner.folderImageMap into ImageBean rows
 * for FolderAdapter2. folders is given to the adapter once and is afterwards cleared and refilled
 * in place, so the adapter keeps the same list object.
 */
package com.alvovik.educationarea.ui.mine;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.FolderAdapter2;
import com.alvovik.educationarea.business.request.ImageBean;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.ImageFolderScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：相册文件夹列表（个人资料选头像时进入）。扫描完本机图片后列出各文件夹，点开看文件夹里的图片。
 */
public class PhotoGroupActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;//返回按钮
	private ListView listView;//文件夹列表
	private FolderAdapter2 adapter;

	/** 文件夹列表的数据，和列表行同序 */
	final List<ImageBean> folders = new ArrayList<ImageBean>();
	/** 图片扫描器，扫描完成时 PhotoGroupLoadListener 关掉它的进度框 */
	ImageFolderScanner loader;

	@Override
	public int getContentView() {
		return R.layout.activity_photo_group;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void initData() {
		// The adapter is set before the scan starts so an empty list shows while scanning.
		adapter = new FolderAdapter2(this, folders);
		listView.setAdapter(adapter);
		loader = new ImageFolderScanner(this, new PhotoGroupLoadListener(this));
		loader.scan();
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(new PhotoGroupItemClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * 用扫描结果重建文件夹列表：每个文件夹一行，封面是它的第一张（最新的）图片。在主线程调用。
	 */
	void setAdapterData() {
		folders.clear();
		Gson gson = new Gson();
		for (Map.Entry<String, List<String>> entry : ImageFolderScanner.folderImageMap.entrySet()) {
			List<String> paths = entry.getValue();
			// Folders with no paths give no row, so paths.get(0) below always has an element.
			if (paths == null || paths.isEmpty()) {
				continue;
			}
			// ImageBean 只有取值方法，按它的字段名组装
			JsonObject folder = new JsonObject();
			// Gson fills ImageBean by field name, so these property names must match its fields.
			// Example: a folder "Camera" with 12 paths gives imageCounts 12 and topImagePath set
			// to the first path.
			folder.addProperty("folderName", entry.getKey());
			folder.addProperty("imageCounts", paths.size());
			folder.addProperty("topImagePath", paths.get(0));
			folders.add(gson.fromJson(folder, ImageBean.class));
		}
		// Notified once, after the whole rebuild, rather than once per row.
		adapter.notifyDataSetChanged();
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
