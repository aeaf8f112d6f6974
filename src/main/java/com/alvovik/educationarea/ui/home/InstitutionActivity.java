/*
 * Lists institutions for the selected city with three filter dropdowns, pull-to-refresh and
 * offset-based paging. loadData builds the request URL from the city, page size, offset and four
 * filter ids. The response arrives in handleMessage as what 1 for a refresh or 2 for a further
 * page, and refreshList clears or appends to match. The filter tabs open popups from
 * ConsultPopManager, whose selections come back through onPopupRefresh; each one changes a filter
 * id and reloads from the start. The first refresh response also supplies the category options the
 * popup manager shows.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.EduApplication;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.InstitutionAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.InstituteRequest;
import com.alvovik.educationarea.business.response.InstitudeResp;
import com.alvovik.educationarea.logic.ConsultPopManager;
import com.alvovik.educationarea.logic.ConsultPopManager.PopType;
import com.alvovik.educationarea.logic.OnPopDismissListener;
import com.alvovik.educationarea.logic.OnPopupRefreshListener;
import com.alvovik.educationarea.model.CityObj;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

/**
 * 机构
 */
public class InstitutionActivity extends BaseActivity implements
		View.OnClickListener, OnPopDismissListener, OnPopupRefreshListener{

	private ImageView backButton;
	private TextView titleText;

	/**筛选条件*/
	private RelativeLayout categoryLayout;
	private RelativeLayout choiceLayout;
	private RelativeLayout sortLayout;
	
	/**筛选条件下拉小箭头*/
	private ImageView categoryArrow;
	private ImageView choiceArrow;
	private ImageView sortArrow;
	
	/**筛选条件文字*/
	private TextView categoryText;
	private TextView choiceText;
	private TextView sortText;
	
	
	/**筛选弹出框*/
	private ConsultPopManager popManager;
	private LinearLayout popAnchor;
	
	private XListView listView;
	private RelativeLayout emptyLayout;
	InstitutionAdapter adapter;
	
	private ImageView topButton;
	
	/**筛选条件选择好了之后的参数*/
	private int categoryId;
	private int typeId;
	private int favourableId;
	private int sortId;
	
	private CityObj nowCity;
	private CityObj selectCity;
	
	
	@Override
	public int getContentView() {
		return R.layout.activity_institution;
	}

	@Override
	public void initView() {
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
		topButton = (ImageView) findViewById(R.id.btn_go_top);
		backButton = (ImageView) findViewById(R.id.btn_head_back);
		titleText = (TextView) findViewById(R.id.tv_head_title);
		listView = (XListView) findViewById(R.id.list);
		popAnchor = (LinearLayout) findViewById(R.id.layout_popup_anchor);
		categoryLayout = (RelativeLayout) findViewById(R.id.layout_classroom_category);
		choiceLayout = (RelativeLayout) findViewById(R.id.layout_classroom_choice);
		sortLayout = (RelativeLayout) findViewById(R.id.layout_classroom_sort);
		
		categoryArrow = (ImageView) findViewById(R.id.image_arrow_category);
		choiceArrow = (ImageView) findViewById(R.id.image_arrow_choice);
		sortArrow = (ImageView) findViewById(R.id.image_arrow_sort);
		
		categoryText = (TextView) findViewById(R.id.text_category);
		choiceText = (TextView) findViewById(R.id.text_choice);
		sortText = (TextView) findViewById(R.id.text_sort);

		popManager = new ConsultPopManager(this, this, categoryText, sortText, choiceText);
	}

	@Override
	public void initData() {
		listView.setPullLoadEnable(false);
		onListVewTopButton(listView, topButton);
		categoryId = this.getIntent().getIntExtra("INTENT_CATEGORY_ID", 0);
		adapter = new InstitutionAdapter(this);
		listView.setAdapter(adapter);
		loadData(true,true);
		showProgressDialog();
	}
	
	private void readCities() {
		nowCity = EduApplication.locationCity;
		selectCity = EduApplication.currentCity;
	}

	/**
	 * 加载机构列表
	 * 
	 * @param refresh
	 * @param isProgress
	 */
	final void loadData(boolean refresh,boolean isProgress) {
		readCities();
		int page ;
		// The page value is an item offset, not a page number: a refresh starts at 0, and with 20
		// items loaded the next request asks from 20.
		if (refresh) {
			page = 0;
		}else {
			
			page = adapter.getDataList().size();
		}
		adapter.setNowLocal(nowCity.getName());
		adapter.setSelectLocal(selectCity.getName());
		// Example path: shopListUrl + "<city id>/<lat>/<lng>/<page
		// size>/20?type=...&type_2=...&favourable=...&sort=...".
		String commUrl = ApiUrls.shopListUrl
			+ selectCity.get_id() 
			+ "/" + selectCity.getLatitude()
			+ "/" + selectCity.getLongitude() 
			+ "/" + getResources().getInteger(R.integer.page_size_10)
			+ "/" + page 
			+ "?type=" + categoryId
			+ "&type_2=" + typeId
			+ "&favourable=" + favourableId 
			+ "&sort=" + sortId;
	new InstituteRequest(this, handler, commUrl,
				refresh ? 1 : 2,isProgress);
	}
	
	@Override
	public void initEvent() {
		categoryLayout.setOnClickListener(this);
		choiceLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		popManager.setOnPopupListener(this);
		popManager.setPopOnDismissListener(this);
		backButton.setOnClickListener(this);
		listView.setXListViewListener(new InstitutionRefreshListener(this));
		listView.setOnItemClickListener(new InstitutionListItemClickListener(this));
	}
	
	
	/**第一次加载需要*/
	private boolean firstLoad = true;
	@SuppressWarnings("unchecked")
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			InstitudeResp instituteResp = (InstitudeResp) msg.obj;
			if (firstLoad) {
				popManager.setType(instituteResp.getType());
				firstLoad = false;
			}
			refreshList(instituteResp.getList(),true);
			
			break;
		case 2:
			instituteResp = (InstitudeResp) msg.obj;
			refreshList(instituteResp.getList(),false);
			break;
		}
		
		closeProgressDialog();
		/** 加载空界面 **/
		if (adapter.getDataList() != null
				&& adapter.getDataList().size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * isUpRefresh true clears the list before adding, so a refresh replaces it; false appends the
	 * next page.
	 */
	private void refreshList(ArrayList<InstitutionObj> objs , boolean isUpRefresh){
		if (isUpRefresh) {
			adapter.getDataList().clear();
		}
		
		if (objs != null && objs.size() != 0) {
			adapter.getDataList().addAll(objs);
			// A batch under 10 items is taken as the last page and turns off pull-to-load; exactly
			// 10 keeps it on, which can cost one more request that returns nothing.
			if (objs.size() < 10) {
				listView.setPullLoadEnable(false);
			}else {
				listView.setPullLoadEnable(true);
			}
		} else {
			// An empty refresh and an empty further page show different toasts; both turn off
			// further loading.
			ToastUtils.toastLong(this,isUpRefresh ?getString(R.string.toast_not_state) :getString(R.string.toas_last_state));
			listView.setPullLoadEnable(false);
		}
		adapter.notifyDataSetChanged();
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_head_back:
			finish();
			break;
		case R.id.layout_classroom_category:
			// Each tab clears all arrows, marks its own, lays out the matching popup content and
			// shows it under popAnchor; onDismiss clears the arrows again.
			resetArrows(false);
			categoryArrow.setSelected(true);
			popManager.layoutPopupCategory();
			popManager.showPopupWindow(popAnchor);
			
			break;
		case R.id.layout_classroom_choice:
			resetArrows(false);
			choiceArrow.setSelected(true);
			popManager.layoutPopupChoice();
			popManager.showPopupWindow(popAnchor);
			break;
		case R.id.layout_classroom_sort:
			resetArrows(false);
			sortArrow.setSelected(true);
			popManager.layoutPopupSort();
			popManager.showPopupWindow(popAnchor);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void failureOperation(Object erro) {
		super.failureOperation(erro);
		// Only the pull indicator is stopped here; the list contents stay as they were.
		listView.aotuRefreshComplete();
	}

	@Override
	public void onDismiss() {
		resetArrows(false);
		
	}
	
	private void resetArrows(boolean fla){
		categoryArrow.setSelected(fla);
		choiceArrow.setSelected(fla);
		sortArrow.setSelected(fla);
	}

	@Override
	public void onPopupRefresh(PopType type, int item, String str) {
		Logger.debug("Id:" + item);
		switch (type) {
		// The CATEGORY popup sets typeId, sent as type_2, while categoryId from the intent is
		// still sent as type.
		case CATEGORY:
			Logger.debug("CATEGORY:" + item);
			typeId = item ;
			break;
		case SORT:
			Logger.debug("SORT:" + item);
			sortId = item;
			break;
		case CHOICE:
			Logger.debug("CHOICE:" + item);
			favourableId = item;
			break;

		default:
			break;
		}
		// Any selection reloads from offset 0 with the progress flag set, replacing the current
		// list.
		loadData(true,true);
	}
}
