package com.alvovik.educationarea.ui.message;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.educationarea.widget.MDeleteDialog;

/**
 * Long press on the notice row (1) or a conversation (2 and on) asks whether to remove it from
 * the list; confirming sends MSG_DELETE_ITEM for clickedPosition.
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener,
		DialogInterface.OnClickListener {

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 1) {
			return false;
		}
		fragment.clickedPosition = position;
		fragment.deleteDialog = new MDeleteDialog(fragment.getActivity(), this);
		fragment.deleteDialog.show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.handler.sendEmptyMessage(MessageHomeFragment.MSG_DELETE_ITEM);
	}

	final MessageHomeFragment fragment;

	MessageItemLongClickListener(MessageHomeFragment fragment) {
		this.fragment = fragment;
	}
}
