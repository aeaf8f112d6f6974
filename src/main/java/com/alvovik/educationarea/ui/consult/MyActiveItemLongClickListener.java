/*
 * Handles a long press by recording the item's data index on the activity's adapter and then
 * showing a DeleteDialog that reports back to the activity.
 */
package com.alvovik.educationarea.ui.consult;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.ui.dialog.DeleteDialog;

class MyActiveItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MyActiveActivity activity;
	MyActiveItemLongClickListener(MyActiveActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
			long id) {
		activity.adapter.position = pos-1;
		DeleteDialog dialog = new DeleteDialog();
		dialog.setOnMyDialogClickListener(activity);
		dialog.show(activity.getSupportFragmentManager(), "deleteDialog");
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
