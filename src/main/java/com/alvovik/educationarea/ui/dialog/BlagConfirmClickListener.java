/*
 * Forwards the positive button of a BlagDialog to the listener stored on it; that listener must be
 * set before the tap.
 */
package com.alvovik.educationarea.ui.dialog;

import android.content.DialogInterface;

class BlagConfirmClickListener implements android.content.DialogInterface.OnClickListener {
	final BlagDialog dialog;
	BlagConfirmClickListener(BlagDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		dialog.priceListener.onClickConfrim();
	}
}
