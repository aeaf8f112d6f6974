/*
 * The load-more footer that XListView pulls and resets: setState only swaps the hint text and the
 * progress bar, and the content's bottom margin grows while the list is dragged up past its end.
 * XListView compares that margin with its pull threshold, then scrolls it back to 0 through
 * setBottomMargin. hide and show switch the content's height and visibility as load-more is turned
 * off or on.
 */
package com.alvovik.educationarea.widget.refreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvovik.educationarea.R;

/**
 * The load-more footer of XListView. Its bottom margin is how far the list is pulled up past it.
 */
class XListViewFooter extends LinearLayout {

	/**
	 * setState treats any value other than READY or LOADING like STATE_NORMAL.
	 */
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_LOADING = 2;

	private final View content;
	private final TextView hintView;
	private final ProgressBar progressBar;

	XListViewFooter(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, true);
		content = findViewById(R.id.xlistview_footer_content);
		hintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
	}

	/**
	 * No current state is stored, so every call sets the text and progress bar again, even for the
	 * same state.
	 */
	void setState(int state) {
		switch (state) {
		case STATE_READY:
			hintView.setText(R.string.xlistview_footer_hint_ready);
			progressBar.setVisibility(View.INVISIBLE);
			break;
		case STATE_LOADING:
			hintView.setText(R.string.xlistview_footer_hint_loading);
			progressBar.setVisibility(View.VISIBLE);
			break;
		default:
			hintView.setText(R.string.xlistview_footer_hint_normal);
			progressBar.setVisibility(View.INVISIBLE);
			break;
		}
	}

	void setBottomMargin(int margin) {
		// A finger moving back down can give a negative sum in updateFooterHeight. Clamping it
		// means XListView's getBottomMargin() > 0 checks are true only for a real pull.
		if (margin < 0) {
			margin = 0;
		}
		// The cast requires the content's layout params to be LinearLayout ones.
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.bottomMargin = margin;
		content.setLayoutParams(lp);
	}

	int getBottomMargin() {
		return ((LayoutParams) content.getLayoutParams()).bottomMargin;
	}

	/** Collapses the footer to nothing while load-more is off. */
	void hide() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		// A height of 0 together with GONE keeps the hidden footer row from taking space. show
		// restores the height from the footer dimension.
		lp.height = 0;
		content.setLayoutParams(lp);
		content.setVisibility(View.GONE);
	}

	void show() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = getResources().getDimensionPixelSize(R.dimen.xlistview_footer_height);
		content.setLayoutParams(lp);
		content.setVisibility(View.VISIBLE);
	}
}
