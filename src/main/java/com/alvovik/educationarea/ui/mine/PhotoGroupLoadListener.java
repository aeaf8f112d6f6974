/*
 * Called when the folder scan ends. It closes the loader's progress dialog and then hands the list
 * refresh to PhotoGroupRefreshRunnable via runOnUiThread, so setAdapterData runs on the UI thread
 * whichever thread calls loadEnd.
 */
package com.alvovik.educationarea.ui.mine;

import com.alvovik.educationarea.widget.LoadEndListener;

/**
 * PhotoGroupActivity界面的文件夹图片文件加载完成监听器
 *  
 */
class PhotoGroupLoadListener implements LoadEndListener {

	final PhotoGroupActivity activity;
	
	PhotoGroupLoadListener(PhotoGroupActivity activity) {
		this.activity = activity;
	}


	@Override
	public void loadEnd() {
		activity.loader.closeProgressDialog();
		activity.runOnUiThread(new PhotoGroupRefreshRunnable(this));
	}
	
}
