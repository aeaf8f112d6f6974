package com.alvovik.educationarea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alvovik.educationarea.R;

/**
 * Five stars in a row, as many lit as the rating set with setStar (halves shown as half a star,
 * e.g. 3.5). With a RatingChangeListener set the user can touch a star to rate 1 to 5.
 */
public class RatingBar extends View {

	private static final int STAR_COUNT = 5;
	private static final float DEFAULT_STAR_DP = 14f;
	private static final float SPACING_DP = 3f;

	private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path starPath = new Path();

	private float star;
	private float defaultStarSize;
	private float spacing;
	private RatingChangeListener ratingChangeListener;

	public RatingBar(Context context) {
		super(context);
		init(context);
	}

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		defaultStarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STAR_DP,
				context.getResources().getDisplayMetrics());
		spacing = SPACING_DP * density;
		onPaint.setColor(context.getResources().getColor(R.color.rating_star_on));
		offPaint.setColor(context.getResources().getColor(R.color.rating_star_off));
	}

	/** Lights this many of the five stars, rounded to the nearest half and kept within 0 to 5. */
	public void setStar(float star) {
		float rounded = Math.round(star * 2) / 2f;
		this.star = Math.max(0, Math.min(STAR_COUNT, rounded));
		invalidate();
	}

	public float getStar() {
		return star;
	}

	/** Lets the user rate by touching; the listener hears the new count. */
	public void setOnRatingChangeListener(RatingChangeListener listener) {
		ratingChangeListener = listener;
		setClickable(listener != null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) (defaultStarSize * STAR_COUNT + spacing * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
		int h = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	private float starSize() {
		float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (STAR_COUNT - 1)) / STAR_COUNT;
		return Math.max(0, Math.min(byHeight, byWidth));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = starSize();
		if (size <= 0) {
			return;
		}
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		for (int i = 0; i < STAR_COUNT; i++) {
			float left = getPaddingLeft() + i * (size + spacing);
			buildStar(left, top, size);
			float lit = star - i;
			if (lit >= 1) {
				canvas.drawPath(starPath, onPaint);
			} else if (lit <= 0) {
				canvas.drawPath(starPath, offPaint);
			} else {
				// A half star: the left part lit, the rest grey.
				canvas.drawPath(starPath, offPaint);
				int save = canvas.save();
				canvas.clipRect(left, top, left + size * lit, top + size);
				canvas.drawPath(starPath, onPaint);
				canvas.restoreToCount(save);
			}
		}
	}

	/** A five-pointed star inside the square at (left, top). */
	private void buildStar(float left, float top, float size) {
		starPath.reset();
		float cx = left + size / 2;
		float cy = top + size / 2 + size * 0.05f;
		float outer = size / 2;
		float inner = outer * 0.4f;
		for (int k = 0; k < 10; k++) {
			double angle = Math.PI / 2 + k * Math.PI / 5;
			float r = (k % 2 == 0) ? outer : inner;
			float x = cx + (float) (r * Math.cos(angle));
			float y = cy - (float) (r * Math.sin(angle));
			if (k == 0) {
				starPath.moveTo(x, y);
			} else {
				starPath.lineTo(x, y);
			}
		}
		starPath.close();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (ratingChangeListener == null || !isEnabled()) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float size = starSize();
			if (size <= 0) {
				return true;
			}
			// The star under the finger and all before it light up: 1 to 5.
			int count = (int) ((event.getX() - getPaddingLeft()) / (size + spacing)) + 1;
			count = Math.max(1, Math.min(STAR_COUNT, count));
			if (count != star) {
				star = count;
				invalidate();
				ratingChangeListener.onRatingChange(count);
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		default:
			return true;
		}
	}
}
