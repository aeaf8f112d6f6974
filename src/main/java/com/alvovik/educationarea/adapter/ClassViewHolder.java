/*
 * Caches one class-list row's views so the adapter can reuse a recycled view without new lookups.
 */
package com.alvovik.educationarea.adapter;

import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

class ClassViewHolder {
	CircleImageView avatar;
	TextView nameView;
	TextView headerView;
	TextView roleView;

	final ClassListAdapter owner;

	ClassViewHolder(ClassListAdapter adapter) {
		owner = adapter;
	}
}
