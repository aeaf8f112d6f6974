package com.alvovik.educationarea.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvovik.educationarea.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扫描本机图片，按所在文件夹分组。扫描在后台线程进行，期间显示进度框，完成后回调 LoadEndListener。
 */
public class ImageFolderScanner {

	/**
	 * Folder name to the full paths of its images, newest first; filled by scan. Static, so the
	 * screens that open a folder read it after the scan. Each value is an ArrayList.
	 */
	public static HashMap<String, List<String>> folderImageMap = new HashMap<String, List<String>>();

	private final Activity activity;
	private final LoadEndListener listener;
	private ProgressDialog progressDialog;

	public ImageFolderScanner(Activity activity, LoadEndListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	/**
	 * Shows a progress dialog, then reads every image of the media store on a new thread. The
	 * listener hears loadEnd on that thread; it closes the dialog with closeProgressDialog.
	 */
	public void scan() {
		progressDialog = ProgressDialog.show(activity, null,
				activity.getString(R.string.image_scan_loading));
		new Thread(new Runnable() {
			@Override
			public void run() {
				scanImages();
				listener.loadEnd();
			}
		}).start();
	}

	/**
	 * Dismisses the dialog scan showed; may be called from any thread.
	 */
	public void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private void scanImages() {
		HashMap<String, List<String>> map = new HashMap<String, List<String>>();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = activity.getContentResolver();
		Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				File parent = new File(path).getParentFile();
				if (parent == null) {
					continue;
				}
				// 以所在文件夹名分组，例如 /sdcard/DCIM/Camera/a.jpg 归入 "Camera"
				String folderName = parent.getName();
				List<String> paths = map.get(folderName);
				if (paths == null) {
					paths = new ArrayList<String>();
					map.put(folderName, paths);
				}
				paths.add(path);
			}
			cursor.close();
		}
		folderImageMap = map;
	}
}
