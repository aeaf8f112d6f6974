package com.alvovik.educationarea.widget;

/**
 * Told the number of stars the user touched on a RatingBar, 1 to 5.
 */
public interface RatingChangeListener {
	void onRatingChange(int ratingBarCount);
}
