/*
 * A no-argument callback that ExitLoginConfirmListener runs at the end of its logout steps.
 */
package com.alvovik.educationarea.ui.dialog;

/**
 * 确认退出
 */
public interface ExitLoginCallback {
    public void onExitLoginComplete();
}
