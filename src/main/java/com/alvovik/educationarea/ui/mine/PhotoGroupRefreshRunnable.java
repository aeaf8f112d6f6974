/*
 * Posted to the UI thread by PhotoGroupLoadListener; it reaches the screen through the listener's
 * activity field and reloads the folder list with setAdapterData.
 */
package com.alvovik.educationarea.ui.mine;

/**
 * PhotoGroupActivity界面的列表数据刷新Runnable
 *  
 */
class PhotoGroupRefreshRunnable implements Runnable {
	
	private final PhotoGroupLoadListener outer;
	
	PhotoGroupRefreshRunnable(PhotoGroupLoadListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		
		outer.activity.setAdapterData();
	}

}
