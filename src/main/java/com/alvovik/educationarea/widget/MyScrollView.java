/*
 * A ScrollView that passes each scroll position change to an optional OnMyScrollListener.
 */
package com.alvovik.educationarea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells an OnMyScrollListener each scroll, e.g. to fade a title bar in.
 */
public class MyScrollView extends ScrollView {

	private OnMyScrollListener onMyScrollListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnMyScrollListener(OnMyScrollListener onMyScrollListener) {
		this.onMyScrollListener = onMyScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Called after super, so the new offsets are already in place. t is the new vertical
		// offset in pixels and oldt the previous one.
		if (onMyScrollListener != null) {
			onMyScrollListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
