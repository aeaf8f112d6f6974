/*
 * Keeps every link inside the same WebView. It loads the URL there and returns true, which tells
 * the WebView the link is already handled.
 */
package com.alvovik.educationarea.ui.consult;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final ActiveDetailActivity activity;

	DetailWebViewClient(ActiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}
}
