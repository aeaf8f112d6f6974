package com.alvovik.educationarea.ui.dialog;

/**
 * 确认监听。与 SureCallback 相同（onSure），所以可交给 GiveUpUserInfoModifDialog.setOnSureListener。
 */
public interface OnSureListener extends SureCallback {
}
