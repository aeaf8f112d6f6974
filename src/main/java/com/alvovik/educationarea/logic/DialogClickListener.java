/*
 * Handles clicks on views whose tag is an Integer action code. Code 0 shows the picker's dialog
 * when one exists and is not already showing.
 */
package com.alvovik.educationarea.logic;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final ImagePicker picker;

    DialogClickListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
    	// A view whose tag is missing or not an Integer fails here.
    	int tag=((Integer)view.getTag()).intValue();
    	switch(tag){
    	case 0://打开dialog
    		if ((this.picker.dialog != null)&&!this.picker.dialog.isShowing())
                this.picker.dialog.show();
    		break;
    	}
    }
}
