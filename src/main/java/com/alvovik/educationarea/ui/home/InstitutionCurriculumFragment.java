/*
 * Lists the courses of the institution given in the fragment arguments, filtered by one of five
 * category tabs in a list header. Selecting a tab stores its number as the category and, if it
 * differs from the current tab, refreshes at once. The category is part of every request URL, so
 * load-more stays within the chosen category. Replies reach handleMessage as code 1, which
 * replaces the rows and updates the total in the header, or code 2, which appends. The list
 * refreshes itself the first time the fragment is shown, and item clicks and pull actions go to
 * helper listeners given this fragment.
 */
package com.alvovik.educationarea.ui.home;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.CurriculumListAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ConsultSubjectListRequest;
import com.alvovik.educationarea.business.response.ConsultSubjectResp;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

public class InstitutionCurriculumFragment extends BaseFragment implements View.OnClickListener {
	// 控件
	private XListView listView;
	private TextView tabCategory1, tabCategory2, tabCategory3, tabCategory4, tabCategory5, totalText;

	// 适配器
	CurriculumListAdapter adapter;
	// 其它
	private View headerView;
	private InstitutionObj institution;
	/**
	 * Category sent in request URLs; it is 0 until a tab is picked.
	 */
	private int category;
	/**
	 * Number of the highlighted tab, 1 to 5, or 0 before any tab has been chosen.
	 */
	private int selectedTab = 0;
	private boolean hasLoaded;

	@Override
	public int getContentView() {
		return R.layout.fragment_institution_curriculum;
	}

	@Override
	public void initView(View parent) {
		listView = (XListView) parent.findViewById(R.id.listView);
		// The header is built here so its tab views exist before initEvent attaches listeners to
		// them.
		initHeaderView();
	}

	@Override
	public void initData() {
		listView.setPullLoadEnable(false);

		institution = (InstitutionObj) getArguments().getSerializable("INTENT_INSTITUTION_OBJ_KEY");
		adapter = new CurriculumListAdapter(getActivity(), handler);
		// The header, holding the tabs and the total count, scrolls with the list as its first
		// row.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
	}

	@Override
	public void initEvent() {
		tabCategory1.setOnClickListener(this);
		tabCategory2.setOnClickListener(this);
		tabCategory3.setOnClickListener(this);
		tabCategory4.setOnClickListener(this);
		tabCategory5.setOnClickListener(this);

		listView.setOnItemClickListener(new InstitutionCurriculumItemClickListener(this));
		listView.setXListViewListener(new InstitutionCurriculumRefreshListener(this));
	}

	void requestCourses(boolean isRefresh, boolean hasDialog) {
		if (isRefresh) {
			// The path is user id, category, page count and offset. A refresh uses offset 0 and a
			// load-more uses the number of courses already shown, so 20 loaded in category 3 gives
			// ".../3/<count>/20".
			new ConsultSubjectListRequest(getActivity(), handler, ApiUrls.goodsListUrl + institution.getUser_id() + "/" + category + "/"
					+ getActivity().getResources().getInteger(R.integer.list_page_count) + "/" + 0, 1, hasDialog);
		} else {
			new ConsultSubjectListRequest(getActivity(), handler, ApiUrls.goodsListUrl + institution.getUser_id() + "/" + category + "/"
					+ getResources().getInteger(R.integer.list_page_count) + "/" + adapter.getDataList().size(), 2,
					hasDialog);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Only the first time the fragment becomes visible triggers the automatic refresh.
			if (hasLoaded == false) {
				listView.aotuRefresh();
			}
			hasLoaded = true;
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showCourses((ConsultSubjectResp) msg.obj, true);
			break;
		case 2:
			showCourses((ConsultSubjectResp) msg.obj, false);
			break;
		}
	}

	private void showCourses(ConsultSubjectResp consultSubjectResp, boolean isRefresh) {
		if (isRefresh) {
			// The total is only rewritten on a refresh, so load-more pages leave it alone, and a
			// null response keeps the old text.
			if (consultSubjectResp != null) {
				totalText.setText("  (共" + consultSubjectResp.getTotal() + "个)");
			}
			adapter.getDataList().clear();
			adapter.notifyDataSetChanged();
		}

		if (consultSubjectResp != null && consultSubjectResp.getResult() != null && consultSubjectResp.getResult().size() != 0) {
			adapter.getDataList().addAll(consultSubjectResp.getResult());
			adapter.notifyDataSetChanged();
			// A batch of fewer than ten ends paging: 6 courses turn load-more off, while 10 turn
			// it on.
			if (consultSubjectResp.getResult().size() < 10) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		} else {
			// With no courses, the toast text depends on whether this was a refresh or a
			// load-more.
			ToastUtils.toastLong(getActivity(), isRefresh ? getString(R.string.common_empty_tips_default) : getString(R.string.common_empty_tips_load));
		}
		// The indicator and dialog are closed in both branches.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// The indicator is also stopped when a request fails.
		listView.aotuRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabCategory1:
			selectTab(1);
			break;
		case R.id.tabCategory2:
			selectTab(2);
			break;
		case R.id.tabCategory3:
			selectTab(3);
			break;
		case R.id.tabCategory4:
			selectTab(4);
			break;
		case R.id.tabCategory5:
			selectTab(5);
			break;
		}
	}

	/**
	 * Inflated without a parent, and the tabs and total text are looked up inside this header
	 * rather than the fragment layout.
	 */
	private void initHeaderView() {
		getActivity().getLayoutInflater();
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_curriculum, null);
		tabCategory1 = (TextView) headerView.findViewById(R.id.tabCategory1);
		tabCategory2 = (TextView) headerView.findViewById(R.id.tabCategory2);
		tabCategory3 = (TextView) headerView.findViewById(R.id.tabCategory3);
		tabCategory4 = (TextView) headerView.findViewById(R.id.tabCategory4);
		tabCategory5 = (TextView) headerView.findViewById(R.id.tabCategory5);
		totalText = (TextView) headerView.findViewById(R.id.totalText);
	}

	/**
	 * Numbers outside 1 to 5, such as the starting 0, match no case and change nothing.
	 */
	private void setTabSelected(int tabId, boolean selected) {
		switch (tabId) {
		case 1:
			tabCategory1.setSelected(selected);
			break;
		case 2:
			tabCategory2.setSelected(selected);
			break;
		case 3:
			tabCategory3.setSelected(selected);
			break;
		case 4:
			tabCategory4.setSelected(selected);
			break;
		case 5:
			tabCategory5.setSelected(selected);
			break;
		}
	}

	/**
	 * Example: with tab 2 selected, clicking tab 4 sets category 4, highlights tab 4, clears tab 2
	 * and refreshes without a dialog. Clicking tab 4 again only re-highlights it and sends no
	 * request.
	 */
	private void selectTab(int tabId) {
		category = tabId;
		setTabSelected(tabId, true);
		// The first click after start is compared with 0, so it always loads.
		if (selectedTab != tabId) {
			setTabSelected(selectedTab, false);
			requestCourses(true, false);
		}
		selectedTab = tabId;
	}
}
