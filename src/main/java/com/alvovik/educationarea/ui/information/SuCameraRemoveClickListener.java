/*
 * Removes a picture from the activity's picture row and deletes the same index from pictureList so
 * the two stay aligned. If the row then holds one fewer than the maximum and the last child's
 * image is tagged 1, a new add view is appended.
 */
package com.alvovik.educationarea.ui.information;

import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.AppConfig;

class SuCameraRemoveClickListener implements View.OnClickListener{
	final EduconSuCameraActivity activity;
	private final View selectedView;
	
	SuCameraRemoveClickListener(EduconSuCameraActivity activity, View selectedView) {
		 this.activity = activity;
		 this.selectedView = selectedView;
	}

	@Override
	public void onClick(View view) {
		// The scan below stops at the first child tagged 1, so this tag is what locates the view
		// to remove.
		selectedView.setTag(1);
		int viewSetTag = 0;
		for(int i=0;i<activity.pictureLayout.getChildCount();i++){
			View childView = activity.pictureLayout.getChildAt(i);
			if(((Integer) childView.getTag()).intValue() == 1){
				viewSetTag = i;
				break;
			}
		}
		activity.pictureLayout.removeViewAt(viewSetTag);
		activity.pictureList.remove(viewSetTag);
		
		if(activity.pictureLayout.getChildCount()==AppConfig.MAX_PICTURE_COUNT-1){
			View lastView = activity.pictureLayout.getChildAt(AppConfig.MAX_PICTURE_COUNT-2);
			ImageView imgView = (ImageView)lastView.findViewById(R.id.newwrite_first_img);
			int tag = ((Integer) imgView.getTag()).intValue();
			if(tag == 1){
				activity.addNewAddView(activity.pictureLayout.getChildCount());
			}
		}
	}
}
