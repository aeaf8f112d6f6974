/*
 * Runnable that calls the order activity's tokenInvalid when it runs.
 */
package com.alvovik.educationarea.ui.my;

class MyOrderTokenInvalidTask implements Runnable {
	final MyOrderActivity activity;
	MyOrderTokenInvalidTask(MyOrderActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.tokenInvalid();
		
	}
}
