/*
 * Holds a curriculum row's views, including the special badge and favourable container.
 * CurriculumListAdapter assigns every one of these fields when it inflates a row.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.RoundAngleImageView;

class CurriculumViewHolder {
	RoundAngleImageView coverImage;
	TextView titleText;
	TextView priceText;
	TextView periodsText;
	TextView nameText;
	TextView origPriceText;
	ImageView specialBadge;
	LinearLayout favourableContainer;
	final CurriculumListAdapter adapter;

	CurriculumViewHolder(CurriculumListAdapter adapter) {
		this.adapter = adapter;
	}
}
