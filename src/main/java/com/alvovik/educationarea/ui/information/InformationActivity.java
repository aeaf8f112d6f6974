/*
 * Shows the information list as a full activity: a pull-to-refresh list headed by an ad banner,
 * plus a popup menu that leads to the registration screen. initView must run before initData,
 * because initData attaches the headerView that initBannerView builds and then starts the first
 * automatic refresh. Results reach handleMessage, where code 1 replaces the list and rebuilds the
 * banner and code 2 appends a further page. The refresh, item-click and page-change listeners and
 * the page handler are separate classes that receive this activity, so they work on its adapter,
 * list and banner fields.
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
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.widget.refreshview.XListView;
import com.ql.android.framework.util.DisplayUtil;
import com.ql.android.framework.util.ToastUtil;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class InformationActivity extends BaseActivity implements View.OnClickListener{
	
	public final static String TAG = InformationFragment.class.getSimpleName();
	InformationAdapter adapter;
	private RelativeLayout topLayout;
	private ImageView addButton;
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
	 * Index of the selected banner page; it starts at 0, the page whose dot refreshAdBanner marks
	 * as focused.
	 */
	int selectedAdIndex = 0;// 选中的广告页标记位置
	private ScheduledExecutorService scheduler;
	private InformationIndex indexData;

	@Override
	public int getContentView() {
		return R.layout.activity_information;
	}
	@Override
	public void initView() {
		addButton = (ImageView) findViewById(R.id.add);
		topLayout = (RelativeLayout) findViewById(R.id.rela_top);
		backButton = (ImageView) findViewById(R.id.back);
        // The back button is shown here so the user can close the activity; the fragment form of
        // this screen hides it.
        backButton.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.information_listview);
		// The popup view is built now, not on first tap, so initEvent can attach a click listener
		// to its registration entry.
		popupView = creatPopupWindow(R.layout.popupwindow_information);
		registrationText = (TextView) popupView.findViewById(R.id.my_registration);
		initBannerView();
	}

	@Override
	public void initData() {
		adapter = new InformationAdapter(this);
		// The banner header is added before the adapter is set, so the banner scrolls as the first
		// row of the list.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.aotuRefresh();
	}

	@Override
	public void initEvent() {
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setXListViewListener(new InformationRefreshListener(this));
		listView.setOnItemClickListener(new InformationItemClickListener(this));
		registrationText.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		closeProgressDialog();
		switch (msg.what) {
		// Message 1 is a full reload: old rows are cleared first, so a null or empty result leaves
		// the list blank while the ads are still refreshed.
		case 1: {
			InformationIndex index = (InformationIndex) msg.obj;
			adapter.getDataList().clear();
			if(index.getmInformation() != null && index.getmInformation().size() != 0){
				adapter.getDataList().addAll(index.getmInformation());
				// Fewer than 10 rows means no further page is expected, so pull-up loading is
				// turned off; for example 7 rows disables it and 10 or more keep it on.
				if (adapter.getDataList().size() < 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}

			adapter.notifyDataSetChanged();
			// adDomains is replaced even when the result has no ads; refreshAdBanner then does
			// nothing and the previous banner stays.
			adDomains = index.getmAdDomain();
			
			//广告
			refreshAdBanner();
			
			// The refresh state ends whether or not any rows arrived.
			listView.aotuRefreshComplete();
			break;
		}
		// Message 2 appends the next page; the 10-row test here uses the size of the new page, not
		// the whole list, so a page of 4 after 20 rows turns loading off.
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
				// An empty or null page leaves pull loading as it was and only tells the user
				// there is no more data.
				ToastUtil.toastshort(InformationActivity.this, "没有更多数据");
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
		case R.id.back:
			finish();
			break;
		case R.id.add:
			 // ensurePopupWindow builds a popup only when popupView is null, before it is shown
			 // against topLayout.
			 ensurePopupWindow();
			 showPopupWindow(topLayout);
			break;
		case R.id.my_registration:
			 // The popup is dismissed before the new screen starts so it is not left open over
			 // this one.
			 popupWindow.dismiss();
			startActivity(new Intent(this, MyRegistrationActivity.class));
			break;
		default:
			break;
		}
	}
	
	private void initBannerView(){
		headerView = View.inflate(this,	R.layout.fragment_banner, null);
		adPager = (ViewPager) headerView.findViewById(R.id.vp);
		dotsLayout = (LinearLayout) headerView.findViewById(R.id.ad_linear);
	}
	
	/**
	 * Rebuilds the banner from adDomains with a new pager adapter and one dot per ad, the first
	 * dot focused to match page 0; with null or no ads nothing changes.
	 */
	private void refreshAdBanner(){
		if(adDomains != null && adDomains.size() > 0){
			pagerAdapter = new EduconHomePagerAdapter(InformationActivity.this, adDomains);
			adPager.setAdapter(pagerAdapter);
			adPager.setOnPageChangeListener(new InformationPageChangeListener(this));
			// Old dots are removed first; without this each reload would add another set of dots.
			dotsLayout.removeAllViews();
			for (int i = 0; i < adDomains.size(); i++) {
				TextView dotView = new TextView(this);
				dotView.setBackgroundResource(R.drawable.dot_normal);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPxInt(this, 8F),DisplayUtil.dpToPxInt(this, 8F));
				params.setMargins(DisplayUtil.dpToPxInt(this, 3F),DisplayUtil.dpToPxInt(this, 3F),DisplayUtil.dpToPxInt(this, 3F),DisplayUtil.dpToPxInt(this, 3F));
				dotView.setLayoutParams(params);
				if(i == 0)
					dotView.setBackgroundResource(R.drawable.dot_focused);
				dotsLayout.addView(dotView);
			}
		}
	}
	@Override
	public void failureOperation(Object msg) {
		super.failureOperation(msg);
		// A failed request still ends the list's refreshing state, so the list does not stay stuck
		// loading.
		listView.aotuRefreshComplete();
	}
	
	/**
	 * Creates a popup from the studentbbs layout only when popupView is null; otherwise the view
	 * made in initView is kept.
	 */
	private void ensurePopupWindow(){
		if(popupView == null){
			popupView = creatPopupWindow(R.layout.popupwindow_studentbbs);
			popupRegistrationText = (TextView) popupView
					.findViewById(R.id.my_registration);
		}
	}
	private TextView popupRegistrationText;
	private Handler pageHandler = new InformationPageHandler(this);

}
