/*
 * Shows the seven-day refund agreement from a bundled HTML asset in a WebView. A
 * SevenRefundWebChromeClient built with this activity is attached to the WebView in initEvent, and
 * the back button finishes the page.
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
 * @Description: 七天退款协议
 */
public class SevenRefundProtocolActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backView;//返回
	private WebView protocolView;//显示协议
	/**
	 * Package-private, so same-package classes holding this activity, such as the chrome client,
	 * can reach it.
	 */
	ProgressBar progressBar;

	/**
	 * 获取页面布局
	 *
	 * @return
	 */
	@Override
	public int getContentView() {
		return R.layout.activity_seven_refund;
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initView() {
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		protocolView = (WebView) findViewById(R.id.webview);
		backView = (ImageView) findViewById(R.id.back);
	}

	/**
	 * 加载数据
	 */
	@Override
	public void initData() {
		// The back listener is attached here in initData rather than in initEvent.
		backView.setOnClickListener(this);
		protocolView.loadUrl("file:///android_asset/seven_days_refund_protocol.html");
	}

	/**
	 * 绑定事件
	 */
	@Override
	public void initEvent() {
		protocolView.setWebChromeClient(new SevenRefundWebChromeClient(this));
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
