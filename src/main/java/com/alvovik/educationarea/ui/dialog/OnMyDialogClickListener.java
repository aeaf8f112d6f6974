package com.alvovik.educationarea.ui.dialog;

/**
 * 对话框按钮回调：isRight 为 true 表示点了确认（右侧）按钮，false 表示另一个按钮
 */
public interface OnMyDialogClickListener {
	public void OnClick(boolean isRight);
}
