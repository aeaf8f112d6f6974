/*
 * Stores the cover image's height in the activity's coverHeight; getHeight gives 0 before layout,
 * so this must run after layout.
 */
package com.alvovik.educationarea.ui.consult;

/**
 * 修改coverheight
 * 
 */
class NewsDetailBottomHeightUpdater implements Runnable{
	final NewsDetailActivity activity;

	NewsDetailBottomHeightUpdater(NewsDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.coverHeight = activity.coverImage.getHeight();
	}
}
