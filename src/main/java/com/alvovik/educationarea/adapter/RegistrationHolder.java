/*
 * Fields are package-private and filled by the adapter; only owner is final, set to the adapter
 * passed at construction.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.RotateTextView;

/**
 * Cached row views for MyRegistrationAdapter, kept in each row's tag.
 */
class RegistrationHolder {
	ImageView icon;
	TextView nameText;
	TextView timeText;
	RotateTextView statusText;
	TextView dateText;
	TextView countText;
	RelativeLayout layout;

	final MyRegistrationAdapter owner;

	RegistrationHolder(MyRegistrationAdapter adapter) {
		owner = adapter;
	}
}
