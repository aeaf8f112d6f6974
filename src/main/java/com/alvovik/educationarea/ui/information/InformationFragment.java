/*
 * Provides the same information list as a fragment inside a host activity: a pull-to-refresh list
 * headed by an ad banner, with a popup menu leading to the registration screen. initView builds
 * the views and the banner header, initData attaches the header and adapter and starts the first
 * refresh, and initEvent wires listener classes that receive this fragment. handleMessage takes
 * code 1 by replacing the list and the banner, and code 2 by appending the next page. The back
 * button is hidden here and onClick has no case for it.
 */
package com.alvovik.educationarea.ui.information;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.EduconHomePagerAdapter;
import com.alvovik.educationarea.adapter.InformationAdapter;
import com.alvovik.educationarea.business.request.InformationIndex;
import com.alvovik.educationarea.model.AdDomain;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.widget.refreshview.XListView;
import com.ql.android.framework.util.DisplayUtil;
import com.ql.android.framework.util.ToastUtil;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 资讯
 * 
 */
public class InformationFragment extends BaseFragment implements View.OnClickListener {

	public final static String TAG = InformationFragment.class.getSimpleName();
	InformationAdapter adapter;
	private RelativeLayout topLayout;
	private ImageView addButton;
	private TextView popupRegistrationText;
	private TextView registrationText;
	private XListView listView;
	private View popupView;
	private View headerView;
	private ImageView backButton;
	//广告
	ViewPager adPager;
	LinearLayout dotsLayout;
	private List<AdDomain> adDomains;
	private EduconHomePagerAdapter pagerAdapter;
	/**
	 * Index of the selected banner page; it starts at 0, matching the dot that refreshAdBanner
	 * focuses first.
	 */
	int selectedAdIndex = 0;// 选中的广告页标记位置
	private ScheduledExecutorService scheduler;
	private InformationIndex indexData;

	@Override
	public int getContentView() {
		return R.layout.activity_information;
	}
	@Override
	public void initView(View v) {
		topLayout = (RelativeLayout) v.findViewById(R.id.rela_top);
		addButton = (ImageView) v.findViewById(R.id.add);
		backButton = (ImageView) v.findViewById(R.id.back);
		// INVISIBLE hides the back button but keeps its space, so the top bar keeps the same
		// layout as in the activity form.
		backButton.setVisibility(View.INVISIBLE);
		listView = (XListView) v.findViewById(R.id.information_listview);
		// The popup is built up front so initEvent can attach a listener to its registration
		// entry.
		popupView = creatPopupWindow(R.layout.popupwindow_information);
		registrationText = (TextView) popupView
				.findViewById(R.id.my_registration);
		initBannerView();
	}

	@Override
	public void initData() {
		// getActivity() is the context for the adapter, banner and toasts, so these calls rely on
		// the fragment being attached.
		adapter = new InformationAdapter(getActivity());
		// Adding the header before setAdapter makes the banner the first scrolling row of the
		// list.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.aotuRefresh();
	}

	@Override
	public void initEvent() {
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setXListViewListener(new FragmentRefreshListener(this));
		listView.setOnItemClickListener(new FragmentItemClickListener(this));
		registrationText.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		closeProgressDialog();
		switch (msg.what) {
		// Message 1 clears the old rows before adding new ones, so a null or empty result empties
		// the list but still refreshes the banner.
		case 1: {
			InformationIndex index = (InformationIndex) msg.obj;
			adapter.getDataList().clear();
			if(index.getmInformation() != null && index.getmInformation().size() != 0){
				adapter.getDataList().addAll(index.getmInformation());
				// Under 10 rows turns pull-up loading off; for example 12 rows keep it on and 9
				// turn it off.
				if (adapter.getDataList().size() < 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}

			adapter.notifyDataSetChanged();
			// The ad list is replaced even when null; refreshAdBanner then keeps the banner that
			// is already shown.
			adDomains = index.getmAdDomain();
			
			//广告
			refreshAdBanner();
			
			listView.aotuRefreshComplete();
			break;
		}
		// Message 2 appends a page; the 10-row test uses only the new page's size, so a last page
		// of 3 rows ends pull loading.
		case 2: {
			InformationIndex index = (InformationIndex) msg.obj;
			if(index.getmInformation() != null && index.getmInformation().size() != 0){
				adapter.getDataList().addAll(index.getmInformation());
				if (index.getmInformation().size() < 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				
			}else{
				// An empty page leaves pull loading unchanged and only shows a "no more data"
				// toast.
				ToastUtil.toastshort(getActivity(), "没有更多数据");
			}
			adapter.notifyDataSetChanged();
			listView.aotuRefreshComplete();
			break;
		}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			 // A popup is built only when popupView is null, then shown against topLayout.
			 ensurePopupWindow();
			 showPopupWindow(topLayout);
			break;
		case R.id.my_registration:
			 popupWindow.dismiss();
			startActivity(new Intent(getActivity(), MyRegistrationActivity.class));
			break;
		default:
			break;
		}
	}
	
	private void initBannerView(){
		headerView = View.inflate(getActivity(),	R.layout.fragment_banner, null);
		adPager = (ViewPager) headerView.findViewById(R.id.vp);
		dotsLayout = (LinearLayout) headerView.findViewById(R.id.ad_linear);
	}
	
	/**
	 * Rebuilds the banner from adDomains with a fresh pager adapter and one dot per ad, the first
	 * focused; with null or no ads it does nothing.
	 */
	private void refreshAdBanner(){
		if(adDomains != null && adDomains.size() > 0){
			pagerAdapter = new EduconHomePagerAdapter(getActivity(), adDomains);
			adPager.setAdapter(pagerAdapter);
			adPager.setOnPageChangeListener(new FragmentPageChangeListener(this));
			// Clearing the old dots first keeps one dot per ad after repeated reloads.
			dotsLayout.removeAllViews();
			for (int i = 0; i < adDomains.size(); i++) {
				TextView dotView = new TextView(getActivity());
				dotView.setBackgroundResource(R.drawable.dot_normal);
				// Each dot is 8dp square with 3dp margins on every side, converted to pixels for
				// the screen density.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPxInt(getActivity(), 8F),DisplayUtil.dpToPxInt(getActivity(), 8F));
				params.setMargins(DisplayUtil.dpToPxInt(getActivity(), 3F),DisplayUtil.dpToPxInt(getActivity(), 3F),DisplayUtil.dpToPxInt(getActivity(), 3F),DisplayUtil.dpToPxInt(getActivity(), 3F));
				dotView.setLayoutParams(params);
				if(i == 0)
					dotView.setBackgroundResource(R.drawable.dot_focused);
				dotsLayout.addView(dotView);
			}
			// Marks the header for redraw so the new dots appear.
			headerView.invalidate();
		}
	}
	@Override
	public void failureOperation(Object msg) {
		super.failureOperation(msg);
		// A failed request still ends the refresh state so the list leaves its loading state.
		listView.aotuRefreshComplete();
	}
	
	/**
	 * Inflates the studentbbs popup only when popupView is null; the view from initView is kept
	 * otherwise.
	 */
	private void ensurePopupWindow(){
		if(popupView == null){
			popupView = creatPopupWindow(R.layout.popupwindow_studentbbs);
			popupRegistrationText = (TextView) popupView
					.findViewById(R.id.my_registration);
		}
	}
	
	private Handler pageHandler = new FragmentPageHandler(this);

}
