/*
 * Share picker with one button per share target plus a closing area. onCreate reads the ShareObj
 * from the INTENT_ACTIVE_OBJ argument and builds a QqShareController around it. onCreateDialog
 * then inflates the layout and wires every button to onClick, which calls the matching shareHelper
 * method and dismisses. onStart widens the window to the screen. Results reach the controller
 * through onActivityResult and through onNewIntent, which the host must call itself.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.ShareObj;
import com.alvovik.educationarea.share.QqShareController;
import com.alvovik.educationarea.util.Logger;

/**
 * 分享对话框
 */
public class SharedDialog extends DialogFragment implements View.OnClickListener{

    public QqShareController shareHelper;
    private ShareObj shareObj;

    @Override
    public void onStart() {
    	super.onStart();
    	//设置背景阴影
    	DisplayMetrics dm = new DisplayMetrics();
    	// setLayout needs pixels, so the full display width is read here, while the height stays
    	// whatever the window already has.
    	getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow()
                .setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Set in onStart, after the dialog exists, so it replaces the background that came from
        // the window style.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x60BBCCDD));
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Arguments must carry the ShareObj under this key, because onCreateDialog dereferences
        // it.
        shareObj = (ShareObj) getArguments().getSerializable("INTENT_ACTIVE_OBJ");
        shareHelper = new QqShareController(getActivity(), shareObj, this);
        shareHelper.onCreate(arg0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Logger.debug("activeObj:" + shareObj);
        Logger.debug("activeObj:" + shareObj.getUrl());

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_shared_choose,
                null);
        v.findViewById(R.id.topLin).setOnClickListener(this);
        v.findViewById(R.id.weixinfriend).setOnClickListener(this);
        v.findViewById(R.id.weixinfriends).setOnClickListener(this);
        v.findViewById(R.id.qqfriend).setOnClickListener(this);
        v.findViewById(R.id.txwb).setOnClickListener(this);
        v.findViewById(R.id.wbwb).setOnClickListener(this);
        v.findViewById(R.id.qzone).setOnClickListener(this);

        // Since dismissable is false, createDialog offsets the window by the display height
        // instead of centering it vertically.
        Dialog dialog = createDialog(getActivity(), v, R.style.transparentFrameWindowStyle, R.style.main_menu_animstyle, false);
        // Overrides the false set inside createDialog, so a touch outside does dismiss the picker.
        dialog.setCanceledOnTouchOutside(true);
        Logger.debug("创建分享");
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // topLin only closes the picker, while each share button starts its share first and
            // then dismisses.
            case R.id.topLin:
                dismiss();
                break;

            case R.id.weixinfriend:
                shareHelper.weixinShared(false);
                dismiss();
                break;

            case R.id.weixinfriends:
                shareHelper.weixinShared(true);
                dismiss();
                break;

            case R.id.qqfriend:
                shareHelper.qqShared();
                dismiss();
                break;

            case R.id.txwb:
                shareHelper.txwbShared();
                dismiss();
                break;

            case R.id.wbwb:
                shareHelper.weibShared();
                dismiss();
                break;

            case R.id.qzone:
                shareHelper.zoneShared();
                dismiss();
                break;
        }
    }

    /**
     * This is not a Fragment callback: the host activity must forward its new intents here, or the
     * controller never sees them.
     */
    public void onNewIntent(Intent intent) {
        shareHelper.onNewIntent(intent);
    }
    
    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
    	super.onActivityResult(arg0, arg1, arg2);
        // Forwarded after the fragment's own handling, so the controller receives every result
        // delivered to this fragment.
        shareHelper.onActivityResult(arg0, arg1, arg2);
    }

    /**
     * 创建分享Dialog
     * 
     * @param dismissable
     *            为true时垂直居中显示，否则按屏幕高度设置纵向偏移
     */
    private Dialog createDialog(Activity context, View view, int style, int animation,
            boolean dismissable) {
        Dialog dialog = new Dialog(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(animation);
        // wl is taken from the window and edited in place, then passed on through
        // onWindowAttributesChanged.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // 这里用此方式居中
        if (dismissable) {
            wl.gravity = Gravity.CENTER_VERTICAL;
        } else {
            // With dismissable false, the y offset equals the display height in pixels, for
            // example 1920 on a display 1920 pixels tall, which moves the window down from its
            // default position.
            wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        }
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);

        // 默认点击外围不解散
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
