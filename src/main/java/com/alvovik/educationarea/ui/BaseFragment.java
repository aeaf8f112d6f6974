/*
 * Base for the app's fragments. It inflates the layout once and keeps it across view recreation,
 * running the same init order as BaseActivity. Message codes 0, -1 and -2 are forwarded to the
 * host activity. The host owns the progress dialog, failure toast and image options and is cast to
 * BaseActivity, so these helpers need a BaseActivity host.
 */
package com.alvovik.educationarea.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvovik.educationarea.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alvovik.educationarea.util.Logger;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {

	public Handler handler;
	private View contentView;
	// 弹出菜单，creatPopupWindow创建
	public PopupWindow popupWindow;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The hooks run only when the view is first built or when shouldRecreateView returns true.
		// Otherwise the same view, with its state, is returned.
		if (null == contentView || shouldRecreateView()) {
			contentView = inflater.inflate(getContentView(), null);
			initHandler();
			initView(contentView);
			initEvent();
			initData();
		}
		// A kept view may still be attached to the container from an earlier creation. A view can
		// have only one parent, so it is detached before being returned.
		ViewGroup viewGroup = (ViewGroup) contentView.getParent();
		if (viewGroup != null) {
			viewGroup.removeView(contentView);
		}
		return contentView;
	}

	/**
	 * Return true to inflate and initialise again on every onCreateView.
	 */
	protected boolean shouldRecreateView() {
		return false;
	}

	private String getSimpleFragmentName() {
		String temp = getClass().getName();
		String temp2 = temp.substring(temp.lastIndexOf(".") + 1);
		Logger.debug("getActivityName" + "getActivityName" + "getActivityName"
				+ "getActivityName:" + temp2);
		return temp2;
	}

	protected void onPreCreate() {

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	protected void initHandler() {
		handler = new MyHandler(this);
	}

	/**
	 * Static, with a weak reference, so queued messages do not keep a destroyed fragment alive.
	 * Messages that arrive after the fragment is collected are dropped. Unlike the activity
	 * handler, -2 only closes the dialog.
	 */
	private static class MyHandler extends Handler {

		WeakReference<BaseFragment> mFragment;

		public MyHandler(BaseFragment fragment) {
			mFragment = new WeakReference<BaseFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseFragment theFragment = mFragment.get();
			if (theFragment == null) {
				return;
			}
			switch (msg.what) {
			case 0:
				theFragment.showProgressDialog();
				break;
			case -1:
				theFragment.failureOperation(msg.obj);
				break;
			case -2:
				theFragment.closeProgressDialog();
				break;
			default:
				theFragment.handleMessage(msg);
				break;
			}
		}

	}

	public abstract void initData();

	public abstract int getContentView();

	public abstract void initEvent();

	public abstract void initView(View view);

	protected abstract void handleMessage(Message msg);

	/**
	 * The toast needs an attached host. The close call is always made and does nothing when the
	 * fragment is detached.
	 */
	public void failureOperation(Object obj) {
		if (getActivity() != null) {
			((BaseActivity) getActivity()).failureToast(obj);
		}
		closeProgressDialog();
	}

	/**
	 * 显示进度条
	 */
	public void showProgressDialog() {
		if (getActivity() != null) {
			((BaseActivity) getActivity()).showProgressDialog();
		}
	}

	/**
	 * 关闭进度条
	 */
	public void closeProgressDialog() {
		if (getActivity() != null) {
			((BaseActivity) getActivity()).closeProgressDialog();
		}
	}

	/**
	 * Unlike the other helpers, this does not check getActivity, so the fragment must be attached.
	 */
	public void sendMessage(Handler handler, int what, Object obj) {
		((BaseActivity) getActivity()).sendMsg(handler, what, obj);
	}

	/**
	 * 创建弹出菜单：加载layoutId为它的内容并返回，内容里的控件由调用者找；点外面或返回键关闭
	 */
	public View creatPopupWindow(int layoutId) {
		View popupView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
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
		popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
	}

	/**
	 * The host activity's image options: defaultImage while loading, for an empty address and on
	 * failure. Assumes the host is a BaseActivity.
	 */
	public DisplayImageOptions getDisplayImageOptions(int defaultImage) {
		return ((BaseActivity) getActivity()).getDisplayImageOptions(defaultImage);
	}

	public void showStatusView(View view, boolean show) {
		// Looks for status_ll inside the given view. If there is none, nothing changes.
		View LLLayout = (View) view.findViewById(R.id.status_ll);
		if (null != LLLayout) {
			LLLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

}
