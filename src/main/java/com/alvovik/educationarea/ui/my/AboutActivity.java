/*
 * About screen: the BaseActivity hooks bind the rows, show the installed version name and give
 * every row one click handler. Tapping update starts a VersionRequest answered through the handler
 * as message 1, and handleMessage then shows either an update dialog or the toast_version_update
 * toast. The other rows open the intro page, open feedback for logged-in users, or open the
 * dialer.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.api.VersionRequest;
import com.alvovik.educationarea.business.response.VersionResp;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.VersionUpdateDialog;
import com.alvovik.educationarea.util.ToastUtils;

/**
 * 关于综合
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout introButton,feedbackButton,updateButton,callButton;
	private TextView versionText;
	private ImageView backButton;
	private VersionUpdateDialog versionDialog;
	
	@Override
	public int getContentView() {
		return R.layout.activity_about;
	}

	@Override
	public void initView() {
		backButton=(ImageView) findViewById(R.id.tv_back);
		introButton=(RelativeLayout) findViewById(R.id.ll_intro);
		feedbackButton=(RelativeLayout) findViewById(R.id.ll_feedback);
		updateButton=(RelativeLayout) findViewById(R.id.ll_update);
		versionText=(TextView) findViewById(R.id.version_textView);
		callButton=(RelativeLayout) findViewById(R.id.ll_call);
	}

	@Override
	public void initData() {
		// The fixed prefix is joined with " V " and the name from getVersionName, so a failed
		// lookup shows just the prefix and " V ".
		versionText.setText("\u77e5\u5e9c V "+getVersionName()); 
	}
	
	/**
	 * Reads versionName from this app's own PackageInfo and returns an empty string if the lookup
	 * throws NameNotFoundException.
	 */
	private String getVersionName() {
	    //The App's versionName
	    String versionName = "";
	    //Get the package manager
	    PackageManager pManager = getPackageManager();
	    try {
	        versionName = pManager.getPackageInfo(getPackageName(), 0).versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
		return versionName;
	}
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		introButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			VersionResp versionResp=null;
			versionResp=(VersionResp) msg.obj;
			// The update is offered only when the server's code is strictly greater than
			// EduApplication.versionCode: server 13 against local 12 opens the dialog, and 12
			// against 12 shows the toast.
			if(versionResp.getVerCode()>EduApplication.versionCode){
				showVersionDialog(versionResp);
			}else{
				ToastUtils.toastLong(this, getResources().getString(R.string.toast_version_update));
			}
			closeProgressDialog();		
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.ll_intro:
			startActivity(new Intent(AboutActivity.this, FunctionintroducedActivity.class));
			break;
		case R.id.ll_feedback:
			// Feedback needs a login; otherwise BaseActivity's tokenInvalid handles the logged-out
			// case.
			if (isLogin()) {
				intent.setClass(this, FeedBackActivity.class);
				startActivity(intent);
			} else {
				tokenInvalid();
			}
			break;
		case R.id.ll_update:
			// Only the constructor call matters here; the 1 argument pairs with case 1 in
			// handleMessage.
			@SuppressWarnings("unused")
			VersionRequest versionRequest=new VersionRequest(this,handler,true,1);
			break;
		case R.id.ll_call:
			String phone = getString(R.string.app_Tel);
	         // The dialer opens only when the configured number is non-empty; ACTION_DIAL fills in
	         // the number but does not place the call.
	         if (!phone.equals("")) {
		     Intent intentPhone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));                 
			 intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 startActivity(intentPhone);
	         }
			break;
		}
	}
	/**
	 * The dialog is built once and reused, so later calls show the VersionResp from the first
	 * call, and setCancelable(false) keeps back or an outside tap from dismissing it.
	 */
	private void showVersionDialog(VersionResp versionResp) {
		if(versionDialog==null){
			
		
		versionDialog=new VersionUpdateDialog();
		Bundle bundle=new Bundle();
		bundle.putSerializable("INTENT_VERSION_OBJ_KEY", versionResp);
		versionDialog.setArguments(bundle);
		
		versionDialog.setCancelable(false);
		}
		versionDialog.show(getSupportFragmentManager(), "versionDialog");
		
	}

}
