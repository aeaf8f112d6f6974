/*
 * Stores the toolbar's height in the activity's titleBarHeight; getHeight gives 0 before layout,
 * so this must run after layout.
 */
package com.alvovik.educationarea.ui.consult;

/**
 * 修改titlebar height =title bar height;
 * 
 */
class NewsDetailTopHeightUpdater implements Runnable{
	final NewsDetailActivity activity;

	NewsDetailTopHeightUpdater(NewsDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.titleBarHeight = activity.toolbar.getHeight();
	}
}
