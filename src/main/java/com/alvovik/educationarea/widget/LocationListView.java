package com.alvovik.educationarea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The list of a filter popup: a tap below the last row (where no row is) goes to an
 * InvalidPositionListener, which closes the popup.
 */
public class LocationListView extends ListView {

	private InvalidPositionListener invalidPositionListener;

	public LocationListView(Context context) {
		super(context);
	}

	public LocationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocationListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchInvalidPositionListener(InvalidPositionListener listener) {
		invalidPositionListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (invalidPositionListener != null && event.getAction() == MotionEvent.ACTION_UP) {
			int position = pointToPosition((int) event.getX(), (int) event.getY());
			if (position == INVALID_POSITION) {
				boolean handled = super.onTouchEvent(event);
				return invalidPositionListener.onTouchInvalidPosition(position) || handled;
			}
		}
		return super.onTouchEvent(event);
	}
}
