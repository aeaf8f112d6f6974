/*
 * Opens the image grid for the tapped folder, passing along that folder and the list screen's
 * current selection, and waits for a result.
 */
package com.alvovik.educationarea.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImgcImgListActivity activity;

    FolderItemClickListener(ImgcImgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ImgcImgDetailActivity.class);
        intent.putExtra("INTNET_IMG_FOLDER", (Serializable) activity.folders.get(position));
        intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", activity.selectedImages);
        // Request code 2 is never checked, because ImgcImgListActivity's onActivityResult branches
        // only on the result code that the detail screen sets.
        activity.startActivityForResult(intent, 2);

    }
}
