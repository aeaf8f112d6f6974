package com.alvovik.educationarea.adapter;

import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Cached view of a row that shows one name, kept in the row's tag (AboutInfoAdapter, CityAdapter).
 */
class ItemHolder {
	TextView nameText;
	final BaseAdapter owner;

	ItemHolder(BaseAdapter owner) {
		this.owner = owner;
	}
}
