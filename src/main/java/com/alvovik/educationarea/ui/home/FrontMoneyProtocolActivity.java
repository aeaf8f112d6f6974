/*
 * Shows a protocol page stored as an HTML file in the app's assets. initData loads the file into
 * the WebView, initEvent attaches FrontMoneyWebChromeClient, and the title back button finishes
 * the page.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;

/**
 *定金协议
 * 
 */
public class FrontMoneyProtocolActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backButton;
	private WebView protocolWebView;
	ProgressBar progressBar;

	@Override
	public int getContentView() {
		return R.layout.activity_front_money_protocol;
	}

	@Override
	public void initView() {
		progressBar = (ProgressBar) findViewById(R.id.progress_tit);
		protocolWebView = (WebView) findViewById(R.id.webview_semester);
		backButton = (ImageView) findViewById(R.id.btn_title_back);
	}

	@Override
	public void initData() {
		backButton.setOnClickListener(this);
		protocolWebView.loadUrl("file:///android_asset/front_money_protocol.html");

	}

	@Override
	public void initEvent() {
		protocolWebView.setWebChromeClient(new FrontMoneyWebChromeClient(this));
	}

	/**
	 * No request posts to this screen's handler, so there is nothing to handle.
	 */
	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	
}
