package com.alvovik.educationarea.widget.TagLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvovik.educationarea.logic.TagManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out in rows that wrap, each in its own colour; a picked label is filled. A tap
 * picks a label: from the user centre (setIsUserCenter(true)) each tap toggles one of several,
 * otherwise the tapped label becomes the only one picked. The Tag objects carry the choice.
 */
public class TagListView extends ViewGroup {

	private final List<Tag> mTags = new ArrayList<Tag>();
	private final TagManager tagManager = new TagManager();
	private final int horizontalSpacing;
	private final int verticalSpacing;
	private boolean isUserCenter = false;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalSpacing = dp(10);
		verticalSpacing = dp(10);
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setIsUserCenter(boolean isUserCenter) {
		this.isUserCenter = isUserCenter;
	}

	/** Shows these labels; the list is kept, so its Tags show what the user picks. */
	public void setTags(List<Tag> tags) {
		mTags.clear();
		mTags.addAll(tags);
		removeAllViews();
		for (int i = 0; i < mTags.size(); i++) {
			addTagView(mTags.get(i));
		}
	}

	public List<Tag> getmTags() {
		return mTags;
	}

	private void addTagView(Tag tag) {
		TextView text = new TextView(getContext());
		text.setText(tag.getTitle());
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		text.setPadding(dp(12), dp(5), dp(12), dp(5));
		tagManager.setViewDrawable(getContext(), text, tag.getColorlist());
		text.setSelected(tag.isChecked());
		text.setTag(tag);
		text.setOnClickListener(new TagClick());
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private void onTagClicked(Tag tag) {
		if (isUserCenter) {
			tag.setChecked(!tag.isChecked());
		} else {
			for (Tag other : mTags) {
				other.setChecked(other == tag);
			}
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setSelected(((Tag) child.getTag()).isChecked());
		}
	}

	private class TagClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onTagClicked((Tag) v.getTag());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int lineHeight = 0;
		int height = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			if (x > 0 && x + cw > maxLine) {
				// Next row.
				height += lineHeight + verticalSpacing;
				x = 0;
				lineHeight = 0;
			}
			x += cw;
			widest = Math.max(widest, x);
			x += horizontalSpacing;
			lineHeight = Math.max(lineHeight, ch);
		}
		height += lineHeight;
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + cw > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + cw, y + ch);
			x += cw + horizontalSpacing;
			lineHeight = Math.max(lineHeight, ch);
		}
	}
}
