/*
 * Receives delete taps from ZhDialog's adapter, records the tapped index as the dialog's
 * selection, tells the dialog's callback if one is set, and dismisses.
 */
package com.alvovik.educationarea.ui.dialog;

import com.alvovik.educationarea.model.HuiObj;

class ZhDeleteListener implements ZhDialogDeleteClickCallback {
	final ZhDialog dialog;
	ZhDeleteListener(ZhDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void OnDeleteClick(int location, HuiObj hui) {
		dialog.selectedIndex = location;
		if(dialog.listener!=null){
			dialog.listener.OnDeleteClick(location, hui);
		}
		dialog.dismiss();
	}
}
