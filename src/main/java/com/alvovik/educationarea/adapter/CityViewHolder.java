/*
 * Row 0 fills only the button; other rows fill only the section, title and name views.
 */
package com.alvovik.educationarea.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class CityViewHolder {
	LinearLayout sectionLayout;
	TextView titleText;
	Button button;
	TextView subtitleText;
	final CityListAdapter adapter;

	CityViewHolder(CityListAdapter adapter) {
		this.adapter = adapter;
	}
}
