/*
 * A fixed-size dialog that shows the footprint info layout with one close control. onCreate calls
 * setupWindow, which inflates the layout through the owning FootPrintDialog's activity, registers
 * this dialog as the close view's handler, and sizes the window to 220 by 150 dp. Clicking close
 * cancels the dialog and then calls the owner's cancelListener when it is non-null.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.DensityUtils;

class FootPrintSizedDialog extends Dialog implements View.OnClickListener {

    public FootPrintSizedDialog(FootPrintDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    public FootPrintSizedDialog(FootPrintDialog dialog, Context context, int theme) {
        super(context, theme);
        this.dialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window setup must follow super.onCreate, so that the content view and attributes
        // apply to the created dialog.
        setupWindow();
    }

    private void setupWindow() {
        // With a null parent, the root view's layout attributes are not applied; the window size
        // is set explicitly below instead.
        View contentView = LayoutInflater.from(dialog.getActivity()).inflate(
                R.layout.layout_footprint_info_dialog, null);
        setContentView(contentView);
        // The layout must contain tv_dialog_close, or findViewById returns null and the next line
        // throws a NullPointerException.
        TextView btn_close = (TextView)contentView.findViewById(R.id.tv_dialog_close);
        btn_close.setOnClickListener(this);
        //调整dialog背景大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics dm = dialog.getActivity().getResources().getDisplayMetrics();
        // DensityUtils converts the dp sizes to pixels, and the int cast truncates any fraction.
        p.width = (int) DensityUtils.dpToPx(dialog.getActivity(), 220);
        p.height = (int) DensityUtils.dpToPx(dialog.getActivity(), 150);
        // Edits to the params object change nothing on screen until they are passed back with
        // setAttributes.
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // Only the close view uses this handler; other ids reach default and do nothing.
        switch (v.getId()) {
            case R.id.tv_dialog_close:
                // Uses cancel() rather than dismiss(), so any cancel listener also runs; the
                // callback set on the owning FootPrintDialog is told as well.
                cancel();
                if (dialog.cancelListener != null) {
                    dialog.cancelListener.doCancel();
                }
                break;
            default:
                break;
        }
    }



    /**
     * The owner, which provides the activity for inflating and sizing and the optional cancel
     * callback.
     */
    final FootPrintDialog dialog;

}
