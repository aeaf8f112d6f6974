/*
 * Shows the bundled user-protocol page in a WebView. ProtocolChromeClient drives the progress bar,
 * and the back image finishes the screen.
 */
package com.alvovik.educationarea.ui.startpage;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;

public class UserProtocolActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Package-visible because ProtocolChromeClient shows, hides and updates it.
	 */
	ProgressBar progressBar;
	private WebView webView;
	private ImageView backButton;

	@Override
	public int getContentView() {
		return R.layout.activity_user_protocol;
	}

	@Override
	public void initView() {
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		webView = (WebView) findViewById(R.id.protocol_webview_web);
		backButton = (ImageView) findViewById(R.id.back);
	}

	@Override
	public void initData() {
		backButton.setOnClickListener(this);

		webView.loadUrl("file:///android_asset/userprotocol.html");
	}

	@Override
	public void initEvent() {
		// Without this client the progress bar would never be updated or hidden.
		webView.setWebChromeClient(new ProtocolChromeClient(this));
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
}
