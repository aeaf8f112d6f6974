/*
 * Opens the identity editor for a tapped row, passing 1 and the id of the IdentityReq at that
 * position in the screen's identities list.
 */
package com.alvovik.educationarea.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.business.request.IdentityReq;

/**
 * IdentityListActivity界面的Item点击事件监听器
 *  
 */
class IdentityListItemClickListener implements AdapterView.OnItemClickListener {

	private final IdentityListActivity activity;

	IdentityListItemClickListener(IdentityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes identities directly, and the cast requires every element of that list
		// to be an IdentityReq.
		activity.openIdentityEditor(1, ((IdentityReq) activity.identities.get(position)).getId());
	}
}
