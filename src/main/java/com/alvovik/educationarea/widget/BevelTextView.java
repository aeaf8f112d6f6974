package com.alvovik.educationarea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A corner label: fills the triangle over its top-right corner with the colour given to setBgColor
 * and writes its text slanted at 45 degrees across it, e.g. a voucher's "未使用" badge.
 */
public class BevelTextView extends TextView {

	private static final float SQRT2 = 1.4142135f;

	private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path triangle = new Path();

	public BevelTextView(Context context) {
		super(context);
		init(null);
	}

	public BevelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public BevelTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(Color.parseColor("#FE6674"));
		// White text on the coloured corner unless the layout picks a colour.
		if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
			setTextColor(Color.WHITE);
		}
	}

	/** Colour of the corner triangle. */
	public void setBgColor(int color) {
		bgPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				&& MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			return;
		}
		// Unsized, the label is the square whose corner triangle just holds the slanted text.
		TextPaint paint = getPaint();
		float textWidth = paint.measureText(getText().toString());
		float textHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
		int side = (int) Math.ceil(SQRT2 * (textWidth / 2 + textHeight * 1.5f));
		setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		triangle.reset();
		triangle.moveTo(0, 0);
		triangle.lineTo(w, 0);
		triangle.lineTo(w, h);
		triangle.close();
		canvas.drawPath(triangle, bgPaint);

		String text = getText().toString();
		if (text.length() == 0) {
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		Paint.FontMetrics fm = paint.getFontMetrics();
		float textWidth = paint.measureText(text);
		float textHeight = fm.descent - fm.ascent;
		// Distance from the corner, along the diagonal, of the text's middle: far enough for the
		// text to fit between the triangle's sides, but inside the triangle.
		float side = Math.min(w, h);
		float depth = side / SQRT2;
		float t = Math.max(textWidth / 2 + textHeight / 2, depth * 0.5f);
		t = Math.min(t, depth - textHeight / 2);
		float cx = w - t / SQRT2;
		float cy = t / SQRT2;

		int save = canvas.save();
		canvas.rotate(45, cx, cy);
		canvas.drawText(text, cx - textWidth / 2, cy - (fm.ascent + fm.descent) / 2, paint);
		canvas.restoreToCount(save);
	}
}
