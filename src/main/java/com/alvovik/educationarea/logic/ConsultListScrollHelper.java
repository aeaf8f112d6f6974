/*
 * Tracks a ListView's scroll position to show or hide a header bar, to detect the bottom and to
 * fire a one-shot load-more request. onclick records a pop type and a dialog flag, then either
 * smooth-scrolls the list or calls the choose-type listener at once. When it scrolls,
 * scrollEndIsShowDialog later delivers the stored type and flag to that listener. The fields
 * popType, showDialog and autoScrollIsFinish carry the choice from onclick to that later call.
 */
package com.alvovik.educationarea.logic;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alvovik.educationarea.logic.ConsultPopManager.PopType;

/**
 * @func: 列表滚动
 */
public class ConsultListScrollHelper {
    private ListView listView;
    private View bottomView;
    private int scrollH;
    private boolean firstCuHeight;
    // 添加是否需要自动伸缩、、、、、、、、、、、、、、、、、、、、、、、、、
    private boolean autoScrollIsFinish;// 是否在伸缩
    private boolean showDialog;// 是否显示窗口，自动滚动完显示，否则消失
    // 加载更多、、、、、、、、、、、、、、、、、、、、、、、、、、、、、、、、、
    private boolean loadMoreEnabled;// 是否加载更多
    /**
     * Recomputed on every onScroll; onclick skips the scroll when it is true.
     */
    private boolean toBottom;// 是否到底部
    // 类型监听、、、、、、、、、、、、、、、、
    private OnChooseTypeListener chooseListener;// 类型改变监听
    private PopType popType;
    // 加载更多监听、、、、、、、、、、、、、、、、、、、、、、、、、
    private OnLoadMoreListener loadMoreListener;// 加载更多
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    public ConsultListScrollHelper(LinearLayout segHeader,
            LinearLayout segFooter, View scrollBottomLay, ListView consultList) {
        headerLayout = segHeader;
        footerLayout = segFooter;
        bottomView = scrollBottomLay;
        listView = consultList;
    }

    public void scrollEndIsShowDialog(boolean scorllEndIsShowDialog) {

        // Fires only for a true argument after an onclick has set autoScrollIsFinish; nothing here
        // resets that flag, so repeated calls repeat the callback.
        if (scorllEndIsShowDialog && autoScrollIsFinish
                && null != chooseListener) {

            chooseListener.chooseType(popType, showDialog);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        if (firstVisibleItem == 0) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }

        // E.g. first 8, 5 visible and 13 in total gives 8 + 5 == 13, so the last row is on screen;
        // an empty list gives 0 + 0 == 0 and also counts as the bottom.
        if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
            toBottom = true;
        } else {
            toBottom = false;
        }

        // 加载更多, 是否要考虑无数据的时候
        if (toBottom && loadMoreEnabled) {
            // Cleared before the listener is called, so later scroll events at the bottom do not
            // request again until setIsLoadMoreData(true) re-enables loading.
            loadMoreEnabled = false;
            if (null != loadMoreListener) {
                loadMoreListener.loadMoreData();
            }
        }
    }

    public void onclick(PopType popType, boolean autoScroll, boolean showDialog) {
        // 是否要伸缩,先判断是否在底部
        applyChoice(true, showDialog, autoScroll && !toBottom, popType);
    }

    private void applyChoice(boolean flag, boolean showDialog,
            boolean scrollTopEnabled, PopType popType) {
        this.autoScrollIsFinish = flag;
        this.showDialog = showDialog;
        this.popType = popType;
        if (scrollTopEnabled) {
            // Brings item 1 to the top with a -1 px offset, while the stored type and flag wait
            // for scrollEndIsShowDialog.
            listView.smoothScrollToPositionFromTop(1, -1);
        } else {
            if (null != chooseListener) {
                chooseListener.chooseType(popType, showDialog);
            }
        }
    }

    /** 文件内方法，封装，提供给外部一些使用接口 */
    public void setOnChooseType(OnChooseTypeListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void setOnloadMoreData(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isFirstCuHeight() {
        return firstCuHeight;
    }

    public void setFirstCuHeight(boolean firstCuHeight) {
        this.firstCuHeight = firstCuHeight;
    }

    public int getScrollH() {
        return scrollH;
    }

    public void setScrollH(int scrollH) {
        this.scrollH = scrollH;
    }

    public boolean isAotuScrollIsFinish() {
        return autoScrollIsFinish;
    }

    public void setAotuScrollIsFinish(boolean flag) {
        this.autoScrollIsFinish = flag;
    }

    public boolean isShowDailog() {
        return showDialog;
    }

    public void setIsShowDailog(boolean flag) {
        this.showDialog = flag;
    }

    public boolean isLoadMoreData() {
        return loadMoreEnabled;
    }

    public void setIsLoadMoreData(boolean flag) {
        this.loadMoreEnabled = flag;
    }

    public boolean isToBottom() {
        return toBottom;
    }

    public void setIsToBottom(boolean flag) {
        this.toBottom = flag;
    }

    public PopType getPopType() {
        return popType;
    }

    public void setPopType(PopType popType) {
        this.popType = popType;
    }

}
