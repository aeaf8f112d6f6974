package com.alvovik.educationarea.widget;

import android.view.View;

/**
 * The two choices of {@link PhotoPickerPopup}: take a photo, or pick one from the gallery.
 */
public interface OnPopupButtonClickListener {
	void setOnCameraClickListener(View v);

	void setOnphotoClickListener(View v);
}
