/*
 * Opens the photo grid for a tapped folder. It looks up the folder name of the ImageBean at that
 * position in ImageFolderScanner's static map from folder name to image paths. It then starts
 * PhotosShowActivity with those paths as the data extra and the name as the title extra.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.business.request.ImageBean;
import com.alvovik.educationarea.widget.ImageFolderScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * PhotoGroupActivity界面的ListView的Item监听点击器
 *  
 */
class PhotoGroupItemClickListener implements AdapterView.OnItemClickListener {
	
	final PhotoGroupActivity activity;

	/**
	 * 构造函数
	 */
	PhotoGroupItemClickListener(PhotoGroupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String folderName = ((ImageBean) activity.folders.get(position)).getFolderName();
		// If the scanner has no entry for this name, path is null and the data extra carries null.
		List<String> path = ImageFolderScanner.folderImageMap.get(folderName);
		Intent intent = new Intent();
		intent.setClass(activity, PhotosShowActivity.class);
		// This cast succeeds only when the map holds ArrayList instances or null, because
		// putStringArrayListExtra needs an ArrayList.
		intent.putStringArrayListExtra("data", (ArrayList<String>) path);
		intent.putExtra("title", folderName);
		activity.startActivity(intent);
	}

}
