/*
 * Mirrors a WebView's load progress onto the activity's progress bar: at 100 the bar is hidden but
 * keeps its space, otherwise an invisible bar is shown again and set to the new value.
 */
package com.alvovik.educationarea.ui.my;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FunctionIntroWebChromeClient extends WebChromeClient {
	final FunctionintroducedActivity activity;

	FunctionIntroWebChromeClient(FunctionintroducedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.INVISIBLE);
		} else {
			if (View.INVISIBLE == activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
