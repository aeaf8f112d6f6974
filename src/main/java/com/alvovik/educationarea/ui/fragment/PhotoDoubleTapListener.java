package com.alvovik.educationarea.ui.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.widget.photoview.PhotoView;

/**
 * Taps on a page of the photo gallery: one tap closes the gallery, a double tap zooms in to 2x at
 * the tapped point or back out.
 */
class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {

	final PhotoViewFragment fragment;

	PhotoDoubleTapListener(PhotoViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (fragment.getActivity() != null) {
			fragment.getActivity().finish();
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		View root = fragment.getView();
		PhotoView photoView = root == null ? null : (PhotoView) root.findViewById(R.id.photo_view);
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
