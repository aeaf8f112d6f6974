/*
 * Stand-in for the TabLayout view of the com.tigerliang.tablayout library: a small working tab
 * strip tied to a ViewPager. A horizontally scrolling row holds one tab (a TextView) per page of
 * the pager's adapter, titled with the adapter's page titles, or one per tab added with addTab().
 * The selected tab is bold, fully opaque and underlined; the others are dimmed. Clicking a tab
 * selects it and moves the pager to its page; when the pager changes page (swipe or
 * setCurrentItem) the matching tab is selected. Each such change is reported to the
 * OnTabSelectedListener: onTabUnselected for the old tab, then onTabSelected for the new one, or
 * onTabReselected when the selected tab is clicked again. Tabs built by setupWithViewPager (again
 * after the adapter's notifyDataSetChanged) are selected at the pager's current page without a
 * report, as is the first tab added to an empty strip.
 */
package com.tigerliang.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {

    /** Told when the selected tab changes, or when the selected tab is chosen again. */
    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab of the strip, shown as a TextView. Made by newTab(). */
    public static final class Tab {

        private final TabLayout parent;
        final TextView view;
        private CharSequence text;
        private int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            int padding = parent.dp(12);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tab.this.parent.selectTab(Tab.this);
                }
            });
        }

        /** Index of this tab in the strip, or -1 when it has not been added. */
        public int getPosition() {
            return position;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        /** Selects this tab, as a click on it does. */
        public void select() {
            parent.selectTab(this);
        }

        public boolean isSelected() {
            return parent.selected == this;
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<Tab>();
    private final Paint indicatorPaint = new Paint();
    Tab selected;
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null && tab != selected) {
                selectTab(tab);
            }
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPager();
        }

        @Override
        public void onInvalidated() {
            populateFromPager();
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A new tab, not yet in the strip. */
    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds a tab at the end of the strip. The first tab of an empty strip becomes selected. */
    public void addTab(Tab tab) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) {
            setSelectedTab(tab);
        } else {
            styleTab(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** The tab at index, or null when there is none. */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    /** Position of the selected tab, or -1. */
    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Ties the strip to the pager: one tab per page of its adapter, titled with the page titles,
     * rebuilt when the adapter reports a change, and kept in step with the pager in both
     * directions. Null unties it and clears the strip.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        pagerAdapter = pager != null ? pager.getAdapter() : null;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPager();
    }

    void populateFromPager() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        if (pagerAdapter == null) {
            invalidate();
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            setSelectedTab(current);
        }
    }

    /** Selects a tab, moves the pager to its page and reports the change to the listener. */
    void selectTab(Tab tab) {
        if (tab.position < 0) {
            return;
        }
        if (tab == selected) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = selected;
        setSelectedTab(tab);
        if (viewPager != null && viewPager.getCurrentItem() != tab.position
                && pagerAdapter != null && tab.position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            if (previous != null) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(tab);
        }
    }

    private void setSelectedTab(final Tab tab) {
        selected = tab;
        for (Tab t : tabs) {
            styleTab(t);
        }
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (selected == tab) {
                    smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
                }
            }
        });
    }

    private void styleTab(Tab tab) {
        boolean on = tab == selected;
        tab.view.setSelected(on);
        tab.view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        tab.view.setAlpha(on ? 1f : 0.6f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null && selected.view.getWidth() > 0) {
            indicatorPaint.setColor(selected.view.getCurrentTextColor());
            View v = selected.view;
            int bottom = strip.getTop() + v.getBottom();
            canvas.drawRect(strip.getLeft() + v.getLeft(), bottom - dp(2),
                    strip.getLeft() + v.getRight(), bottom, indicatorPaint);
        }
    }

    int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
