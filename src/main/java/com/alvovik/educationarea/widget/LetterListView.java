/*
 * Splits the padded height into equal rows, one per label from R.array.letter_list_letters, and
 * maps a touch's y to a row. A down press shades the background and stops the parent from taking
 * the gesture. A down or move reports through touch only when the row changes; any other action
 * clears the highlight.
 */
package com.alvovik.educationarea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.alvovik.educationarea.R;

/**
 * The index down the side of the city list: 定位, 最近, 热门, 全部, A to Z and #. Touching or
 * sliding over it tells the CityLetterTouchListener each letter reached.
 */
public class LetterListView extends View {

	private final String[] letters;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int pressedColor;
	private CityLetterTouchListener listener;
	/**
	 * -1 means no letter is under the finger; that row is drawn bold.
	 */
	private int touchedIndex = -1;
	private boolean pressed;

	public LetterListView(Context context) {
		this(context, null);
	}

	public LetterListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		letters = getResources().getStringArray(R.array.letter_list_letters);
		pressedColor = getResources().getColor(R.color.letter_list_pressed);
		paint.setColor(getResources().getColor(R.color.letter_list_text));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(CityLetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			canvas.drawColor(pressedColor);
		}
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float rowHeight = height / (float) letters.length;
		float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
		// Text is at most 12sp, and at most 80% of a row, so short views still fit every label.
		float textSize = Math.min(maxSize, rowHeight * 0.8f);
		for (int i = 0; i < letters.length; i++) {
			// Two-character labels are narrowed to the column's width.
			paint.setTextSize(textSize);
			float width = paint.measureText(letters[i]);
			// E.g. in a 20px-wide column, a label 30px wide at the row size is shrunk to two
			// thirds of that size.
			if (width > getWidth() && width > 0) {
				paint.setTextSize(textSize * getWidth() / width);
			}
			paint.setFakeBoldText(i == touchedIndex);
			float x = getWidth() / 2f;
			// The ascent is negative, so this baseline centres the glyphs between the row's top
			// and bottom.
			float y = getPaddingTop() + rowHeight * i + (rowHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// E.g. height 400, y 100 below the top padding and 28 labels give index 7. The cast
		// truncates toward zero, so a touch a little above the first row still gives 0; indexes
		// out of range are dropped in touch.
		int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the slide once it starts on the index.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			touch(index);
			break;
		case MotionEvent.ACTION_MOVE:
			touch(index);
			break;
		// Up, cancel and any other action end the press.
		default:
			pressed = false;
			touchedIndex = -1;
			invalidate();
			break;
		}
		// Consumes every event so that the moves and the up keep arriving here.
		return true;
	}

	private void touch(int index) {
		// The listener hears a letter once per change, not on every move within the same row.
		if (index != touchedIndex && index >= 0 && index < letters.length) {
			touchedIndex = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(letters[index]);
			}
		}
		invalidate();
	}
}
