/*
 * Holds the avatar and name views of one contact-group row so recycled views skip the lookups.
 */
package com.alvovik.educationarea.adapter;

import android.widget.TextView;

import com.alvovik.educationarea.widget.CircleImageView;

class ContactsGroupViewHolder {

	CircleImageView avatar;
	TextView nameView;

	final ContactsGroupAdapter owner;

	ContactsGroupViewHolder(ContactsGroupAdapter adapter) {
		owner = adapter;
	}
}
