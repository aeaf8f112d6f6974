package com.alvovik.educationarea.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovik.educationarea.R;

/**
 * 底部弹出的选图菜单（popup_photo_picker）：拍照、从相册选择、取消。点前两项时关闭菜单并告诉
 * OnPopupButtonClickListener。
 */
public class PhotoPickerPopup implements View.OnClickListener {

	private PopupWindow popupWindow;
	private OnPopupButtonClickListener listener;

	/**
	 * Shows the menu at the bottom of parent's window with the two given labels.
	 */
	public void getPopupWindows(Context context, View parent, String cameraText, String photoText) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_photo_picker, null);
		TextView cameraView = (TextView) view.findViewById(R.id.btn_paizhao);
		TextView photoView = (TextView) view.findViewById(R.id.btn_library);
		cameraView.setText(cameraText);
		photoView.setText(photoText);
		cameraView.setOnClickListener(this);
		photoView.setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * May be set after the menu is shown; it is read when a choice is tapped.
	 */
	public void setOnButtonClickListener(OnPopupButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		if (listener == null) {
			return;
		}
		if (v.getId() == R.id.btn_paizhao) {
			listener.setOnCameraClickListener(v);
		} else if (v.getId() == R.id.btn_library) {
			listener.setOnphotoClickListener(v);
		}
	}
}
