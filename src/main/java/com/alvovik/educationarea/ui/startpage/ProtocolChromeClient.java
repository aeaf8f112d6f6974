/*
 * Mirrors page-load progress onto the protocol activity's progress bar: at 100 the bar is hidden,
 * and below 100 it is shown again if hidden and set to the new value.
 */
package com.alvovik.educationarea.ui.startpage;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolChromeClient extends WebChromeClient {

	final UserProtocolActivity activity;

	ProtocolChromeClient(UserProtocolActivity userProtocolActivity) {
		activity = userProtocolActivity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			// 网页加载完成
			activity.progressBar.setVisibility(View.INVISIBLE);

		} else {
			// 加载中
			if (View.INVISIBLE == activity.progressBar.getVisibility()) {
				// This is needed because a load that starts after a finished one finds the bar
				// still invisible.
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
