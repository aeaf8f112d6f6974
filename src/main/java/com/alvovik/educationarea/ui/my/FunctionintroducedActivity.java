/*
 * Shows the function introduction page by loading ApiUrls.softPageUrl into a WebView with
 * JavaScript on, both scrollbars hidden and the cache cleared first. initEvent sets a
 * FunctionIntroWebChromeClient built with this activity, and the back icon finishes.
 */
package com.alvovik.educationarea.ui.my;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;

/**
 * 功能介绍
 */
public class FunctionintroducedActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton;
	private WebView webView;
	/**
	 * Package-private, so FunctionIntroWebChromeClient in this package can reach it.
	 */
	ProgressBar progressBar;
	@Override
	public int getContentView() {
		return R.layout.activity_functintroduced;
	}

	@Override
	public void initView() {
		progressBar=(ProgressBar) findViewById(R.id.progress);
		webView=(WebView) findViewById(R.id.product_webView);
		backButton=(ImageView) findViewById(R.id.back);
	}

	@Override
	public void initData() {
		backButton.setOnClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);//禁止水平滚动条
        webView.setVerticalScrollBarEnabled(false);
        // clearCache(true) also removes cached disk files, so each time this screen opens the page
        // is fetched again.
        webView.clearCache(true);
        Logger.D(ApiUrls.softPageUrl);
        webView.loadUrl(ApiUrls.softPageUrl);
	}

	@Override
	public void initEvent() {
		webView.setWebChromeClient(new FunctionIntroWebChromeClient(this));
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
		}
	}

}
