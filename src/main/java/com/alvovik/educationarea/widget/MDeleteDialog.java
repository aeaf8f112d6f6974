/*
 * Asks for confirmation of a delete, with texts from string resources; only the positive button
 * runs the given listener.
 */
package com.alvovik.educationarea.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alvovik.educationarea.R;

/**
 * 删除确认框：问是否删除，点删除时调用 deleteListener，点取消只关闭。
 */
public class MDeleteDialog extends AlertDialog {

	public MDeleteDialog(Context context, DialogInterface.OnClickListener deleteListener) {
		super(context);
		setMessage(context.getString(R.string.message_delete_confirm));
		setButton(BUTTON_POSITIVE, context.getString(R.string.message_delete), deleteListener);
		// A null listener makes cancel only dismiss; the cast selects the OnClickListener overload
		// rather than the Message one.
		setButton(BUTTON_NEGATIVE, context.getString(R.string.message_delete_cancel),
				(DialogInterface.OnClickListener) null);
	}
}
