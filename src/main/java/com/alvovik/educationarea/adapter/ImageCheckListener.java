package com.alvovik.educationarea.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;

/**
 * Toggles one image of an ImageSelectAdapter in or out of the shared selection, updates its mark
 * and tint, and reports the new count.
 */
class ImageCheckListener implements View.OnClickListener {
	final ImageSelectAdapter adapter;
	final String path;
	final ImageView selectIcon;
	final ImageView imageView;

	ImageCheckListener(ImageSelectAdapter adapter, String path, ImageView selectIcon,
			ImageView imageView) {
		this.adapter = adapter;
		this.path = path;
		this.selectIcon = selectIcon;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// Selection keys are full "folder/path" strings, the same ones convert checks.
		String key = adapter.folder + "/" + path;
		if (ImageSelectAdapter.selectedPaths.contains(key)) {
			ImageSelectAdapter.selectedPaths.remove(key);
			selectIcon.setImageResource(R.color.img_choose_color);
			imageView.setColorFilter(null);
		} else {
			ImageSelectAdapter.selectedPaths.add(key);
			selectIcon.setImageResource(R.drawable.pictures_selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}
		// Reports the count through the listener already set, if any.
		adapter.setOnSelectImgCall(adapter.selectListener);
	}
}
