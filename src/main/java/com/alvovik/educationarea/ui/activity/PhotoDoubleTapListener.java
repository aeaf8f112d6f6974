package com.alvovik.educationarea.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.widget.photoview.PhotoView;

/**
 * Taps on the photo of PhotoViewActivity: one tap closes the viewer, a double tap zooms in to 2x
 * at the tapped point or back out.
 */
class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {

	final PhotoViewActivity activity;

	PhotoDoubleTapListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		activity.finish();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		PhotoView photoView = (PhotoView) activity.findViewById(R.id.show_photo);
		if (photoView == null) {
			return false;
		}
		if (photoView.getScale() > PhotoView.MIN_SCALE) {
			photoView.setScale(PhotoView.MIN_SCALE, e.getX(), e.getY());
		} else {
			photoView.setScale(PhotoView.MID_SCALE, e.getX(), e.getY());
		}
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
