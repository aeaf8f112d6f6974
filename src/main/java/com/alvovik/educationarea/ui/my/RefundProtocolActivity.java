/*
 * Displays the refund protocol page packaged in the app's assets inside a WebView, with a back
 * button that closes the screen. initView binds the progress bar, the WebView and the button.
 * initData wires the button and starts loading the asset URL, and initEvent attaches a
 * RefundProtocolWebChromeClient built from this activity. handleMessage stays empty because this
 * screen sends no requests.
 */
package com.alvovik.educationarea.ui.my;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;

public class RefundProtocolActivity extends BaseActivity implements View.OnClickListener {

	ProgressBar progressBar;
	private WebView protocolWebView;
	private ImageView backButton;

	@Override
	public int getContentView() {
		return R.layout.activity_refund_protocol;
	}

	@Override
	public void initView() {
		progressBar = (ProgressBar) findViewById(R.id.pb_refund_protocol);
		protocolWebView = (WebView) findViewById(R.id.wv_refund_protocol);
		backButton = (ImageView) findViewById(R.id.iv_back);
	}

	@Override
	public void initData() {
		backButton.setOnClickListener(this);
		protocolWebView.loadUrl("file:///android_asset/refund_protocol.html");
	}

	@Override
	public void initEvent() {
		protocolWebView.setWebChromeClient(new RefundProtocolWebChromeClient(this));
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

}
