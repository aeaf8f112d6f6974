/*
 * Shows a pull-to-refresh list of followed users and applies follow and unfollow results to it.
 * initData reads a user id from the FRIEND_FOCUS_CLICK extra (null becomes "0"), builds the
 * adapter with a flag telling whether an id was passed, and starts a refresh. Results arrive
 * through handleMessage: what 1 replaces the list, what 2 appends a page, and what 3 toggles the
 * follow state of the adapter's clicked row and moves the stored USER_FOLLOW count by one. Leaving
 * by the back button or the back key sends the BROADCAST_USER_MY_NUM_ACTIVITY broadcast before
 * finishing.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.BbsFocusAdapter;
import com.alvovik.educationarea.business.response.BbsReplyResp;
import com.alvovik.educationarea.model.BbsFansObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

/**
 * 校园论坛，个人用户首页的关注列表
 */
public class BbsFocusActivity extends BaseActivity implements View.OnClickListener {


    //---------------------------------------//
    //               视图和对象               //
    //---------------------------------------//
    private ImageView backButton;
    private TextView titleView;
    private XListView listView;
    /**
     * Its clickedPosition picks the row that a what 3 result is applied to.
     */
    BbsFocusAdapter adapter;
    private View inputView;                        //评论布局
    private LinearLayout inputLayout;
    private EditText inputEdit;
    private RelativeLayout emptyLayout;
    /**
     * Id from the FRIEND_FOCUS_CLICK extra, or "0" when absent; only with "0" are unfollowed rows
     * removed from the list.
     */
    String userId;

    /**
     * 初始化内容视图
     */
    @Override
    public int getContentView() {
        return R.layout.activity_bbs_focus;
    }


    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.menu_title_tv);
        listView = (XListView) findViewById(R.id.xListView);
        emptyLayout = (RelativeLayout) findViewById(R.id.default_empty_icon_ll);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Paging stays off until updateList receives a page of 10 or more rows.
        listView.setPullLoadEnable(false);
        userId = getIntent().getStringExtra("FRIEND_FOCUS_CLICK");
        Logger.D("BbsFocusActivity_userid:" + userId);
        if (userId == null) {
            userId = "0";
        }

        // The third argument is true only when a real user id was passed in the intent.
        adapter = new BbsFocusAdapter(this, handler, !userId.equals("0"));
        listView.setAdapter(adapter);
        // Starts the first load; the indicator is stopped later by aotuRefreshComplete in
        // updateList, failureOperation or onTokenInvalid.
        listView.aotuRefresh();
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new FocusItemClickListener(this));
        listView.setXListViewListener(new FocusRefreshListener(this));
    }

    /**
     * Keeps exactly one of the empty placeholder and the list visible.
     */
    private void showEmptyView(boolean empty) {
        if (empty) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                updateList((ArrayList<BbsFansObj>) msg.obj, true);
                break;
            case 2:
                updateList((ArrayList<BbsFansObj>) msg.obj, false);
                break;
            case 3: {
                BbsReplyResp removeResp = (BbsReplyResp) msg.obj;//注这个地方添加和删除关注都是一样得，BbsReplyResp；
                Logger.D("删除后刷新数据");
                // Read before the toggle so it can be moved by one and saved back under the same
                // key.
                int myFollowCount = AppPreferences.getInstance(this).getInt("USER_FOLLOW");
                BbsFansObj followbean = adapter.getDataList().get(adapter.clickedPosition);
                // is_follow 1 means the row was followed, so this result is an unfollow; e.g. a
                // stored count of 0 becomes -1 and is saved as 0.
                if (followbean.getIs_follow() == 1) {//关注
                    ToastUtil.showToast(BbsFocusActivity.this, R.string.bbs_remove_focus_success);
                    followbean.setIs_follow(0);
                    myFollowCount--;
                    AppPreferences.getInstance(BbsFocusActivity.this).save("USER_FOLLOW", myFollowCount < 0 ? 0 : myFollowCount);

                    // The row object was already fetched above, so removing it here does not
                    // affect the toggle; on another user's list the row stays with is_follow 0.
                    if (userId.equals("0")) {
                        adapter.getDataList().remove(adapter.clickedPosition);
                    }

                } else {
                    followbean.setIs_follow(1);
                    ToastUtil.showToast(BbsFocusActivity.this, R.string.bbs_add_focus_success);
                    myFollowCount++;
                    AppPreferences.getInstance(BbsFocusActivity.this).save("USER_FOLLOW", myFollowCount);
                }
                Logger.D("删除后刷新数据");

                // Checked after the possible removal, so unfollowing the last row on the own list
                // switches to the empty view.
                showEmptyView(adapter.getDataList().size() == 0);
                adapter.notifyDataSetChanged();
                closeProgressDialog();
            }
            break;
        }
    }


    /**
     * 展示关注列表
     */
    private void updateList(ArrayList<BbsFansObj> data, boolean isrefresh) {
        // A refresh clears the old rows first, so an empty refresh ends with an empty list and the
        // empty view.
        if (isrefresh) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }

        if (data == null || data.size() == 0) {
            ToastUtils.toastLong(this, isrefresh ? getString(R.string.refresh_none) : getString(R.string.no_more_data));

        } else {
            adapter.getDataList().addAll(data);
            adapter.notifyDataSetChanged();
            // A page under 10 rows is taken as the last one; e.g. 7 rows turn pull-to-load off, 10
            // turn it on. An empty page leaves the flag as it was.
            if (data.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // Stops the pull indicator whether or not rows arrived.
        listView.aotuRefreshComplete();
        showEmptyView(adapter.getDataList().size() == 0);
        closeProgressDialog();
    }


    private void inflateInputView() {
        LayoutInflater lf = getLayoutInflater();
        lf = LayoutInflater.from(this);
        inputView = lf.inflate(R.layout.activity_bbs_reply, null);
        inputLayout = (LinearLayout) inputView.findViewById(R.id.sendcomment_layout);
        inputEdit = (EditText) inputView.findViewById(R.id.new_sendcomment_edittext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                closeWithBroadcast();
                break;

        }

    }

    /**
     * After the base failure handling, the pull indicator is stopped so the list does not stay in
     * its loading state.
     */
    @Override
    public void failureOperation(Object successData) {
        super.failureOperation(successData);
        listView.aotuRefreshComplete();
    }

    /**
     * BbsHomeFragment registers for this action; it is sent before finish so both exit paths
     * notify listeners.
     */
    private void closeWithBroadcast() {
        Intent intent = new Intent("BROADCAST_USER_MY_NUM_ACTIVITY");
        sendBroadcast(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.D("onKeyDown:" + keyCode);
        // The back key takes the same path as the back button, so the broadcast is never skipped
        // on this route.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithBroadcast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTokenInvalid() {
        listView.aotuRefreshComplete();
        // Stops the indicator at once, then runs FocusTokenInvalidRunnable on the list's view
        // queue after 500 ms.
        listView.postDelayed(new FocusTokenInvalidRunnable(this), 500);
    }

    @Override
    public void loginSuccess() {
        // After a login the list is loaded again from the start.
        listView.aotuRefresh();
    }
}
