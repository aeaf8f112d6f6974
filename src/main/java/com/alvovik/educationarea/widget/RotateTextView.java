package com.alvovik.educationarea.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alvovik.educationarea.R;

/**
 * A TextView drawn turned about its centre by the attr degree (clockwise, e.g. 30 for a slanted
 * "已过期" stamp).
 */
public class RotateTextView extends TextView {

	private float degree;

	public RotateTextView(Context context) {
		super(context);
	}

	public RotateTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView, defStyle, 0);
		degree = a.getFloat(R.styleable.RotateTextView_degree, 0f);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		canvas.rotate(degree, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
