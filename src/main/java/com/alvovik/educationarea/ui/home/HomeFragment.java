/*
 * Hosts the home screen's header and two tabs, institutions at position 0 and curriculum at
 * position 1, paged by a ViewPager tied to a TabLayout. initData first sends a coupon query, reads
 * the current city, then builds both child fragments and the pager. Replies come back through the
 * BaseFragment handler: message 4 may show the voucher dialog, message 1 stores the coupon count
 * and opens the voucher list, and message 5 asks the selected tab to reload for the city. The city
 * field and tabIndex are shared by the tab listener, the click handler and the refresh path.
 */
package com.alvovik.educationarea.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.TabFragmentPagerAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.CouponQueryRequest;
import com.alvovik.educationarea.business.response.GetConpenResp;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.ui.dialog.VoucherPushDialog;
import com.alvovik.educationarea.ui.my.VoucherActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.tigerliang.tablayout.TabLayout;
import com.tigerliang.tablayout.TabLayout.OnTabSelectedListener;

/**
 * @desc 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout topLayout;
	private RelativeLayout cityLayout;
	private RelativeLayout searchLayout;
	private TextView headerTitleView;
	private TabLayout tabLayout;
	ViewPager viewPager;
	private TabFragmentPagerAdapter pagerAdapter;
	private HomeCurriculumFragment curriculumFragment;// 课程
	private HomeInstitutionFragment institutionFragment;// 机构
	private TextView cityNameView;
	private ImageView cartButton;

	@Override
	public int getContentView() {
		return R.layout.fragment_home;
	}

	@Override
	public void initView(View view) {
		headerTitleView = (TextView) view.findViewById(R.id.txt_header_title);
		topLayout = (RelativeLayout) view.findViewById(R.id.rly_header);
		cityLayout = (RelativeLayout) view.findViewById(R.id.rly_header_left);
		tabLayout = (TabLayout) view.findViewById(R.id.tl_header);
		viewPager = (ViewPager) view.findViewById(R.id.vpr_pager);
		cityNameView = (TextView) view.findViewById(R.id.txt_header_left_title);
		searchLayout = (RelativeLayout) view.findViewById(R.id.rly_header_right_s);
		cartButton = (ImageView) view.findViewById(R.id.img_header_right);
	}

	VoucherPushDialog voucherDialog;

	@Override
	public void initData() {
		/**
		 * 检查是否有券可领
		 */
		requestCoupon();

		// This must run before the tabs are set up. It sets city, which the search click and
		// refreshCurrentTab both read. EduApplication.currentCity must already be set, or
		// getName() throws.
		getSimpleFragmentName();

		curriculumFragment = new HomeCurriculumFragment();
		institutionFragment = new HomeInstitutionFragment();

		pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
		// Insertion order fixes the tab positions: institutions become position 0 and curriculum
		// position 1, which the position and tabIndex switches below depend on.
		pagerAdapter.addTab(institutionFragment, getString(R.string.home_institution));
		pagerAdapter.addTab(curriculumFragment, getString(R.string.home_curriculum));

		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);

		tabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Position 0 gives a white header with a grey title and position 1 the primary
				// colour with a white title; tabIndex records the choice for refreshCurrentTab.
				switch (tab.getPosition()) {
					case 0:
						institutionFragment.setUserVisibleHint(true);
						topLayout.setBackgroundColor(Color.WHITE);
						headerTitleView.setTextColor(getResources().getColor(R.color.grey));
						tabIndex = 0;
						break;
					case 1:
						curriculumFragment.setUserVisibleHint(true);
						topLayout.setBackgroundColor(getResources()
								.getColor(R.color.primary_color));
						headerTitleView.setTextColor(getResources().getColor(R.color.white));
						tabIndex = 1;
						break;
				}

				// The cart button is shown only on the curriculum tab.
				if (tabIndex == 0) {
					cartButton.setVisibility(View.GONE);
				} else {
					cartButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	private CityObj city;

	private void getSimpleFragmentName() {
		city = EduApplication.currentCity;
		cityNameView.setText(city.getName());
	}

	/**
	 * Starts at 0, which matches the institution tab the pager opens on, until a tab selection
	 * changes it.
	 */
	int tabIndex;

	@Override
	public void initEvent() {
		cityLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		cartButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			// Casts msg.obj to GetConpenResp and dismisses voucherDialog, so it relies on
			// showVoucherDialog having created the dialog first.
			case 1:
				closeProgressDialog();

				AppPreferences.getInstance(getActivity()).save("USER_COUPEN",
						((GetConpenResp) msg.obj).getCount());

				Intent copenIntent = new Intent(getActivity(), VoucherActivity.class);
				startActivity(copenIntent);
				voucherDialog.dismiss();
				break;
			// Reply to requestCoupon, which was given what code 4; the dialog is offered only when
			// the response status is 1.
			case 4:
				GetConpenResp resp = (GetConpenResp) msg.obj;
				/**
				 * 是否显示红包
				 */
				if (resp.getStatus() == 1) {
					showVoucherDialog();
				}
				closeProgressDialog();
				break;
			case 5:
				refreshCurrentTab();
				break;
		}
	}

	/**
	 * 弹出获取优惠券对话框
	 */
	private void showVoucherDialog() {
		// The dialog is created once and reused, and the listener is attached again on each show.
		if (voucherDialog == null) {
			voucherDialog = new VoucherPushDialog();
		}
		voucherDialog.show(getChildFragmentManager(), "voucherPushDialog");
		voucherDialog.setOnGetVoucherDialogListener(new GetVoucherListener(this));
	}

	/**
	 * 刷新当前Tab
	 */
	private void refreshCurrentTab() {
		// Only the tab recorded in tabIndex reloads; the other tab is left as it is.
		switch (tabIndex) {
			case 0:
				institutionFragment.refreshData(city);
				break;
			case 1:
				curriculumFragment.refreshData(city);
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rly_header_left:
				Intent cityIntent = new Intent(getActivity(), CityListActivity.class);
				// Request code 1; onActivityResult does not check the request code, so any result
				// that reaches this fragment rereads the city and queues a refresh.
				startActivityForResult(cityIntent, 1);
				break;
			case R.id.rly_header_right_s:
				Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
				// The search screen receives the current city id under the LOCATION extra.
				searchIntent.putExtra("LOCATION", city.get_id());
				startActivity(searchIntent);
				break;
			case R.id.img_header_right:
				// The cart needs a login; otherwise BaseActivity.tokenInvalid handles the
				// logged-out case.
				if (((BaseActivity) getActivity()).isLogin()) {
					startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
				} else {
					((BaseActivity) getActivity()).tokenInvalid();
				}
				break;
		}
	}

	/**
	 * 发起券查询
	 */
	private void requestCoupon() {
		// The request is given the handler and what code 4, so its reply arrives in handleMessage
		// case 4.
		CouponQueryRequest couponQueryRequest = new CouponQueryRequest(true, getActivity(),
				handler, ApiUrls.findCouponsUrl + "0", 4);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger.debug("HomeFragment_onActivityResult");
		// The city is reread before message 5 is queued, so refreshCurrentTab passes the newly
		// chosen city to the tab.
		getSimpleFragmentName();
		handler.sendEmptyMessage(5);
		// Only an OK result makes the institution tab reread identity and reload, whichever tab is
		// selected.
		if (resultCode == Activity.RESULT_OK) {
			institutionFragment.getData();
		}
	}

}
