/*
 * Asks whether to save profile changes: the positive button reaches the SaveUseInfoListener
 * through SaveUseInfoConfirmListener, and the negative one finishes the host activity through
 * SaveUseInfoCancelListener. Two setters fill the same listener field, the second by wrapping an
 * OnMyDialogClickListener, so whichever runs last wins.
 */
package com.alvovik.educationarea.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.educationarea.R;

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
        builder.setTitle(R.string.save_user_info_title);
        builder.setPositiveButton(R.string.save_user_info_sure, new SaveUseInfoConfirmListener(this));
        builder.setNegativeButton(R.string.save_user_info_cancel, new SaveUseInfoCancelListener(this));
        return builder.create();
    }

    public void setOnMyDialogClickListener(SaveUseInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Confirming calls OnClick(true); declining still just finishes the host activity.
     */
    public void setOnMyDialogClickListener(final OnMyDialogClickListener listener) {
        // The wrapper keeps the passed listener and forwards only the positive choice, as
        // OnClick(true).
        this.listener = new SaveUseInfoListener() {
            @Override
            public void OnSureClick() {
                listener.OnClick(true);
            }
        };
    }
}
