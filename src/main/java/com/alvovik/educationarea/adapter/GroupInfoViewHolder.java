/*
 * Holds the avatar, add-button and name views of one group-info tile so recycled tiles skip
 * lookups.
 */
package com.alvovik.educationarea.adapter;

import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

class GroupInfoViewHolder {

	CircleImageView avatar, addButton;
	TextView nameView;

	final GroupInfoAdapter owner;

	GroupInfoViewHolder(GroupInfoAdapter adapter) {
		owner = adapter;
	}
}
