/*
 * Drives three dropdown menus that share one PopupWindow, with the chosen texts shown in the three
 * TextViews passed to the constructor. Each layoutPopup method inflates its menu view and fills
 * its adapter only the first time, then hands the view to creatPopupWindow. That method creates
 * the shared window on its first call and afterwards only swaps its content view, so only the menu
 * laid out most recently is shown. showPopupWindow toggles that window, so one of the layoutPopup
 * methods must run before it, because popupWindow stays null until then. Item clicks and touches
 * are handled by listener objects that each receive this manager.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.PopLocAdapter;
import com.alvovik.educationarea.adapter.PopLocCheckAdapter;
import com.alvovik.educationarea.adapter.PopLocAdapter2;
import com.alvovik.educationarea.model.PopLocObj;
import com.alvovik.educationarea.widget.LocationListView;

import java.util.ArrayList;

public class ConsultPopManager {
    /** 第一个弹出框的控件 */
    private View categoryView;

    /** 第二个弹出框的控件 */
    private View sortView;

    /** 第三个弹出框的控件 */
    private View choiceView;
    Context context;
    private Activity activity;
    /** 弹出菜单的ListView */
    private LocationListView categoryList;
    private LocationListView sortList;
    private LocationListView choiceList;
    private ArrayList<PopLocObj> popTypes;
    TextView categoryText;
    TextView sortText;
    TextView choiceText;
    PopLocAdapter categoryAdapter;

    PopLocCheckAdapter sortAdapter;

    PopLocAdapter2 choiceAdapter;
    /** 弹出窗口实例 */
    protected PopupWindow popupWindow;
    /** 弹出菜单条目的事件监听 */
    OnPopupRefreshListener popupListener;
    OnPopDismissListener dismissListener;

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<PopLocObj> getType() {
        return popTypes;
    }

    /**
     * Entries are appended to the adapter's data rather than replacing it, so calling this twice
     * after the category menu exists lists every entry twice; before the menu exists, only the
     * reference is stored and is copied in by layoutPopupCategory.
     */
    public void setType(ArrayList<PopLocObj> popTypes) {
        this.popTypes = popTypes;
        if (categoryAdapter != null) {
            categoryAdapter.getDataList().addAll(popTypes);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores references; no view or window is created here, so showPopupWindow cannot be used
     * until a layoutPopup method has run.
     */
    public ConsultPopManager(Context context, Activity activity, TextView categoryText, TextView sortText, TextView choiceText) {
        this.context = context;
        this.activity = activity;

        this.categoryText = categoryText;
        this.sortText = sortText;
        this.choiceText = choiceText;
    }

    /**
     * 创建第一个PopMenu菜单
     */
    public void layoutPopupCategory() {
        // 判断是否已经存在，以节省内存
        if (null == categoryView) {
            // 获得弹出菜单的视图
            categoryView = activity.getLayoutInflater().inflate(R.layout.popu_district_listview, null);
            // 获得弹出菜单的ListView
            categoryList = (LocationListView) categoryView.findViewById(R.id.pop_menu_lst);
            // 初始化适配器，并为ListView设置适配器
            categoryAdapter = new PopLocAdapter(activity);
            // Picks up any list given to setType before this menu was first built; with no list
            // yet, the menu starts with only its footer.
            if (popTypes != null) {
                categoryAdapter.getDataList().addAll(popTypes);
            }
            categoryList.addFooterView(activity.getLayoutInflater().inflate(R.layout.listview_footer, null));
            categoryList.setAdapter(categoryAdapter);
            // 设置ListView的触摸事件
            categoryList.setOnTouchInvalidPositionListener(new FirstPopTouchListener(this));
            // 设置ListView的选项被点击的事件
            categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
        }
        // Runs on every call, even when the view already existed, so the shared window always
        // holds the menu most recently laid out.
        creatPopupWindow(categoryView);
    }

    /**
     * 创建第二个PopMenu菜单
     */
    public void layoutPopupSort() {
        // 判断是否已经存在，以节省内存
        if (null == sortView) {
            // 获得弹出菜单的视图
            sortView = activity.getLayoutInflater().inflate(R.layout.popu_price_listview, null);
            // 获得弹出菜单的ListView
            sortList = (LocationListView) sortView.findViewById(R.id.pop_menu_lst);
            // 初始化适配器，并为ListView设置适配器
            sortAdapter = new PopLocCheckAdapter(activity);
            // Five fixed entries whose last constructor argument runs 1 to 5 in list order; only
            // the first entry is built with true as its third argument.
            sortAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_default, "\u667a\u80fd\u6392\u5e8f", true, 1));
            sortAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_local, "\u8ddd\u79bb\u6700\u8fd1", false, 2));
            sortAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_price, "\u4ef7\u683c\u6700\u4f4e", false, 3));
            sortAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_sales, "\u9500\u91cf\u6700\u9ad8", false, 4));
            sortAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_grade, "\u8bc4\u5206\u6700\u9ad8", false, 5));
            sortList.addFooterView(activity.getLayoutInflater().inflate(R.layout.listview_footer, null));
            sortList.setAdapter(sortAdapter);
            // 设置ListView的触摸事件
            sortList.setOnTouchInvalidPositionListener(new SecondPopTouchListener(this));
            // 设置ListView的选项被点击的事件
            sortList.setOnItemClickListener(new SortItemClickListener(this));
        }
        creatPopupWindow(sortView);
    }

    /**
     * 创建第三个PopMenu菜单
     */
    public void layoutPopupChoice() {
        // 判断是否已经存在，以节省内存
        if (null == choiceView) {
            // 获得弹出菜单的视图
            choiceView = activity.getLayoutInflater().inflate(R.layout.popu_price_listview, null);
            // 获得弹出菜单的ListView
            choiceList = (LocationListView) choiceView.findViewById(R.id.pop_menu_lst);
            // 初始化适配器，并为ListView设置适配器
            choiceAdapter = new PopLocAdapter2(activity);
            // Here the last constructor argument does not follow list order: it runs 0, 3, 1, 2,
            // 4, 5, so an entry's position differs from that value. Going by the drawable names, 1
            // to 4 line up with the case numbers in CreateFavourableLayout.getFavourableType, and
            // the first entry passes -1 instead of a drawable.
            choiceAdapter.getDataList().add(new PopLocObj(-1, "\u5168\u90e8", true, 0));
            choiceAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_hui, "\u6ee1\u51cf", false, 3));
            choiceAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_zhe, "\u6253\u6298", false, 1));
            choiceAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_tuan, "\u56e2\u8d2d", false, 2));
            choiceAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_te, "\u7279\u60e0", false, 4));
            choiceAdapter.getDataList().add(
                    new PopLocObj(R.drawable.filter_guan, "\u5b98\u65b9\u8ba4\u8bc1", false, 5));
            choiceList.addFooterView(activity.getLayoutInflater().inflate(R.layout.listview_footer, null));
            choiceList.setAdapter(choiceAdapter);
            // 设置ListView的触摸事件
            choiceList.setOnTouchInvalidPositionListener(new ThirdPopTouchListener(this));
            // 设置ListView的选项被点击的事件
            choiceList.setOnItemClickListener(new ChoiceItemClickListener(this));
        }
        creatPopupWindow(choiceView);
    }

    /**
     * All three menus go through this one window. The first call builds it full-screen in both
     * directions and focusable, and each later call only replaces its content view, so opening one
     * menu takes the place of the other in the same window.
     */
    public View creatPopupWindow(View view) {
        // 判断是否已经存在
        if (null == popupWindow) {
            // 创建弹出窗口
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置获取焦点
            popupWindow.setFocusable(true);
            // 设置点击外部可以被关闭
            popupWindow.setOutsideTouchable(true);
            // 设置弹出窗体的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置弹出窗体显示时的动画
            popupWindow.setAnimationStyle(R.style.anim_popupWindow);

            // 设置popupWindow的dismiss事件
            popupWindow.setOnDismissListener(new PopDismissListener(this));
        }
        popupWindow.setContentView(view);
        return view;
    }

    /**
     * 显示弹出列表
     */
    public void showPopupWindow(View stack) {
        // The anchor's measured width is used as the horizontal offset, so the dropdown starts at
        // the anchor's right edge; before the anchor is measured this value is 0.
        float x = stack.getMeasuredWidth();
        // show the list view as dropdown
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(stack, (int) x, 0);
        }
    }

    /**
     * 设置弹出菜单条目的事件
     */
    public void setOnPopupListener(OnPopupRefreshListener listener) {
        // Stored in a package-visible field for other classes to read; nothing in this class calls
        // it.
        this.popupListener = listener;
    }

    /**
     * 设置弹出菜单关闭的事件
     */

    public void setPopOnDismissListener(OnPopDismissListener listener) {
        this.dismissListener = listener;
    }

    /** 弹出框种类 **/
    public enum PopType
    {
        /** 第一个 **/
        CATEGORY,
        /** 第二个 **/
        SORT,
        /** 第三个 **/
        CHOICE;
    }

}
