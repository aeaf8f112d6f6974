package com.alvovik.educationarea.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;

/**
 * A row of segments of which one is picked at a time, like tabs in a rounded frame. Its texts come
 * from android:entries, else two (素质, 成就); the first starts picked. A tap picks a segment and
 * tells the SegmentViewClickListener its index.
 */
public class SegmentView extends LinearLayout {

	private static final int[] ENTRIES_ATTR = { android.R.attr.entries };

	private final int selectedColor;
	private final int selectedTextColor;
	private final float radius;
	private final int stroke;
	private int selectedIndex = 0;
	private SegmentViewClickListener listener;

	public SegmentView(Context context) {
		this(context, null);
	}

	public SegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		selectedColor = getResources().getColor(R.color.segment_selected);
		selectedTextColor = getResources().getColor(R.color.segment_text_selected);
		radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		stroke = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

		CharSequence[] texts = null;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, ENTRIES_ATTR);
			texts = a.getTextArray(0);
			a.recycle();
		}
		if (texts == null || texts.length == 0) {
			texts = getResources().getTextArray(R.array.segment_view_default);
		}
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		for (int i = 0; i < texts.length; i++) {
			TextView segment = new TextView(context);
			segment.setText(texts[i]);
			segment.setGravity(Gravity.CENTER);
			segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			segment.setPadding(padding * 2, padding, padding * 2, padding);
			segment.setOnClickListener(new SegmentClick(i));
			addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		refresh();
	}

	public void setOnSegmentViewClickListener(SegmentViewClickListener listener) {
		this.listener = listener;
	}

	private void select(int index) {
		selectedIndex = index;
		refresh();
		if (listener != null) {
			listener.onSegmentViewClick(this, index);
		}
	}

	/** The picked segment is filled, the others outlined; the ends round off the frame. */
	private void refresh() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			TextView segment = (TextView) getChildAt(i);
			boolean selected = i == selectedIndex;
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(selected ? selectedColor : 0x00000000);
			bg.setStroke(stroke, selectedColor);
			float left = i == 0 ? radius : 0;
			float right = i == count - 1 ? radius : 0;
			bg.setCornerRadii(new float[] { left, left, right, right, right, right, left, left });
			segment.setBackgroundDrawable(bg);
			segment.setTextColor(selected ? selectedTextColor : selectedColor);
			segment.setSelected(selected);
		}
	}

	private class SegmentClick implements View.OnClickListener {
		private final int index;

		SegmentClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			select(index);
		}
	}
}
