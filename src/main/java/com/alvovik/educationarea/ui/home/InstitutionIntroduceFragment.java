/*
 * Shows an institution's introduction in one list: the header holds an ad carousel, name, rating,
 * tags, an HTML description, address and offers, and the course rows follow below it. initData
 * sends one request for the institution's full record, and its reply, code 2, fills the course
 * list and binds all header views. Code 1 comes from the carousel, which is created with this
 * handler on first bind, and moves the ad pager. Header actions dial the institution, open a map
 * app, start quick payment after login and phone checks, or switch the host activity to its
 * courses page.
 */
package com.alvovik.educationarea.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.CurriculumListAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ConsultOrgRequest;
import com.alvovik.educationarea.business.response.ConsultOrgResp;
import com.alvovik.educationarea.logic.AdCarousel;
import com.alvovik.educationarea.logic.CreateFavourableLayout;
import com.alvovik.educationarea.logic.TagCreator;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.ui.my.PhoneValidateActivity;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.MapUtil;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.RatingBar;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.net.URISyntaxException;

public class InstitutionIntroduceFragment extends BaseFragment implements View.OnClickListener {
	// 控件
	private XListView listView;
	private ViewPager adPager;
	private LinearLayout adLayout, contentLayout;
	private TextView nameText, payButton;
	private RatingBar ratingBar;
	private LinearLayout favourableContainer, tagsLayout;
	private RelativeLayout curriculumTab, mapLayout;
	private WebView aboutWeb;
	private LinearLayout telLayout;
	private TextView addressText;

	// 适配器
	CurriculumListAdapter adapter;

	// 其它
	private InstitutionObj institution;
	private View headerView;
	private TagCreator tagHelper = new TagCreator();
	/**
	 * Created on first bind and reused afterwards; it is resumed and paused along with the
	 * fragment.
	 */
	private AdCarousel adsController;
	public CreateFavourableLayout favourableLayout;
	/**
	 * HTML text put in front of the institution's description before it is loaded into the web
	 * view.
	 */
	private String aboutHtmlPrefix;
	private String[] unusedArray;
	/**
	 * Latest institution record; the phone and map actions read the company details from it.
	 */
	private ConsultOrgResp orgResult;

	@Override
	public int getContentView() {
		return R.layout.fragment_institution_intro;
	}

	@Override
	public void initView(View parent) {
		listView = (XListView) parent.findViewById(R.id.listView);
		curriculumTab = (RelativeLayout) parent.findViewById(R.id.curriculumTab);
		initHeaderView();
	}

	@Override
	public void initData() {
		favourableLayout = new CreateFavourableLayout(getActivity());
		aboutHtmlPrefix = getString(R.string.ui_about_html_prefix);
		adapter = new CurriculumListAdapter(getActivity(), handler);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		// Pull refresh and load-more are both off, because the whole page comes from the single
		// request below.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		institution = (InstitutionObj) getArguments().getSerializable("INTENT_INSTITUTION_OBJ_KEY");
		// Request code 2 matches the bind case in handleMessage.
		new ConsultOrgRequest(getActivity(), handler, ApiUrls.findShopByIdUrl + institution.getUser_id(), 2);
	}

	@Override
	public void initEvent() {

		mapLayout.setOnClickListener(this);
		curriculumTab.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		listView.setOnItemClickListener(new InstitutionIntroduceItemClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int position = msg.arg1;
			// Animated move to the page index that the carousel put in arg1.
			adPager.setCurrentItem(position, true);
			break;
		case 2:
			orgResult = (ConsultOrgResp) msg.obj;
			if (orgResult != null) {

				// 课程
				if (orgResult.getGoods() != null) {
					adapter.getDataList().addAll(orgResult.getGoods());
				}
				// The adapter is notified even when no course list came back.
				adapter.notifyDataSetChanged();

				bindOrg(orgResult);
			}
			break;
		}
		// The dialog is closed after any message, including carousel page changes.
		closeProgressDialog();
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.curriculumTab:
			((InstitutionDetailActivity) this.getActivity()).setPagerCurr(1);
			break;
		case R.id.payButton:
			if (((BaseActivity) getActivity()).isLogin()) {
				// 判断用户是否手机认证
				String userPhone = AppPreferences.getInstance(getActivity()).getString("USER_PHONE");
				// A missing or empty stored phone sends the user to phone validation first, with a
				// toast explaining why.
				if (userPhone == null || userPhone.equals("")) {
					startActivity(new Intent(getActivity(), PhoneValidateActivity.class));
					ToastUtils.toastLong(getActivity(), getString(R.string.ui_validate_phone_prompt));
				} else {
					Intent intent = new Intent(getActivity(), InstitutionShortcutPayActivity.class);
					intent.putExtra("INTENT_INSTITUTION_ID", institution.getUser_id());
					startActivity(intent);
				}
			} else {
				((BaseActivity) getActivity()).tokenInvalid();
			}
			break;
		case R.id.mapLayout:
			openMap();
			break;
		case R.id.telLayout:
			String tel = orgResult.getCompany().getTel();
			// An empty company phone falls back to the app's service phone string. ACTION_DIAL
			// only opens the dialer with the number filled in and does not place the call.
			if (tel == null || tel.equals(""))
				tel = this.getActivity().getResources().getString(R.string.service_phone);
			if (!tel.equals("")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;
		}
	}

	private void openMap() {
		// Only a missing first map app leads to the second attempt; a coordinate parse error stops
		// here with a toast.
		boolean shouldTryOtherProgram = false;
		try {
			// 高德
			double[] latlng = MapUtil.bd_decrypt(
					Double.valueOf(orgResult.getCompany().getLatitude()), Double.valueOf(
							orgResult.getCompany().getLongitude()));
			Intent intent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("androidamap://viewReGeo?sourceApplication=知府&lat=" + latlng[0]
							+ "&lon=" + latlng[1] + "&dev=0"));
			// Restricting the intent to this package makes startActivity throw
			// ActivityNotFoundException when the app is absent, which starts the fallback.
			intent.setPackage("com.autonavi.minimap");
			this.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			shouldTryOtherProgram = true;
		} catch (NumberFormatException e) {
			ToastUtils.toastLong(getActivity(), "定位失败");
		}

		if (shouldTryOtherProgram) {
			try {
				// 百度
				Intent intent;
				// The fallback uses the unconverted coordinates and URI-encodes the name and
				// address, so spaces or symbols in them cannot break the query string.
				intent = Intent
						.parseUri("intent://map/marker?location="
								+ orgResult.getCompany().getLatitude()
								+ ","
								+ orgResult.getCompany().getLongitude()
								+ "&title="
								+ Uri.encode(orgResult.getCompany().getName())
								+ "&content="
								+ Uri.encode(orgResult.getCompany().getAddress())
								+ "&src=示例公司|知府#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
								0);
				this.startActivity(intent);

			} catch (URISyntaxException e) {
				// 不是URI语法
				ToastUtils.toastLong(getActivity(), "定位失败");
			} catch (ActivityNotFoundException e) {
				// 没有安装地图应用
				ToastUtils.toastLong(getActivity(), "请安装高德或百度地图");
			}
		}
	}

	private void initHeaderView() {
		getActivity().getLayoutInflater();
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_consult_detail, null);
		contentLayout = (LinearLayout) headerView.findViewById(R.id.contentLayout);
		adPager = (ViewPager) headerView.findViewById(R.id.viewpager);
		adLayout = (LinearLayout) headerView.findViewById(R.id.adLayout);
		nameText = (TextView) headerView.findViewById(R.id.nameText);
		ratingBar = (RatingBar) headerView.findViewById(R.id.ratingBar);
		tagsLayout = (LinearLayout) headerView.findViewById(R.id.comTagLayout);
		mapLayout = (RelativeLayout) headerView.findViewById(R.id.mapLayout);
		// In this header layout, the description web view has the id tabIntroLayout.
		aboutWeb = (WebView) headerView.findViewById(R.id.tabIntroLayout);
		payButton = (TextView) headerView.findViewById(R.id.payButton);
		addressText = (TextView) headerView.findViewById(R.id.addressText);
		telLayout = (LinearLayout) headerView.findViewById(R.id.telLayout);
		favourableContainer = (LinearLayout) headerView.findViewById(R.id.favorable_container);
		((BaseActivity) getActivity()).calcuAdersWidth(adPager, 0.5F);
		setupWebView();
	}

	private void bindOrg(ConsultOrgResp obj) {
		if (adsController == null) {
			adsController = new AdCarousel(getActivity(), adLayout, adPager, handler, 1, true);
		}
		// The ad list is handed to the carousel on every bind, reusing the carousel if one already
		// exists.
		adsController.start(obj.getAd());
		nameText.setText(obj.getCompany().getName());
		ratingBar.setStar(obj.getCompany().getLevel());
		tagHelper.consultCreateTag(getActivity(), obj.getCompany().getLabel_name(), tagsLayout);
		// The prefix and the description are loaded together as UTF-8 HTML with no base URL.
		aboutWeb.loadDataWithBaseURL(null, aboutHtmlPrefix + obj.getCompany().getAbout(), "text/html", "utf-8", null);
		addressText.setText(obj.getCompany().getAddress());
		favourableLayout.curriculumCreateFav(obj.getCompany().getFavourable(), favourableContainer);
		// The content container is shown only after every header field is filled.
		contentLayout.setVisibility(View.VISIBLE);
	}

	private void setupWebView() {
		WebSettings webSettings = aboutWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultFontSize(14);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		// The carousel is resumed before the superclass call and paused before it in onPause, and
		// both are skipped until the first bind has created it.
		if (adsController != null)
			adsController.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		if (adsController != null)
			adsController.onPause();
		super.onPause();
	}
}
