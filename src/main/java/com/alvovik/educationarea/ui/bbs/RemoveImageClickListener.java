/*
 * Removes an image slot from BbsCreateActivity. It tags its own slot view with 1, finds the first
 * child of imageContainer carrying tag 1, and removes both that child and the imageItems entry at
 * the same index. If the container then holds one fewer than MAX_IMAGE_COUNT children, it may
 * append a new slot.
 */
package com.alvovik.educationarea.ui.bbs;

import android.view.View;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.AppConfig;

class RemoveImageClickListener implements View.OnClickListener {
	
	private final BbsCreateActivity activity;
	private final View view;
	
	RemoveImageClickListener(BbsCreateActivity activity,View view) {
		this.activity = activity;
		this.view = view;
	}

	public void onClick(View v) {
		// The listener holds the view but not its index, so tag 1 marks which child to find and
		// remove.
		view.setTag(1);
		
		//find the current position
		int count = activity.imageContainer.getChildCount();
		// If no child carries tag 1, position stays 0 and the first slot is removed.
		int position = 0;
		for(int i=0; i<count; i++){
			View pview = activity.imageContainer.getChildAt(i);
			Integer viewTag = (Integer) pview.getTag();
			if(viewTag==1){
				position = i;
				break;
			}
		}
		
		activity.imageContainer.removeViewAt(position);
		// The same index is removed from imageItems, so the list and the container stay in step
		// only while their orders match.
		activity.imageItems.remove(position);
		
		// With a maximum of N, this fires when N-1 children remain. The last child's image is then
		// checked, and tag 1 on it makes addImageItem append a slot at the end index.
		if(activity.imageContainer.getChildCount()==AppConfig.MAX_IMAGE_COUNT-1){
			View pview = activity.imageContainer.getChildAt(AppConfig.MAX_IMAGE_COUNT-2);
			Integer viewTag = (Integer) ((ImageView) pview.findViewById(R.id.newwrite_first_img)).getTag();
			if(viewTag==1){
				activity.addImageItem(activity.imageContainer.getChildCount());
			}
		}
	}
}
