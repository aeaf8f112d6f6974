/*
 * Main forum screen: a pull-to-refresh list of posts under a header that holds an ad carousel and
 * an empty-state layout. initView registers a receiver for four broadcast actions and adds the
 * header; initData builds the adapter and starts a refresh. handleMessage drives the rest: what 1
 * starts the carousel with the response's ads and replaces the posts, 2 appends a page, 7 moves
 * the carousel, 3 refreshes again, 5 inserts a post at the top and 6 copies like and reply counts
 * into a matching post. A result code of 1 in onActivityResult also inserts a post, and every
 * insert passes through the label filter in insertObj.
 */
package com.alvovik.educationarea.ui.bbs;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.BbsListAdapter2;
import com.alvovik.educationarea.business.response.BbsHomeResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.CarouselPagerHelper;
import com.alvovik.educationarea.logic.TagManager;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

/**
 * 校园论坛界面
 */
public class BbsHomeFragment extends BaseFragment implements View.OnClickListener {


    private XListView listView;                            //列表
    private ImageView topButton;                           //列表置顶按钮
    private View headerView;                               //headerView
    private ViewPager adPager;                             //广告轮播
    private LinearLayout adLayout;
    private LinearLayout adDotsLayout;

    private LinearLayout createButton;                    //发送按钮
    private LinearLayout emptyLayout;                     //空布局
    /**
     * Created on the first what 1 result and reused on later refreshes; null before that, which
     * onResume and onPause check.
     */
    private CarouselPagerHelper adBanner;                 //广告轮播控制
    BbsListAdapter2 adapter;                              //列表adapter
    int selectedPosition;                                 //最近点开的帖子在列表数据中的位置（FragmentItemClickListener）
    private BroadcastRegistrar broadcastHelper;           //广播注册实例

    /**
     * Request code for the create screen; onActivityResult switches on the result code instead.
     */
    public static final int REQUEST_CODE_CREATE = 1;    //发送
    /**
     * Decides in insertObj whether a post's label matches the user's stored labels.
     */
    private TagManager labelFilter = new TagManager();


    @Override
    public int getContentView() {
        return R.layout.fragment_bbs_home;
    }

    @Override
    public void initView(View rootView) {
        topButton = (ImageView) rootView.findViewById(R.id.top_btn);
        // Registered here and released in onDestroy.
        initBroadcast();//注册广播
        listView = (XListView) rootView.findViewById(R.id.xListView);
        inflateHeader();
        // The header holds both the carousel and the empty layout, so it must be inflated before
        // initData and handleMessage use them.
        listView.addHeaderView(headerView);
        createButton = (LinearLayout) rootView.findViewById(R.id.bbs_create_btn);

    }

    @Override
    public void initData() {
        // Paging stays off until a page of 10 or more posts arrives.
        listView.setPullLoadEnable(false);
        ((BaseActivity) getActivity()).onListVewTopButton(listView, topButton);

        adapter = new BbsListAdapter2(getActivity(), handler, true, AppPreferences.getInstance(getActivity()).getString("USER_ID"));
        listView.setAdapter(adapter);
        listView.aotuRefresh();


    }

    @Override
    public void initEvent() {
        createButton.setOnClickListener(this);
        listView.setOnItemClickListener(new HomeItemClickListener(this));
        listView.setXListViewListener(new HomeRefreshListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                BbsHomeResp homeresp = (BbsHomeResp) msg.obj;
                if (adBanner == null) {
                    // The handler and 7 are passed in, and case 7 below moves adPager to msg.arg1,
                    // so the two codes must stay in step.
                    adBanner = new CarouselPagerHelper(getActivity(), adDotsLayout, adPager, handler, 7, true);
                }
                // Each refresh restarts the carousel with the ads from the new response.
                adBanner.start(homeresp.getAds());
                updateList(homeresp.getData(), true);
                break;
            case 2:
                BbsHomeResp loadresp = (BbsHomeResp) msg.obj;
                updateList(loadresp.getData(), false);
                break;
            case 7:
                int position = msg.arg1;
                adPager.setCurrentItem(position, true);
                break;
            case 3:
                // Reloads the list from the start.
                listView.aotuRefresh();
                break;
            case 5:
                BbsObj intentobj = (BbsObj) msg.obj;
                // Goes through the same label filter as onActivityResult.
                insertObj(intentobj);
                break;
            case 6:
                //只是刷新listview中just点击的那一个item 注这个地方如果列表中有这个因该不用请求数据，直接更改对应模型中的likes和comments即可；
                BbsObj tempObj = (BbsObj) msg.obj;
                // Matches by _id and copies only likes and reply into the first matching post; a
                // post not in the list is ignored.
                if (tempObj != null) {
                    Logger.D("进来了没有");
                    for (BbsObj obj : adapter.getDataList()) {
                        if (tempObj.get_id().equals(obj.get_id())) {
                            Logger.D("有一样的");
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
        if (refresh) {
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            // The empty layout sits in the header, so the list stays visible; it is hidden here
            // and shown again only if the refreshed page is empty.
            emptyLayout.setVisibility(View.GONE);
        }
        if (data == null || data.size() == 0) {
            if (refresh) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            ToastUtils.toastLong(getActivity(), refresh ? getString(R.string.refresh_none) : getString(R.string.no_more_data));
        } else {
            adapter.getDataList().addAll(data);
            adapter.notifyDataSetChanged();
            // A page under 10 posts is taken as the last; e.g. 3 posts turn pull-to-load off, 10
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bbs_create_btn://通过判断是否已登录，跳转相应的页面
                // Only a logged-in user can open the create screen; otherwise tokenInvalid is
                // called on the activity.
                if (((BaseActivity) getActivity()).isLogin()) {
                    startActivityForResult(new Intent(getActivity(), BbsCreateActivity.class), REQUEST_CODE_CREATE);
                } else {
                    ((BaseActivity) getActivity()).tokenInvalid();
                }
                break;
        }
    }

    private void inflateHeader() {

        LayoutInflater lf = getActivity().getLayoutInflater();
        lf = LayoutInflater.from(getActivity());

        headerView = lf.inflate(R.layout.fragment_bbs_home_head, null);
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.lv_empty_default);
        adPager = (ViewPager) headerView.findViewById(R.id.bbs_ad_viewpager);
        ((BaseActivity) getActivity()).calcuAdersWidth(adPager, 0.5f);
        adDotsLayout = (LinearLayout) headerView.findViewById(R.id.bbs_ad_dots_layout);
        adLayout = (LinearLayout) headerView.findViewById(R.id.bbs_top_layout);
        ((BaseActivity) getActivity()).calcuAdersWidth(adPager, 0.5f);

    }

    @Override
    public void failureOperation(Object successData) {
        super.failureOperation(successData);
        listView.aotuRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code; a result of 1 is expected to carry a
        // BbsObj under INTENT_STUDENT_BBS_DETAIL_KEY.
        switch (resultCode) {
            case 1:
                Logger.D("RESULTCODE_BBS_DETAILRESULTCODE_BBS_DETAIL");
                insertObj((BbsObj) data.getSerializableExtra("INTENT_STUDENT_BBS_DETAIL_KEY"));
                break;
            default:
                break;
        }
    }

    /**
     * 在主页面动态插入一条数据
     */
    private void insertObj(BbsObj bbsObj) {
        if (bbsObj != null) {
            Logger.D("bbsObj:" + bbsObj.getBbsForwardObj());
            Logger.D("bbsObj:" + bbsObj.getBbsForwardObj());
            Gson gson = new Gson();
            // Label ids are kept as a JSON int array under USER_LABLE_ID; the post is put at the
            // top only when isShowData accepts its label_id against them.
            int[] lable_ids = gson.fromJson(AppPreferences.getInstance(getActivity()).getString("USER_LABLE_ID"), new TypeToken<int[]>() {
            }.getType());
            if (labelFilter.isShowData(bbsObj.getLabel_id(), lable_ids)) {
                adapter.getDataList().add(0, bbsObj);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroy() {
        // The receiver is released before the base onDestroy runs.
        if (broadcastHelper != null) {
            broadcastHelper.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 注册广播
     */
    private void initBroadcast() {
        // Receives label changes, count changes, inserted posts and like or reply updates, all
        // passed to HomeReceiver.
        String[] filters = {"BROADCAST_USER_TAG_MODOFI_ACTIVITY", "BROADCAST_USER_MY_NUM_ACTIVITY", "BROADCAST_BBS_INSERT_DATA_ACTIVITY", "BROADCAST_BBS_REPLY_LIKES_ACTIVITY"};//接收推送的广播名字，可以多个
        broadcastHelper = new BroadcastRegistrar(getActivity(), filters);
        broadcastHelper.setOnMyBroadCastListener(new HomeReceiver(this));
    }


    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onResume() {
        if (adBanner != null) {
            // The carousel is resumed and paused with the fragment, once it exists.
            adBanner.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adBanner != null) {
            adBanner.onPause();
        }
        super.onPause();
    }


}
