package com.alvovik.educationarea.widget;

/**
 * Told when a LocationListView is tapped where no row is; returning true consumes the tap.
 */
public interface InvalidPositionListener {
	boolean onTouchInvalidPosition(int position);
}
