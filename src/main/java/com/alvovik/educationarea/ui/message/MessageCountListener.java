package com.alvovik.educationarea.ui.message;

/**
 * Told the number of unread notices whenever the message home changes it, e.g. to badge its tab.
 */
public interface MessageCountListener {
	void NoitceCount(int count);
}
