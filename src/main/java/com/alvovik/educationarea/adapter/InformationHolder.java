package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Cached row views for InformationAdapter, kept in each row's tag.
 */
class InformationHolder {
	TextView titleText;
	TextView timeText;
	TextView nameText;
	RatingBar ratingBar;
	ImageView imageView;
	TextView infoText;

	final InformationAdapter owner;

	InformationHolder(InformationAdapter adapter) {
		owner = adapter;
	}
}
