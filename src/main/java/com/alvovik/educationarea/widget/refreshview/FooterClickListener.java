/*
 * Click handler that starts a load-more on the XListView passed in, whatever view was clicked.
 */
package com.alvovik.educationarea.widget.refreshview;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	final XListView listView;

	FooterClickListener(XListView listView) {
		this.listView = listView;
	}

	public void onClick(View view) {
		listView.startLoadMore();
	}
}
