/*
 * Opens the photo detail screen for the tapped folder, passing that folder and the current image
 * selection, and waits for its result.
 */
package com.alvovik.educationarea.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ImgItemClickListener implements android.widget.AdapterView.OnItemClickListener {/*从第一个页面，选择不同的文件后，跳转显示该文件夹中的照片*/
	final ImgcImgListActivity activity;

	ImgItemClickListener(ImgcImgListActivity imgcImgListActivity) {
		activity = imgcImgListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ImgcImgDetailActivity.class);
		intent.putExtra("INTNET_IMG_FOLDER", (Serializable) activity.folders.get(position));
		intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", activity.selectedImages);
		// Request code 2 identifies this launch when the detail screen returns.
		activity.startActivityForResult(intent, 2);
	}
}
