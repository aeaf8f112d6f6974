/*
 * Shows the app's version name and lets the user open the feature-introduction page or check for a
 * newer version. Tapping the version row reads the local version code into currentVersionCode and
 * starts a CheckVersionRequest with this activity's handler. The reply comes back through
 * handleMessage, which compares the returned code with the stored one. A newer code opens a
 * non-cancelable update dialog; otherwise a toast says the app is already current.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.task.CheckVersionRequest;
import com.alvovik.educationarea.business.request.VersionInfo;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.VersionUpdateDialog;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.LoadingDialog;

/**
 * 关于知府的页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout functionLayout;//查看功能介绍布局
	private RelativeLayout versionLayout;//查看版本介绍布局
	private ImageView backButton;//返回按钮
	private LoadingDialog loadingDialog;
	private TextView versionText;//显示版本号的控件
	/**
	 * Set in checkVersion before each request, so handleMessage compares against the value read
	 * for the latest check; it stays 0 until the first check.
	 */
	private int currentVersionCode;//当前版本号
	/**
	 * Built on first need and then reused, so later shows keep the arguments from the first
	 * VersionInfo it was given.
	 */
	private VersionUpdateDialog versionUpdateDialog;//更新版本的对话框

	@Override
	public int getContentView() {
		return R.layout.activity_about;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back);
		functionLayout = (RelativeLayout) findViewById(R.id.functionLayout);
		versionText = (TextView) findViewById(R.id.tv_version);
		versionLayout = (RelativeLayout) findViewById(R.id.versionLayout);
	}

	@Override
	public void initData() {
		//设置当前版本号
		versionText.setText("知府  V " + getVersionName());
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		functionLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// Closes the progress dialog for every message, before looking at its type.
		closeProgressDialog();
		if (msg.what == 1) {
			VersionInfo verinfo = (VersionInfo) msg.obj;//获取最新的版本信息
			// Only a strictly greater code triggers the update: with a current code of 11, a
			// server code of 12 opens the dialog, while 11 shows the already-latest toast.
			if (verinfo.getVerCode() > currentVersionCode)
				showUpdateDialog(verinfo);//显示版本更新对话框
			else {
				ToastUtils.showToast(AboutActivity.this, getResources().getString(R.string.check_already_new_verstion));
			}
		}

	}

	/**
	 * 功能：获取当前版本名称
	 * @return 版本名称，获取失败时为空字符串
	 */
	private String getVersionName() {
		String versionName = "";
		//包管理器
		PackageManager packageManager = this.getPackageManager();
		try {
			// 通过getPackageName获取包名，获取包执行类的信息对象
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			//拿到版本号
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 功能：控件的点击事件
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.back://返回按钮点击
				finish();
				break;
			case R.id.functionLayout://功能介绍按钮点击
				intent.setClass(this, AboutSystemInfo.class);
				startActivity(intent);
				break;
			case R.id.versionLayout://查看版本更新
				checkVersion();
				break;
		}
	}

	/**
	 * 功能：检查版本更新
	 */
	private void checkVersion() {
		// Read before the request is sent, so the comparison in handleMessage has a value when the
		// reply arrives.
		currentVersionCode = Md5Util.getVersion(this);
		// The last argument, 1, is the same number handleMessage checks in msg.what.
		new CheckVersionRequest(this, handler, true, 1);
	}

	/**
	 * 功能：显示版本更新的对话框
	 * @param verinfo
	 */
	private void showUpdateDialog(VersionInfo verinfo) {
		// Building and configuring happen only once; a dialog kept from an earlier check is shown
		// again as it is.
		if(versionUpdateDialog == null) {
			versionUpdateDialog = new VersionUpdateDialog();
			Bundle bundle = new Bundle();
			// 将查询到的版本信息对象放入bundle对象
			bundle.putSerializable("INTENT_VERSION_OBJ_KEY", verinfo);
			versionUpdateDialog.setArguments(bundle);
			// Not cancelable, so the back key and outside taps do not dismiss it; only the dialog
			// itself can close it.
			versionUpdateDialog.setCancelable(false);
		}
		versionUpdateDialog.show(getSupportFragmentManager(), "loginDialog");
	}

}
