package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * 保存用户信息对话框
 */
public class SaveUseInfoDialog extends DialogFragment {
    public SaveUseInfoDialog() {
    }

    SaveUseInfoListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(2131100078);
        // Confirming calls listener.OnSureClick, so the listener must be set before the dialog is
        // shown.
        builder.setPositiveButton(2131100077, new SaveUseInfoConfirmListener(this));
        // Declining finishes the host activity rather than just closing the dialog.
        builder.setNegativeButton(2131100076, new SaveUseInfoCancelListener(this));
        return builder.create();
    }

    public void setOnMyDialogClickListener(SaveUseInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Confirming calls OnClick(true); declining still just finishes the host activity.
     */
    public void setOnMyDialogClickListener(final OnMyDialogClickListener listener) {
        this.listener = new SaveUseInfoListener() {
            @Override
            public void OnSureClick() {
                listener.OnClick(true);
            }
        };
    }
}
