/*
 * Sets SubmitOrderCalcu's floating hint layout to INVISIBLE, so the hint keeps its space but is
 * not drawn.
 */
package com.alvovik.educationarea.logic;

import android.view.View;

/**
 * 隐藏悬浮提示的任务
 */
class HideCalcuSuspensionTask implements Runnable {
	final SubmitOrderCalcu calcu;

	HideCalcuSuspensionTask(SubmitOrderCalcu calcu) {
		this.calcu = calcu;
	}

	@Override
	public void run() {
		calcu.suspensionLl.setVisibility(View.INVISIBLE);
	}
}
