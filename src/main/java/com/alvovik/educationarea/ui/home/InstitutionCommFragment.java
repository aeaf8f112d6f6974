/*
 * Shows a paged list of comments for the institution passed in the fragment arguments, and lets a
 * logged-in user add one. The list refreshes itself the first time the fragment becomes visible,
 * and pull actions go to a refresh listener that is given this fragment. requestComments sends
 * code 1 for a refresh and code 2 for a load-more, the same codes handleMessage treats as replace
 * and append. A comment posted from ConsultSubCommActivity comes back through onActivityResult and
 * is re-sent to the handler as code 3. After every message the empty layout and the list swap
 * visibility according to whether the adapter holds anything.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ConsultCommentAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.ConsultCommListRequest;
import com.alvovik.educationarea.model.ConsultCommObj;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.util.ArrayList;

public class InstitutionCommFragment extends BaseFragment implements View.OnClickListener {
	// 控件
	private XListView listView;
	private RelativeLayout addCommentLayout, emptyLayout;
	// 适配器
	private ConsultCommentAdapter adapter;
	// 其它
	private InstitutionObj institution;
	/**
	 * Set the first time the fragment is shown, so the automatic refresh runs only once per
	 * fragment instance.
	 */
	private boolean hasLoaded;

	@Override
	public int getContentView() {
		return R.layout.fragment_institution_comment;
	}

	@Override
	public void initView(View parent) {
		listView = (XListView) parent.findViewById(R.id.listView);
		addCommentLayout = (RelativeLayout) parent.findViewById(R.id.addCommentLayout);
		emptyLayout = (RelativeLayout) parent.findViewById(R.id.emptyLayout);
	}

	@Override
	public void initData() {
		// Load-more stays off until a returned batch suggests there may be further pages.
		listView.setPullLoadEnable(false);
		// The institution supplies the user id used in every request URL, so the arguments must
		// carry it under this key.
		institution = (InstitutionObj) getArguments().getSerializable("INTENT_INSTITUTION_OBJ_KEY");
		adapter = new ConsultCommentAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void initEvent() {
		addCommentLayout.setOnClickListener(this);
		listView.setXListViewListener(new InstitutionCommRefreshListener(this));
	}

	/**
	 * The URL ends with user id, page count and offset. A refresh uses offset 0, and a load-more
	 * uses the number of comments already held, so with 20 loaded the URL ends in "/20".
	 */
	void requestComments(boolean isRefresh, boolean hasDialog) {
		if (isRefresh) {
			new ConsultCommListRequest(getActivity(), handler, ApiUrls.shopCommentUrl + institution.getUser_id() + "/"
					+ getResources().getInteger(R.integer.list_page_count) + "/" + 0, 1, hasDialog);
		} else {
			new ConsultCommListRequest(getActivity(), handler, ApiUrls.shopCommentUrl + institution.getUser_id() + "/"
					+ getResources().getInteger(R.integer.list_page_count) + "/" + adapter.getDataList().size(),
					2, hasDialog);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showComments((ArrayList<ConsultCommObj>) msg.obj, true);
			break;
		case 2:
			showComments((ArrayList<ConsultCommObj>) msg.obj, false);
			break;
		case 3:
			ConsultCommObj commObj = (ConsultCommObj) msg.obj;
			// The new comment is put first, ahead of the server-ordered list, without reloading.
			adapter.getDataList().add(0, commObj);
			adapter.notifyDataSetChanged();
			break;
		}
		// This runs after every message, including an insertion, so the empty view goes away once
		// a first comment is added.
		showEmptyState(adapter.getDataList().size() == 0);
	}

	private void showComments(ArrayList<ConsultCommObj> array, boolean isRefresh) {
		// Clearing first makes a refresh replace the list instead of appending to it.
		if (isRefresh) {
			adapter.getDataList().clear();
			adapter.notifyDataSetChanged();
		}

		if (array != null && array.size() != 0) {
			adapter.getDataList().addAll(array);
			adapter.notifyDataSetChanged();
			// A batch of fewer than ten is taken as the last page: 7 returned turns load-more off,
			// while 10 or more leaves it on.
			if (array.size() < 10) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		} else {
			// A null or empty batch keeps the current rows, which are none after a refresh, and
			// shows a toast whose text differs for refresh and load-more.
			ToastUtils.toastLong(getActivity(), isRefresh ? getString(R.string.common_empty_tips_default) : getString(R.string.common_empty_tips_load));
		}
		// Stops the list's loading indicator and closes the progress dialog whether or not data
		// came back.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}

	private void showEmptyState(boolean empty) {
		if (empty) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// A failed request must also stop the indicator, or the list would stay in its loading
		// state.
		listView.aotuRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addCommentLayout:
			// A user who is not logged in goes to the activity's tokenInvalid handling instead of
			// the comment form.
			if (((BaseActivity) getActivity()).isLogin()) {
				Intent intent = new Intent(getActivity(), ConsultSubCommActivity.class);
				intent.putExtra("INTENT_CONSULT_ORG_KEY", institution);
				startActivityForResult(intent, 1);
			} else {
				((BaseActivity) getActivity()).tokenInvalid();
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (hasLoaded == false) {
				listView.aotuRefresh();
			}
			hasLoaded = true;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 is handled, and the request code is not checked. The comment is
		// routed through the handler so that the insert and the empty-state update share
		// handleMessage's path.
		switch (resultCode) {
		case 2:
			ConsultCommObj consultCommObj = (ConsultCommObj) data.getSerializableExtra("INTENT_COMMENT_OBJ_KEY");
			sendMessage(handler, 3, consultCommObj);
			break;
		}
	}
}
