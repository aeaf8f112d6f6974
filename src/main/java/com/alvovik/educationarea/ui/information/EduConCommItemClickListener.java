/*
 * Item-click listener for the comment screen; it keeps a reference to its activity but does
 * nothing when a row is tapped.
 */
package com.alvovik.educationarea.ui.information;

import android.view.View;
import android.widget.AdapterView;

class EduConCommItemClickListener implements AdapterView.OnItemClickListener {
	final EduConCommActivity activity;
	
	EduConCommItemClickListener(EduConCommActivity activity) {
		 this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
