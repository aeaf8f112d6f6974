/*
 * Base for the app's activities. It fixes the setup order in onCreate and routes message codes 0,
 * -1 and -2 through BaseActivityHandler. It also supplies shared helpers for progress dialogs,
 * failure toasts, image options, popup menus and login state. Subclasses supply the layout, the
 * init hooks and handling for every other message code. A quit broadcast finishes each activity
 * whose quitOfParent returns true. onResume and onPause report page start and end to Umeng
 * analytics under the class's simple name.
 */
package com.alvovik.educationarea.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alvovik.educationarea.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.ScrollToTopHelper;
import com.alvovik.educationarea.ui.dialog.ProcessDialog;
import com.alvovik.educationarea.ui.startpage.LoginActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

	// 广播
	private BroadcastRegistrar broadcastRegistrar;
	// 进度条
	private ProcessDialog processDialog;
	// 请求回调事件
	public Handler handler;
	// 弹出菜单，creatPopupWindow创建
	public PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is set before the hooks so initView can find its views. handler is
		// built before initView, initEvent and initData, so those hooks can already send messages.
		setContentView(getContentView());
		// 注册广播
		registerQuitBroadcast();
		initHandler();
		initView();
		initEvent();
		initData();
	}

	/**
	 * Keeps the text after the last dot of the class name, the page name used for analytics. For
	 * example, "com.alvovik.educationarea.ui.MainTabActivity" gives "MainTabActivity".
	 */
	private String getSimpleActivityName() {
		String temp = getClass().getName();
		String temp2 = temp.substring(temp.lastIndexOf(".") + 1);
		Logger.debug("getActivityName" + "getActivityName" + "getActivityName"
				+ "getActivityName:" + temp2);
		return temp2;
	}

	/**
	 * Listens for the "BROADCAST_QUIT_ACTIVITY" action. onDestroy releases the registrar.
	 */
	private void registerQuitBroadcast() {
		broadcastRegistrar = new BroadcastRegistrar(this,
				new String[] { "BROADCAST_QUIT_ACTIVITY" });
		broadcastRegistrar.setOnMyBroadCastListener(new QuitBroadcastListener(
				this));
	}

	/**
	 * A subclass returns false to stay open when the quit broadcast arrives.
	 */
	public boolean quitOfParent() {
		return true;
	}

	// 设置图片的宽高比
	public void calcuAdersWidth(final View view, final float ratio) {
		// Posting defers the measurement until after layout, when getWidth reports the real width.
		// For example, a width of 720 with ratio 0.5 sets the height to 360.
		view.post(new Runnable() {
			@Override
			public void run() {
				int widthAders = view.getWidth();
				ViewGroup.LayoutParams linearParams = view.getLayoutParams();
				linearParams.height = (int) (widthAders * ratio);
				view.setLayoutParams(linearParams);
			}
		});
	}

	/**
	 * 添加handler
	 */
	protected void initHandler() {
		handler = new BaseActivityHandler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1001 from a started activity counts as a login success and calls the
		// loginSuccess hook, which is empty here.
		if (resultCode == 1001) {
			loginSuccess();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getSimpleActivityName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getSimpleActivityName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the quit receiver from onCreate and dismisses any dialog still tied to this
		// window.
		broadcastRegistrar.onDestroy();
		if (processDialog != null) {
			processDialog.dismiss();
		}
	}

	public void onTokenInvalid() {
		tokenInvalid();
	}

	/**
	 * 登录失效，跳转到登录页
	 */
	public void tokenInvalid() {
		// Uses request code 1. The login screen's result code is checked in onActivityResult.
		startActivityForResult(new Intent(this, LoginActivity.class), 1);
		overridePendingTransition(R.anim.a_enter, R.anim.a_exit);
	}

	/**
	 * Shows the failure text, then hides any progress dialog. Message code -1 ends up here.
	 */
	public void failureOperation(Object obj) {
		failureToast(obj);
		closeProgressDialog();
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog() {
		// The dialog is built once and reused. Inside a parent activity it is built on the parent,
		// and since it is not cancelable, only closeProgressDialog hides it.
		if (processDialog == null) {
			if (getParent() != null) {
				processDialog = new ProcessDialog(getParent());
			} else {
				processDialog = new ProcessDialog(this);
			}
			processDialog.setCancelable(false);
			processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		// Showing a dialog on an activity that is finishing is skipped.
		if (!isFinishing()) {
			processDialog.show();
		}
	}

	/**
	 * 关闭进度条
	 */
	public void closeProgressDialog() {
		if (processDialog != null) {
			processDialog.dismiss();
		}
	}

	public void failureToast(Object obj) {
		// A non-blank message from obj wins. Otherwise connectivity picks the text: a null obj
		// with no connected network shows the network-unavailable string.
		if (obj != null) {
			String msg = obj.toString();
			if (msg != null && msg.trim().length() > 0) {
				ToastUtils.toastLong(this, msg);
				return;
			}
		}
		if (isNetworkAvailable(this)) {
			ToastUtils.toastLong(this, getString(R.string.base_request_failure));
		} else {
			ToastUtils.toastLong(this, getString(R.string.base_network_unavailable));
		}
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// True as soon as any network reports CONNECTED. A null manager or a null list counts
			// as offline.
			NetworkInfo[] infos = connectivity.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; i++) {
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public DisplayImageOptions getDisplayImageOptions(int defaultImage) {
		// Memory and disk caching, RGB_565 bitmaps and a 1000 ms fade-in. defaultImage is shown
		// while loading, for an empty address and on failure.
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(1000, true, true, false))
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.showImageOnLoading(defaultImage).build();
	}

	public DisplayImageOptions getDisplayImageOptions(int defaultImage, int type) {
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(1000, true, true, false))
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage)
				.showImageOnLoading(defaultImage).build();
	}

	public void sendMsg(Handler handler, int what, Object obj) {
		// Takes a Message from the handler's pool, fills in what and obj, and sends it. handler
		// must not be null.
		Message message = handler.obtainMessage();
		message.what = what;
		message.obj = obj;
		handler.sendMessage(message);
	}

	public void loginSuccess() {
	}

	public boolean isLogin() {
		String userId = AppPreferences.getInstance(this).getString("USER_ID");
		// The user counts as logged in when USER_ID in preferences is non-blank.
		return userId != null && userId.trim().length() > 0;
	}

	public void onListVewTopButton(ListView listView, ImageView topButton) {
		new ScrollToTopHelper(listView, topButton);
	}

	public void onListVewTopButton(ListView listView, ImageView topButton,
			ImageView otherButton, Activity activity) {
		new ScrollToTopHelper(listView, topButton, otherButton, activity);
	}

	public void display(ImageView imageView, Context context, String url,
			int defaultImage, int type) {
		// Type 0 uses the two-argument options builder; any other value uses the one-argument
		// builder.
		if (type == 0) {
			ImageLoader.getInstance().displayImage(url, imageView,
					getDisplayImageOptions(defaultImage, type));
		} else {
			ImageLoader.getInstance().displayImage(url, imageView,
					getDisplayImageOptions(defaultImage));
		}
	}

	public void display(ImageView imageView, String url, int defaultImage,
			int type) {
		display(imageView, this, url, defaultImage, type);
	}

	/**
	 * 读取友盟渠道号
	 */
	public String getFlavors() {
		// Stays null if the package lookup throws.
		String channel = null;
		try {
			channel = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA).metaData
					.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
		}
		Logger.debug("getFlavors:" + channel);
		return channel;
	}

	/**
	 * 友盟渠道号，注册和第三方登录时发给服务器
	 */
	public String getUmengChannel() {
		return getFlavors();
	}

	/**
	 * 创建弹出菜单：加载layoutId为它的内容并返回，内容里的控件由调用者找；点外面或返回键关闭
	 */
	public View creatPopupWindow(int layoutId) {
		View popupView = LayoutInflater.from(this).inflate(layoutId, null);
		// With the last argument true the window is focusable, which lets the back key close it.
		popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		return popupView;
	}

	/**
	 * 在anchor下方靠右显示creatPopupWindow建好的弹出菜单
	 */
	public void showPopupWindow(View anchor) {
		// creatPopupWindow must run first, or popupWindow is null here. The menu is placed at the
		// anchor's end edge with no offset.
		popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
	}

	/**
	 * Receives every message code other than 0, -1 and -2.
	 */
	protected abstract void handleMessage(Message msg);

	public abstract int getContentView();

	public abstract void initData();

	public abstract void initEvent();

	public abstract void initView();
}
