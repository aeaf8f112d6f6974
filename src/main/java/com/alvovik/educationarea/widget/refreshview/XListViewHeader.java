/*
 * The pull-to-refresh header: the content's layout height is the part pulled into view. XListView
 * grows it with setVisibleHeight while dragging, and the scroller animates it back through the
 * same setter. setState changes the hint and progress bar only when the stored state differs.
 * markRefreshed writes the last refresh time, and setContentVisible hides the contents without
 * changing their height.
 */
package com.alvovik.educationarea.widget.refreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvovik.educationarea.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-to-refresh header of XListView. Its content's height is the part pulled into view.
 */
class XListViewHeader extends LinearLayout {

	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	private final View content;
	private final TextView hintView;
	private final TextView timeView;
	private final ProgressBar progressBar;
	/**
	 * Starts at STATE_NORMAL, so a first setState(STATE_NORMAL) returns without touching the
	 * views, which keep the layout's own text.
	 */
	private int state = STATE_NORMAL;

	XListViewHeader(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, true);
		content = findViewById(R.id.xlistview_header_content);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		timeView = (TextView) findViewById(R.id.xlistview_header_time);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		// Hidden until pulled.
		setVisibleHeight(0);
	}

	void setState(int state) {
		// updateHeaderHeight calls setState on every move event, so an unchanged state returns
		// here instead of setting the text again.
		if (state == this.state) {
			return;
		}
		switch (state) {
		case STATE_READY:
			hintView.setText(R.string.xlistview_header_hint_ready);
			progressBar.setVisibility(View.INVISIBLE);
			break;
		case STATE_REFRESHING:
			hintView.setText(R.string.xlistview_header_hint_loading);
			progressBar.setVisibility(View.VISIBLE);
			break;
		default:
			hintView.setText(R.string.xlistview_header_hint_normal);
			progressBar.setVisibility(View.INVISIBLE);
			break;
		}
		this.state = state;
	}

	int getState() {
		return state;
	}

	void setVisibleHeight(int height) {
		// A finger moving up can ask for less than nothing; for example, a height of 10 with a
		// delta of -30 becomes 0, not -20.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = height;
		content.setLayoutParams(lp);
	}

	int getVisibleHeight() {
		// This is the height last set here, not the measured one. setVisibleHeight is the only
		// setter and clamps to 0 or more, so this value is never a layout constant such as
		// WRAP_CONTENT.
		return content.getLayoutParams().height;
	}

	/** Shows the time of the refresh that just ended, e.g. "上次更新时间：14:05". */
	void markRefreshed(long time) {
		// Only the hour and minute in 24-hour form are shown, with no date.
		String text = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
		timeView.setText(getContext().getString(R.string.xlistview_header_last_time) + text);
	}

	/** With pull-refresh off the header shows nothing even while loading. */
	void setContentVisible(boolean visible) {
		// INVISIBLE, unlike GONE, leaves the content taking whatever height was set last.
		content.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
