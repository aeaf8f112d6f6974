/*
 * Groups references to a row's image, text, rating and layout views with a final ConsultAdapter
 * reference. The package-private fields are assigned and read directly.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.RatingBar;

class ConsultViewHolder {
	ImageView coverImage;
	TextView titleText;
	TextView priceText;
	TextView periodsText;
	TextView nameText;
	TextView infoText;
	TextView actionText;
	TextView footerText;
	LinearLayout ratingRow;
	RatingBar ratingBar;
	LinearLayout infoRow;
	LinearLayout actionRow;
	LinearLayout footerRow;
	TextView levelText;
	LinearLayout tagRow;
	final ConsultAdapter adapter;

	ConsultViewHolder(ConsultAdapter adapter) {
		this.adapter = adapter;
	}
}
