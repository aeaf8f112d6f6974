/*
 * Lists the image folders found on external storage and lets the user open one to pick images.
 * initView clears ImagePickerAdapter's static selection and starts ImageScanTask on a new thread.
 * The task fills folders, totalCount, maxCount and largestDir, then sends message 1, and
 * handleMessage builds the FolderAdapter and closes the progress dialog. Picks come back from
 * ImgcImgDetailActivity through onActivityResult, keyed only on the result code.
 */
package com.alvovik.educationarea.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.FolderAdapter;
import com.alvovik.educationarea.adapter.ImagePickerAdapter;
import com.alvovik.educationarea.model.ImgcImageFloder;
import com.alvovik.educationarea.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class ImgcImgListActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private ListView folderList;
	ArrayList<String> selectedImages = new ArrayList<String>();
	ArrayList<ImgcImageFloder> folders = new ArrayList<ImgcImageFloder>();
	private ProgressDialog progressDialog;
	/**
	 * Together with the fields below it, this is written by ImageScanTask on its background
	 * thread.
	 */
	HashSet<String> scannedDirs = new HashSet<String>();
	int totalCount = 0;
	int maxCount;

	File largestDir;
	private FolderAdapter folderAdapter;

	@Override
	public int getContentView() {
		return R.layout.upload_image_select;
	}

	@Override
	public void initView() {
		folderList = (ListView) this.findViewById(R.id.folder_list);
		backButton = (ImageView) this.findViewById(R.id.btn_back);
		selectedImages.clear();
		// Clearing the shared static list stops picks from an earlier visit from showing up in
		// this session.
		if (ImagePickerAdapter.selectedPaths != null) {
			ImagePickerAdapter.selectedPaths.clear();
		}
		startImageScan();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// 填充列表数据
				folderAdapter = new FolderAdapter(this, folders);
				folderList.setAdapter(folderAdapter);
				// The dialog exists only when storage was mounted, and message 1 is sent only in
				// that case.
				progressDialog.cancel();
				break;

			default:
				break;
		}
	}

	//回调函数，当从 ImgcImgDetailActivity 返回时，处理从 detail 窗口传来的数据。
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 keeps the picks and leaves this screen open. Result 2 closes it. Result 3
		// re-sends the detail screen's list to this activity's caller as result 1 and closes it.
		switch (resultCode) {
			case 1:
				if (data != null) {
					selectedImages = data.getStringArrayListExtra("INTNET_IMG_CHOOSE");
					System.out.println("select_img:" + selectedImages.size());

				}
				return;
			case 2:
				finish();
				return;
			case 3:
				Intent intent = new Intent();
				// ImgcImgDetailActivity always attaches an intent when it sets result 3, so data
				// is present on this path.
				intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", data.getStringArrayListExtra("INTNET_IMG_CHOOSE"));
				System.out.println("select_img:" + selectedImages.size());
				setResult(1, intent);
				finish();
				return;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}

	/**
	 * 利用ContentProvider扫描手机中的图片，扫描在子线程中完成，
	 * 同时记录图片最多的那个文件夹
	 */
	private void startImageScan() {
		// Without mounted storage the user sees a toast, no scan or dialog starts, and the list
		// stays empty.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		// 显示进度条
		progressDialog = ProgressDialog.show(this, null, "正在加载...");

		new Thread(new ImageScanTask(this)).start();
	}

}
