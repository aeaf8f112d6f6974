/*
 * Holds the title, time and reply views that BbsListAdapter binds for each row.
 */
package com.alvovik.educationarea.adapter;

import android.widget.TextView;

class BbsViewHolder {
	TextView titleText;
	TextView timeText;
	TextView replyText;
	final BbsListAdapter adapter;

	BbsViewHolder(BbsListAdapter adapter) {
		this.adapter = adapter;
	}
}
