/*
 * Caches the avatar, name, header and detail-image views of one contacts row for reuse.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

class ContactsViewHolder {
	CircleImageView avatar;
	TextView nameView,headerView;
	ImageView detailImage;

	final ContactsListAdapter owner;

	ContactsViewHolder(ContactsListAdapter adapter) {
		owner = adapter;
	}
}
