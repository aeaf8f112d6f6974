/*
 * Shows the home screen's institution list under a scrolling header that holds a carousel, paged
 * categories, an activity banner and four promotion images. loadInstitutions builds a paged URL
 * from the selected city and identity values kept in preferences. Replies return as message 1,
 * which replaces the list and rebinds the header, or message 2, which appends a page. Loads come
 * from first visibility, a city change, pull-to-refresh, load-more, or message 4. An identity
 * broadcast registrar lives from initView to onDestroy, and the carousel follows resume and pause.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.HomeCategoryPagerAdapter;
import com.alvovik.educationarea.adapter.InstitutionAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.HomeInstitutionRequest;
import com.alvovik.educationarea.business.response.HomeInstitutionResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.HomeCarousel;
import com.alvovik.educationarea.logic.PageIndicator;
import com.alvovik.educationarea.model.CarouselImageObj;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.HomeTypeObj;
import com.alvovik.educationarea.model.IntentRecommendObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.ui.startpage.UserIdentityActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 首页机构
 */
public class HomeInstitutionFragment extends BaseFragment implements View.OnClickListener {

	private ImageView adImage;
	private ImageView favourableImage1, favourableImage2, favourableImage3, favourableImage4;
	private XListView listView;
	private ImageView topButton;
	private ImageView identityButton;

	// 轮播图
	private LinearLayout carouselIndicator;
	private ViewPager carouselPager;
	private HomeCarousel carouselHelper;
	// 指标导航
	private LinearLayout categoryIndicator;
	private PageIndicator categoryPagerHelper;
	private ViewPager categoryPager;
	private HomeCategoryPagerAdapter categoryAdapter;
	private View headerView;

	InstitutionAdapter adapter;

	private LinearLayout headerLayout;

	/**
	 * Lets the first visible call of setUserVisibleHint trigger a load exactly once.
	 */
	private boolean firstLoad = true;

	private BroadcastRegistrar identityReceiver;

	@Override
	public int getContentView() {
		return R.layout.fragment_home_institution;
	}

	@Override
	public void initView(View view) {
		// Registered before the view lookups; the registrar is created only once, so later
		// initView calls reuse it.
		registerIdentityReceiver();
		listView = (XListView) view.findViewById(R.id.lsv_list);
		topButton = (ImageView) view.findViewById(R.id.img_top);
		identityButton = (ImageView) view.findViewById(R.id.img_identity);
		initHeaderView();
	}

	@Override
	public void initData() {
		// 设置机构滑动监听，从第一个位置开始，显示返回顶部按钮
		((BaseActivity) getActivity()).onListVewTopButton(listView, topButton, identityButton,
				getActivity());
		adapter = new InstitutionAdapter(getActivity());
		// Load-more stays off until a result page is full; handleInstitutionResult turns it on.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);// setAdapter
		// The header from initHeaderView becomes the list's first row, so carousel, categories and
		// promotions scroll together with the institutions.
		listView.addHeaderView(headerView);
		getData();
	}

	private CityObj nowCity;
	private CityObj selectedCity;
	private int userGender, userAge, userFamily;

	/**
	 * Public so HomeFragment can force a reload; the three identity values are reread on every
	 * call and sent as query parameters.
	 */
	public void getData() {
		userGender = AppPreferences.getInstance(getActivity()).getInt("USER_IDENTITY_GENDER");
		userAge = AppPreferences.getInstance(getActivity()).getInt("USER_IDENTITY_AGE");
		userFamily = AppPreferences.getInstance(getActivity()).getInt("USER_IDENTITY_FAMILY");

		loadInstitutions(true, true);
	}

	/**
	 * 设置当前城市与首页选中城市
	 */
	private void initCities() {
		nowCity = EduApplication.locationCity;
		selectedCity = EduApplication.currentCity;
	}

	/**
	 * 加载机构
	 */
	void loadInstitutions(boolean isRefresh, boolean isShowDialog) {
		Logger.debug("HomeInstitutionFragment_setUserVisibleHint:institutionAdapter_" + adapter);
		// adapter is created in initData, so calls that arrive earlier, such as a
		// setUserVisibleHint before the view exists, send nothing.
		if (adapter != null) {
			initCities();
			// A refresh starts at offset 0, and load-more starts at the number of rows already
			// shown, so 20 listed rows give beginIndex 20.
			int beginIndex = isRefresh ? 0 : adapter.getDataList().size();
			adapter.setNowLocal(nowCity.getName());
			adapter.setSelectLocal(selectedCity.getName());
			// The path is city id, then the page size from comm_host_list_size, then the offset,
			// followed by coordinates and the gender, family and age values.
			String url = ApiUrls.home1Url + selectedCity.get_id() + "/"
					+ getResources().getInteger(R.integer.comm_host_list_size) + "/" + beginIndex +
					"?lat=" + selectedCity.getLatitude() + "&lng=" + selectedCity.getLongitude() +
					"&gender=" + userGender + "&family=" + userFamily + "&age=" + userAge;
			// What code 1 marks a refresh and 2 a load-more; handleMessage dispatches on it.
			new HomeInstitutionRequest(getActivity(), handler, url, isRefresh ? 1 : 2, isShowDialog);
		}
	}

	/**
	 * 传入数据绑定Header对象
	 */
	private void bindHeader(HomeInstitutionResp response) {
		showCategories(response.getTypes());
		showCarousel(response.getAd());
		((BaseActivity) getActivity()).display(adImage, getActivity(), ApiUrls.fileDownloadUrl + response.getActivity().getCover(), R.drawable.temp_banner, 0);
		// 分类指标
		if (categoryPagerHelper == null) {
			categoryPagerHelper = new PageIndicator(categoryPager, getActivity(), categoryIndicator, 2);
		}
		// Promotion slots fill in order, so with 2 entries only the first two images get new
		// covers.
		if (response.getFavourable() != null) {
			int size = response.getFavourable().size();
			if (size > 0) {
				((BaseActivity) getActivity()).display(favourableImage1, ApiUrls.fileDownloadUrl + response.getFavourable().get(0).cover, R.drawable.temp_banner, 0);
			}
			if (size > 1) {
				((BaseActivity) getActivity()).display(favourableImage2, ApiUrls.fileDownloadUrl + response.getFavourable().get(1).cover, R.drawable.temp_banner, 0);
			}
			if (size > 2) {
				((BaseActivity) getActivity()).display(favourableImage3, ApiUrls.fileDownloadUrl + response.getFavourable().get(2).cover, R.drawable.temp_banner, 0);
			}
			if (size > 3) {
				((BaseActivity) getActivity()).display(favourableImage4, ApiUrls.fileDownloadUrl + response.getFavourable().get(3).cover, R.drawable.temp_banner, 0);
			}
		}
		headerLayout.setVisibility(View.VISIBLE);
	}

	private IntentRecommendObj recommendObj;

	/**
	 * Does nothing for a null or empty list, which leaves any running carousel as it was.
	 */
	private void showCarousel(List<CarouselImageObj> plans) {
		if (plans != null && plans.size() > 0) {
			// 轮播图
			if (carouselHelper == null) {
				// The helper receives this fragment's handler; case 3 in handleMessage is what
				// moves carouselPager.
				carouselHelper = new HomeCarousel(getActivity(), carouselIndicator,
						carouselPager, handler, 3, true);
			}
			carouselHelper.start(plans);
		}

	}

	@Override
	public void initEvent() {
		identityButton.setOnClickListener(this);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads page one with a dialog and resumes the carousel if it
				// exists.
				loadInstitutions(true, true);
				if (carouselHelper != null) {
					carouselHelper.onResume();
				}
			}

			@Override
			public void onLoadMore() {
				loadInstitutions(false, false);
			}
		});
		listView.setOnItemClickListener(new InstitutionItemClickListener(this));
		favourableImage1.setOnClickListener(this);
		favourableImage2.setOnClickListener(this);
		favourableImage3.setOnClickListener(this);
		favourableImage4.setOnClickListener(this);
		adImage.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				handleInstitutionResult((HomeInstitutionResp) msg.obj, true);
				closeProgressDialog();
				break;
			case 2:
				handleInstitutionResult((HomeInstitutionResp) msg.obj, false);
				closeProgressDialog();
				break;
			case 3:
				// msg.arg1 is the carousel page to scroll to smoothly.
				int indext = msg.arg1;
				carouselPager.setCurrentItem(indext, true);
				break;
			case 4:
				Logger.debug("绑定身份发送广播刷新数据！");
				// Rereads the identity preferences and reloads from page one.
				getData();
				closeProgressDialog();
				break;
		}
	}

	/**
	 * 处理机构请求结果
	 */
	private void handleInstitutionResult(HomeInstitutionResp response, boolean isClear) {
		// On refresh the old rows are dropped and the header is rebound, and recommendObj is
		// rebuilt from the activity id and 1 for the banner click.
		if (isClear) {
			adapter.getDataList().clear();
			bindHeader(response);
			recommendObj = new IntentRecommendObj(response.getActivity().get_id(), 1);
		}
		// A non-empty page is appended; an empty one shows data_refresh after a refresh or
		// data_empty after a load-more.
		if (response != null && response.getShops().size() != 0) {
			adapter.getDataList().addAll(response.getShops());
			if (response.getShops().size() < 10) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		} else {
			ToastUtils.toastLong(getActivity(), isClear ? getString(R.string.data_refresh) : getString(R.string.data_empty));
		}
		// Load-more stays enabled only when the page held at least 10 shops, so 7 shops disable it
		// and 10 keep it on.
		if (response.getShops().size() < 10) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		// 数据变更刷新UI
		adapter.notifyDataSetChanged();
		// 完成操作
		listView.aotuRefreshComplete();
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// Ends the pull animation and the dialog so the list does not stay in its loading state.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}

	/**
	 * Inflates the header without a parent, finds its views, then sizes the banner and carousel
	 * through calcuAdersWidth with ratios 0.286 and 0.44.
	 */
	private void initHeaderView() {
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_institution,
				null);

		headerLayout = (LinearLayout) headerView
				.findViewById(R.id.lir_header_institution_content);
		// 轮播图
		carouselPager = (ViewPager) headerView.findViewById(R.id.vpr_header_institution_carousel);
		categoryPager = (ViewPager) headerView.findViewById(R.id.vpr_header_institution_category);
		carouselIndicator = (LinearLayout) headerView
				.findViewById(R.id.lir_header_institution_carousel_indicators);
		categoryIndicator = (LinearLayout) headerView
				.findViewById(R.id.lir_header_institution_category_indicators);
		adImage = (ImageView) headerView.findViewById(R.id.img_header_institution_ad);
		favourableImage1 = (ImageView) headerView.findViewById(R.id.img_favourable_one);
		favourableImage2 = (ImageView) headerView.findViewById(R.id.img_favourable_two);
		favourableImage3 = (ImageView) headerView.findViewById(R.id.img_favourable_three);
		favourableImage4 = (ImageView) headerView.findViewById(R.id.img_favourable_four);

		((BaseActivity) getActivity()).calcuAdersWidth(adImage, 0.286f);
		((BaseActivity) getActivity()).calcuAdersWidth(carouselPager, 0.44f);
	}

	/**
	 * 显示分类导航
	 */
	private void showCategories(ArrayList<HomeTypeObj> list) {
		// A new adapter is set on every header bind and replaces the previous categories.
		categoryAdapter = new HomeCategoryPagerAdapter(getActivity(),
				getActivity(), list);
		categoryPager.setAdapter(categoryAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_identity:
				Intent identityIntent = new Intent(getActivity(), UserIdentityActivity.class);
				identityIntent.putExtra("INTENT_HOME_USER_INENTITY", true);
				// Opens the identity screen with request code 1 and INTENT_HOME_USER_INENTITY set
				// to true.
				startActivityForResult(identityIntent, 1);
				break;
			case R.id.img_favourable_one://新用户专享
				if (((BaseActivity) getActivity()).isLogin()) {
					startActivity(new Intent(getActivity(), HomeNewCustomerActivity.class));
				} else {
					((BaseActivity) getActivity()).tokenInvalid();
				}
				break;
			case R.id.img_favourable_two://特价课
				Intent specialOffset = new Intent(getActivity(), HomeOffSaleCurriculumActivity.class);
				// The second and third promotions open the same screen, told apart by
				// INTENT_HOME_CURRICULUM 2 or 3.
				specialOffset.putExtra("INTENT_HOME_CURRICULUM", 2);
				startActivity(specialOffset);
				break;
			case R.id.img_favourable_three://限时抢课
				Intent timeRushIntent = new Intent(getActivity(), HomeOffSaleCurriculumActivity.class);
				timeRushIntent.putExtra("INTENT_HOME_CURRICULUM", 3);
				startActivity(timeRushIntent);
				break;
			case R.id.img_favourable_four://捡漏课
				Intent freeIntent = new Intent(getActivity(), DiscountCurriculumDActivity.class);
				startActivity(freeIntent);
				break;
			case R.id.img_header_institution_ad:
				Intent recommendIntent = new Intent(getActivity(), RecommendActivity.class);
				// recommendObj exists only after a refresh result has been handled, so a tap
				// before then does nothing.
				if (recommendObj != null) {
					Logger.debug("homeTypeObj:" + recommendObj);
					Logger.debug("homeTypeObj.get_id():" + recommendObj.getId());
					recommendIntent.putExtra("INTENT_TYPE_ID_PRE_LIST", recommendObj);
					startActivity(recommendIntent);
				}
				break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Logger.debug("HomeInstitutionFragment_setUserVisibleHint:" + isVisibleToUser);
		Logger.debug("HomeInstitutionFragment_setUserVisibleHint1:" + firstLoad);
		if (isVisibleToUser && firstLoad) {
			Logger.debug("HomeInstitutionFragment_setUserVisibleHint:getHttpData(true, true)");
			loadInstitutions(true, true);
			firstLoad = false;
		} else if (selectedCity == null || selectedCity.get_id() != EduApplication.currentCity.get_id()) {
			loadInstitutions(true, true);
			selectedCity = EduApplication.currentCity;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 切换城市后刷新机构列表
	 */
	public void refreshData(CityObj city) {
		Logger.debug("HomeInstitutionFragment_refreshData");
		// Reloads only when no city was stored or the stored one differs from
		// EduApplication.currentCity.
		if (selectedCity == null || selectedCity.get_id() != EduApplication.currentCity.get_id()) {
			loadInstitutions(true, true);
			selectedCity = EduApplication.currentCity;
		}
	}

	/**
	 * 注册身份状态保存成功回调
	 */
	private void registerIdentityReceiver() {
		if (identityReceiver == null) {
			// Listens for the identity-save action, and the listener holds this fragment.
			identityReceiver = new BroadcastRegistrar(getActivity(), new String[]{"BROADCAST_USER_IDENTITY_SAVE_SUCESS"});
			identityReceiver.setOnMyBroadCastListener(new IdentitySaveReceiver(this));
		}
	}

	@Override
	public void onDestroy() {
		if (identityReceiver != null) {
			identityReceiver.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The carousel exists only after a non-empty carousel list has arrived, which is why this
		// and onPause check for null.
		if (carouselHelper != null) {
			carouselHelper.onResume();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (carouselHelper != null) {
			carouselHelper.onPause();
		}
		super.onPause();
	}
}
