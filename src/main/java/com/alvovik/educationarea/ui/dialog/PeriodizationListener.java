/*
 * Callback that PeriodizationDialog stores for its button listeners to notify.
 */
package com.alvovik.educationarea.ui.dialog;

public interface PeriodizationListener {
	public void onClickConfrim();
}
