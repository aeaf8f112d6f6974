/*
 * Shows one forum user's profile header above a pull-to-refresh list of their posts, and lets the
 * viewer follow or unfollow that user. initData takes the user from the
 * INTENT_STUDENT_BBS_DETAIL_KEY extra, sets the title and starts a refresh; a what 1 result stores
 * friendInfo and fills the header through updateInfo, which also reveals the follow button. Later
 * messages append a page (2), toggle the follow state and the stored USER_FOLLOW count (4), or
 * copy like and reply counts into a matching post (5). Taps on the fans and follow counts open
 * BbsFansActivity and BbsFocusActivity for the same user, and a receiver for
 * BROADCAST_BBS_REPLY_LIKES_ACTIVITY lives from initData until onDestroy.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.BbsListAdapter2;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsReplyRequest;
import com.alvovik.educationarea.business.response.BbsFriendInfoResp;
import com.alvovik.educationarea.business.response.BbsHomeResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.GenderAvatarBinder;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.CancelFocusDialog;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.CircleImageView;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

/**
 * 校友录个人用户的详细信息
 */
public class BbsFriendInfoActivity extends BaseActivity implements View.OnClickListener {
    String className = getClass().getSimpleName();

    BbsListAdapter2 adapter;
    BbsObj friendObj;
    /**
     * Profile from the latest what 1 result; null until then, which the follow-button click checks
     * before acting.
     */
    BbsFriendInfoResp friendInfo;
    /**
     * Created on the first unfollow tap and reused on later ones.
     */
    CancelFocusDialog cancelFocusDialog;
    /**
     * Set in registerReplyLikesReceiver and released in onDestroy.
     */
    private BroadcastRegistrar broadcastHelper;
    int selectedPosition;
    private ImageView topButton;
    private XListView listView;
    private View headerView;

    /**
     * header布局
     */
    private RelativeLayout infoLayout;          //详细信息的布局
    private ImageView backButton;
    private ImageView genderIcon;
    private TextView titleView;                //标题
    private ImageView followButton;            //关注按钮
    private TextView aboutView;                //个人简介
    private ImageView avatarImage;             //头像图片
    private TextView fansCountView;            //粉丝数
    private TextView followCountView;          //关注数
    private LinearLayout fansLayout;            //粉丝布局
    private LinearLayout focusLayout;           //关注布局


    /**
     * 初始化内容视图
     */
    @Override
    public int getContentView() {
        return R.layout.activity_bbs_friend_info;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        topButton = (ImageView) findViewById(R.id.top_btn);
        listView = (XListView) findViewById(R.id.xListView);
        // The header views are assigned only by inflateHeader, so it has to run before the header
        // is added and before initData or initEvent touch those fields.
        inflateHeader();
        listView.addHeaderView(headerView);
    }

    /**
     * 初始化detail的header布局
     */
    private void inflateHeader() {
        LayoutInflater lf = getLayoutInflater();
        lf = LayoutInflater.from(this);
        // Inflated without a parent so the whole view can be added as a list header.
        headerView = lf.inflate(R.layout.activity_bbs_friend_info_head, null);
        infoLayout = (RelativeLayout) headerView.findViewById(R.id.infolayout);
        backButton = (ImageView) headerView.findViewById(R.id.back_btn);
        genderIcon = (ImageView) headerView.findViewById(R.id.friend_info_bbs_gender);
        titleView = (TextView) headerView.findViewById(R.id.menu_title_tv);
        aboutView = (TextView) headerView.findViewById(R.id.bbs_friend_info_about);
        avatarImage = (CircleImageView) headerView.findViewById(R.id.bbs_friend_info_avatar);
        fansCountView = (TextView) headerView.findViewById(R.id.frienofans_count);
        followCountView = (TextView) headerView.findViewById(R.id.frienofollow_count);
        fansLayout = (LinearLayout) headerView.findViewById(R.id.fansnum_layout);
        focusLayout = (LinearLayout) headerView.findViewById(R.id.focusnum_layout);
        followButton = (ImageView) headerView.findViewById(R.id.bbs_task_focus_btn);

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        listView.setPullLoadEnable(false);
        onListVewTopButton(listView, topButton);
        // Hidden until updateInfo has a profile, so the button cannot be tapped while friendInfo
        // is still null.
        followButton.setVisibility(View.INVISIBLE);
        registerReplyLikesReceiver();

        // The viewed user's BbsObj; its name becomes the title and its user id is passed on by the
        // fans and follow taps.
        friendObj = (BbsObj) getIntent().getSerializableExtra("INTENT_STUDENT_BBS_DETAIL_KEY");
        titleView.setText(friendObj.getName());
        // The signed-in user's USER_ID goes to the adapter along with the handler; BbsHomeFragment
        // passes true where this screen passes false.
        adapter = new BbsListAdapter2(this, handler, false, AppPreferences.getInstance(this).getString("USER_ID"));
        listView.setAdapter(adapter);
        listView.aotuRefresh();
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        focusLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(new FriendInfoItemClickListener(this));
        listView.setXListViewListener(new FriendInfoRefreshListener(this));
    }


    /**
     * 主handler方法
     */
    @Override
    protected void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:
                BbsHomeResp homeresp = (BbsHomeResp) msg.obj;       //这个不是主页面，而是主页面下朋友的详细信息
                // A null response still reaches updateList, which then clears the list and shows
                // the refresh_none toast.
                if (homeresp != null) {
                    friendInfo = homeresp.getUser();
                    updateInfo(homeresp.getUser(), false);          //这个应该是显示个人头像的
                }
                updateList(homeresp != null ? homeresp.getData() : null, true);               //这个方法是显示论坛列表
                break;
            case 2:
                BbsHomeResp loadresp = (BbsHomeResp) msg.obj;
                // Appends the next page; an empty page only shows the no_more_data toast.
                updateList(loadresp.getData(), false);
                break;
            case 4:
                // Flips 0 and 1; e.g. is_follow 0 becomes 1, the button is selected, and the
                // stored count goes up by one.
                friendInfo.setIs_follow(friendInfo.getIs_follow() == 0 ? 1 : 0);
                followButton.setSelected(friendInfo.getIs_follow() == 1);
                int myFollowCount = AppPreferences.getInstance(BbsFriendInfoActivity.this).getInt("USER_FOLLOW");
                if (friendInfo.getIs_follow() == 0) {
                    myFollowCount--;
                    // Floored at 0 so the stored count is never saved below zero.
                    AppPreferences.getInstance(this).save("USER_FOLLOW", myFollowCount < 0 ? 0 : myFollowCount);
                    ToastUtil.showToast(this, R.string.bbs_remove_focus_success);
                } else if (friendInfo.getIs_follow() == 1) {
                    myFollowCount++;
                    AppPreferences.getInstance(this).save("USER_FOLLOW", myFollowCount);
                    ToastUtil.showToast(this, R.string.bbs_add_focus_success);
                }
                // Sent after each toggle; it is the same action BbsFocusActivity sends on exit and
                // BbsHomeFragment listens for.
                sendBroadcast(new Intent("BROADCAST_USER_MY_NUM_ACTIVITY"));
                closeProgressDialog();
                break;

            case 5:
                //只是刷新listview中just点击的那一个item
                BbsObj tempObj = (BbsObj) msg.obj;
                // Matches by _id and copies only likes and reply into the first matching post; a
                // post not in the list changes nothing.
                if (tempObj != null) {
                    for (BbsObj obj : adapter.getDataList()) {
                        if (tempObj.get_id().equals(obj.get_id())) {
                            obj.setLikes(tempObj.getLikes());
                            obj.setReply(tempObj.getReply());
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
        }
    }


    /**
     * 内容刷新
     */
    private void updateList(ArrayList<BbsObj> data, boolean refresh) {
        // A refresh clears the old posts first, so an empty refresh leaves the list empty.
        if (refresh) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
        }
        if (data == null || data.size() == 0) {
            ToastUtils.toastLong(this, refresh ? getString(R.string.refresh_none) : getString(R.string.no_more_data));
        } else {
            adapter.getDataList().addAll(data);
            adapter.notifyDataSetChanged();
            // A page under 10 posts is taken as the last; e.g. 9 posts turn pull-to-load off, 10
            // keep it on.
            if (data.size() < 10) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }

        // Stops the pull indicator whatever the page held.
        listView.aotuRefreshComplete();
        closeProgressDialog();
    }

    /**
     * click
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bbs_task_focus_btn:
                // Follow and unfollow need a login; without one tokenInvalid is called instead.
                if (isLogin()) {
                    if (friendInfo != null) {
                        if (friendInfo.getIs_follow() == 0) {//添加关注
                            // Following is sent only when the profile is not the signed-in user's
                            // own; the URL is the follow base, the user id and "/1", and the code
                            // 4 matches the handler case that toggles the state.
                            if (!friendInfo.getUser_id().equals(AppPreferences.getInstance(this).getString("USER_ID")))
                                new BbsReplyRequest(this, handler, ApiUrls.followUserUrl + friendInfo.getUser_id() + "/1", 4);
                        } else if (friendInfo.getIs_follow() == 1) {
                            // Unfollowing goes through a confirmation dialog, whose listener is
                            // set again on each show.
                            if (cancelFocusDialog == null) {
                                cancelFocusDialog = new CancelFocusDialog();
                            }
                            cancelFocusDialog.show(getSupportFragmentManager(), "cancelfocus");
                            cancelFocusDialog.setOnCancelFocusListener(new FriendInfoDeleteConfirmListener(this));
                        }
                    }
                } else {
                    tokenInvalid();
                }
                break;

            case R.id.fansnum_layout://校园论坛，点击粉丝数的布局
                // Both count taps need a login, like the follow button.
                if (isLogin()) {
                    Intent intent0 = new Intent();
                    intent0.setClass(this, BbsFansActivity.class);
                    // Passes the viewed user's id so BbsFansActivity lists that user's fans rather
                    // than the signed-in user's.
                    intent0.putExtra("FRIEND_FANS_CLICK", friendObj.getUser_id());
                    startActivityForResult(intent0, 1);
                } else {
                    tokenInvalid();
                }
                break;

            case R.id.focusnum_layout://校园论坛，点击关注数的布局
                if (isLogin()) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, BbsFocusActivity.class);
                    // A non-null id makes BbsFocusActivity keep unfollowed rows instead of
                    // removing them.
                    intent1.putExtra("FRIEND_FOCUS_CLICK", friendObj.getUser_id());
                    startActivityForResult(intent1, 1);
                } else {
                    tokenInvalid();
                }
                break;

        }

    }

    @Override
    public void failureOperation(Object successData) {
        // After the base failure handling, the pull indicator is stopped.
        super.failureOperation(successData);
        listView.aotuRefreshComplete();
    }

    /**
     * 更新头像图片，简介，性别等基本信息
     */
    private void updateInfo(BbsFriendInfoResp friendInfo, boolean refresh) {
        // refresh true resets the header to blanks, zero counts and the default avatar; the
        // handler's only call passes false.
        if (refresh) {
            aboutView.setText("");
            fansCountView.setText("0");
            followCountView.setText("0");
            display(avatarImage, this, ApiUrls.fileDownloadUrl, R.drawable.no_usericon, 2);
        } else {
            Logger.D("bbsFriendInfoResp++++++++" + friendInfo.getAvatar_file_id());
            aboutView.setText(friendInfo.getAbout());
            fansCountView.setText("" + friendInfo.getFans());
            followCountView.setText("" + friendInfo.getFollow());
            // Avatar URL is the download base with the avatar file id appended; no_usericon is the
            // fallback image.
            display(avatarImage, this, ApiUrls.fileDownloadUrl + friendInfo.getAvatar_file_id(), R.drawable.no_usericon, 2);
            followButton.setSelected(friendInfo.getIs_follow() == 1);
            new GenderAvatarBinder(this, friendInfo.getGender(), genderIcon);
            // Follow button and info block become visible only once a profile has been shown.
            followButton.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver set up in registerReplyLikesReceiver.
        if (broadcastHelper != null) {
            broadcastHelper.onDestroy();
        }
    }

    /**
     * 注册广播
     */
    private void registerReplyLikesReceiver() {
        String[] filters = {"BROADCAST_BBS_REPLY_LIKES_ACTIVITY"};//接收推送的广播名字，可以多个
        // The listener gets this activity, which is where like and reply updates are applied.
        broadcastHelper = new BroadcastRegistrar(this, filters);
        broadcastHelper.setOnMyBroadCastListener(new FriendInfoReceiver(this));
    }

}
