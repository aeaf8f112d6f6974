/*
 * Hosts the consult screen. It has a two-page pager, with the news list first and the activity
 * list second, tied to a tab strip whose selection listener updates tabPosition and the add
 * button. On each resume it shows the shared current city's name and posts messages to its
 * handler. Message 1 resets the app badge and cancels notification 100001. The add button opens
 * the user's own activity list only for a logged-in user.
 */
package com.alvovik.educationarea.ui.consult;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.TabFragmentPagerAdapter;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.BadgeUtil;
import com.alvovik.educationarea.util.Logger;
import com.tigerliang.tablayout.TabLayout;

public class ConsultHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible because the tab listener moves it to the selected page.
     */
    ViewPager viewPager;

    private TabLayout tabLayout;
    private TabFragmentPagerAdapter pagerAdapter;

    private ActiveListFragment activeListFragment;
    private NewsFragment newsFragment;

    private RelativeLayout cityContainer;
    private TextView cityName;
    private RelativeLayout cityLayout;
    private ImageView myActiveButton;
    private ImageView searchButton;

    private CityObj city;
    /**
     * Index of the selected tab, written by the tab listener before it calls
     * getSimpleFragmentName. The addTab order in initData makes 0 the news tab and 1 the activity
     * tab.
     */
    int tabPosition;

    @Override
    public int getContentView() {
        return R.layout.consult_home_fragment;
    }

    @Override
    public void initView(View parentView) {
        tabLayout = (TabLayout) parentView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) parentView.findViewById(R.id.viewpage_container);
        myActiveButton = (ImageView) parentView.findViewById(R.id.add);
        cityLayout = (RelativeLayout) parentView.findViewById(R.id.top_layout);
        cityContainer = (RelativeLayout) parentView.findViewById(R.id.rela_top);
        cityName = (TextView) parentView.findViewById(R.id.tv_address);
        searchButton = (ImageView) parentView.findViewById(R.id.search_button);
    }

    @Override
    public void initData() {
        activeListFragment = new ActiveListFragment();
        newsFragment = new NewsFragment();
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        // This order fixes the tab positions, news at 0 and activities at 1, and
        // getSimpleFragmentName depends on it.
        pagerAdapter.addTab(newsFragment, getString(R.string.input_message));
        pagerAdapter.addTab(activeListFragment, getString(R.string.input_active));
        // A limit of 1 keeps the neighbouring page alive, so with two tabs both pages stay created
        // while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new ConsultTabSelectedListener(this));
    }


    /**
     * Shows the add button only on the activity tab. Positions other than 0 and 1 leave its
     * visibility unchanged.
     */
    final void getSimpleFragmentName() {
        switch (tabPosition) {
            case 0:
                myActiveButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                myActiveButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void showCity() {
        // Reads the application-wide current city on every resume, so it must be set before this
        // fragment resumes. A null city fails at getName.
        city = EduApplication.currentCity;
        cityName.setText(city.getName());
    }

    @Override
    public void initEvent() {
        cityLayout.setOnClickListener(this);
        myActiveButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                 // Message 1 clears the launcher badge count and cancels the notification with id
                 // 100001.
                 BadgeUtil.resetBadgeCount(getActivity());
                ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Only a logged-in user reaches the own-activities screen. Otherwise the base
                // activity's invalid-token handling runs. The host activity must be a
                // BaseActivity.
                if (((BaseActivity) getActivity()).isLogin()) {
                    startActivity(new Intent(getActivity(), MyActiveActivity.class));
                } else {
                    ((BaseActivity) getActivity()).tokenInvalid();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showCity();
        // Goes through the handler, so the work runs in handleMessage after onResume returns. What
        // 2 has no case here and falls to default.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.D("ConsultHomeFragment_setUserVisibleHint");

    }


}
