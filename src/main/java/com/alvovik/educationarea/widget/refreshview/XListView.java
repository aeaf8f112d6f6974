package com.alvovik.educationarea.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.widget.OnMyScrollListener;

/**
 * ListView with a header that pulls down to refresh and a footer that loads the next page, by a
 * tap or by pulling the list up past its end. Both ask the listener set with setXListViewListener;
 * the screen ends them with aotuRefreshComplete once its data is in.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** The listener under the name HomeInstitutionFragment gives it. */
	public interface IXListViewListener extends OnXListViewListener {
	}

	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	// Pulling up this far (px) past the end loads more on release.
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// The header and footer move by the finger's distance divided by this.
	private static final float OFFSET_RADIO = 1.8f;

	/** Read by RefreshRunnable and DelayedRefreshRunnable. */
	OnXListViewListener listViewListener;

	private OnScrollListener scrollListener;
	private OnMyScrollListener myScrollListener;
	private Scroller scroller;
	private int scrollBack;
	private float lastY = -1;

	private XListViewHeader headerView;
	private int headerHeight;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	private XListViewFooter footerView;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;

	private int totalItemCount;
	private int lastScrollTop;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
		headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
		headerView = new XListViewHeader(context);
		addHeaderView(headerView, null, false);
		footerView = new XListViewFooter(context);
		footerView.hide();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, last, just before the first adapter.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(OnXListViewListener listener) {
		listViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/** Told of every scroll with the list's scroll offset: (0, offset, 0, previous offset). */
	public void setOnMyScrollListener(OnMyScrollListener listener) {
		myScrollListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		headerView.setContentVisible(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enablePullLoad) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			pullLoading = false;
			footerView.show();
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * Refreshes as a pull would: shows the header loading (when pull-refresh is on) and calls
	 * onRefresh. Nothing happens while a refresh is already running.
	 */
	public void aotuRefresh() {
		if (pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		if (enablePullRefresh) {
			headerView.setState(XListViewHeader.STATE_REFRESHING);
			headerView.setVisibleHeight(headerHeight);
			setSelection(0);
		}
		post(new RefreshRunnable(this));
	}

	/** Ends a running refresh and a running load-more and puts header and footer back. */
	public void aotuRefreshComplete() {
		stopRefresh();
		stopLoadMore();
	}

	private void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			headerView.markRefreshed(System.currentTimeMillis());
		}
		headerView.setState(XListViewHeader.STATE_NORMAL);
		resetHeaderHeight();
	}

	private void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
		}
		footerView.setState(XListViewFooter.STATE_NORMAL);
	}

	/** Scrolls the footer's pulled-up margin back to 0. */
	public void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	/** Called by FooterClickListener and on a pull-up release: asks for the next page once. */
	void startLoadMore() {
		if (pullLoading || !enablePullLoad) {
			return;
		}
		pullLoading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listViewListener != null) {
			listViewListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			if (headerView.getVisibleHeight() > headerHeight) {
				headerView.setState(XListViewHeader.STATE_READY);
			} else {
				headerView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		setSelection(0);
	}

	/** Scrolls the header back: to nothing, or to its full height while refreshing. */
	private void resetHeaderHeight() {
		int height = headerView.getVisibleHeight();
		if (height == 0) {
			return;
		}
		if (pullRefreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0;
		if (pullRefreshing && enablePullRefresh) {
			finalHeight = headerHeight;
		}
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				footerView.setState(XListViewFooter.STATE_READY);
			} else {
				footerView.setState(XListViewFooter.STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && getFirstVisiblePosition() == 0
					&& (headerView.getVisibleHeight() > 0 || deltaY > 0)) {
				// At the top: the header follows the finger.
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				invokeOnScrolling();
			} else if (enablePullLoad && getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// At the end: the footer follows the finger.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Up or cancel.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing && headerView.getVisibleHeight() > headerHeight) {
					pullRefreshing = true;
					headerView.setState(XListViewHeader.STATE_REFRESHING);
					// The header settles first, then the listener is asked.
					postDelayed(new DelayedRefreshRunnable(this), SCROLL_DURATION);
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				if (enablePullLoad && footerView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				headerView.setVisibleHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			invokeOnScrolling();
		}
		super.computeScroll();
	}

	private void invokeOnScrolling() {
		if (scrollListener instanceof OnXScrollListener) {
			((OnXScrollListener) scrollListener).onXScrolling(this);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Counts the header and footer too, so the last position is the footer's.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (myScrollListener != null) {
			View first = getChildAt(0);
			int top = 0;
			if (first != null) {
				// Rows above the first shown one are taken as high as it.
				top = firstVisibleItem * first.getHeight() - first.getTop();
			}
			if (top != lastScrollTop) {
				int old = lastScrollTop;
				lastScrollTop = top;
				myScrollListener.onScrollChanged(0, top, 0, old);
			}
		}
	}
}
