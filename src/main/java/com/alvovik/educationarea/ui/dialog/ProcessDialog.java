/*
 * Progress dialog in the MyDialog style that shows the dialog_progress layout and starts its frame
 * animation as soon as it is created.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.alvovik.educationarea.R;

public class ProcessDialog extends Dialog {
	AnimationDrawable animation;

	public ProcessDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_progress);
		// The image view's background must be an AnimationDrawable, or this cast fails.
		animation = (AnimationDrawable) ((ImageView) findViewById(R.id.dialog_iv_process)).getBackground();
		animation.start();
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}
}
