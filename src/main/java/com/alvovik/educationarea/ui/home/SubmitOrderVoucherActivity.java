/*
 * Lists the vouchers that apply to one course item, in pages of 30, so that one can be checked and
 * returned to the order screen as the activity result. initData reads the order response and any
 * preselected voucher from the intent, then starts an automatic refresh. requestVouchers asks for
 * a page using code 1 for a refresh or 2 for more. handleMessage sends those codes to
 * loadVouchers, which replaces or extends the list and re-marks the preselected voucher.
 * Confirming returns the checked voucher, if any, with SubmitOrderActivity.voucherResultCode.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.SubmitOrderVoucherAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.VoucherListRequest;
import com.alvovik.educationarea.business.response.SubmitOrderResp;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitOrderVoucherActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private XListView listView;
	SubmitOrderVoucherAdapter adapter;
	/**
	 * When true, the URL asks for voucher type 1 instead of 0, and the passed-in voucher is
	 * preselected.
	 */
	private boolean fromOrderSubmit;
	private RelativeLayout emptyView;
	private TextView confirmButton;
	private int voucherType;
	/**
	 * Supplies both the item id and the shop id for the URL, so it must come with the intent.
	 */
	private SubmitOrderResp submitOrderResp;

	@Override
	public int getContentView() {
		return R.layout.activity_voucher;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		listView = (XListView) findViewById(R.id.listview);
		emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		confirmButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		fromOrderSubmit = getIntent().getBooleanExtra("INTENT_VOUCHER_FORM_ORDERSUBMIT", false);
		submitOrderResp = (SubmitOrderResp) getIntent().getSerializableExtra("INTENT_SUBMITORDER_OBJ");

		// The adapter gets the handler and the confirm button, so it can post messages and update
		// that button.
		adapter = new SubmitOrderVoucherAdapter(this, handler, confirmButton);
		VoucherObj requestVoucherObj = (VoucherObj) getIntent().getSerializableExtra("INTENT_VOUCHER_OBJ");
		if (requestVoucherObj != null) {
			adapter.setRequestVoucherObj(requestVoucherObj);
			Logger.debug("submitOrderVoucherAdapter:" + adapter);
			Logger.debug("requestVoucherObj:" + requestVoucherObj);
		}

		voucherType = fromOrderSubmit ? 1 : 0;
		listView.setPullLoadEnable(false); // 默认没有加载更多功能
		listView.setAdapter(adapter);
		listView.aotuRefresh();// 第一次自动刷新
	}

	final void requestVouchers(final boolean refresh) {
		// A refresh starts at 0. Loading more starts at the current list size, so after two full
		// pages of 30 the next request starts at 60.
		int start = refresh ? 0 : adapter.getDataList().size();
		// The response's user id is sent as shop_id. The page size of 30 must match the check in
		// loadVouchers.
		String commUrl = ApiUrls.myCouponsGoodsUrl + voucherType + "/" + 30 + "/" + start + "?id=" + submitOrderResp.get_id() + "&shop_id=" + submitOrderResp.getUser_id();
		Logger.debug("commUrl:"+commUrl);
		// Code 1 marks a refresh and 2 marks an appended page, matching the cases in
		// handleMessage.
		new VoucherListRequest(this, handler, commUrl, refresh == true ? 1 : 2);
	}

	@Override
	public void initEvent() {
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setXListViewListener(new SubmitOrderVoucherRefreshListener(this));
		listView.setOnItemClickListener(new SubmitOrderVoucherItemClickListener(this));
	}

	/**
	 * Marks only the first voucher whose id matches the one passed in. The index is a position
	 * within the whole list, whose tail holds this batch.
	 */
	public void defaultChecked(ArrayList<VoucherObj> voucherObjs) {
		Logger.debug("defaultChecked.voucherObjs:" + voucherObjs);
		if (fromOrderSubmit && adapter.getRequestVoucherObj() != null && voucherObjs != null) {
			// The batch is already at the list's tail, so the offset is the count before it. With
			// 60 items in total, a batch of 30 and a match at i=4, the checked position is
			// 30+4=34.
			int offset = adapter.getDataList().size() - voucherObjs.size();
			for (int i = 0; i < voucherObjs.size(); i++) {
				VoucherObj _voucherObj = voucherObjs.get(i);
				// The passed-in voucher's id must be non-null, or equals throws.
				if (adapter.getRequestVoucherObj().get_id().equals(_voucherObj.get_id())) {
					_voucherObj.setSelected(true);
					Logger.debug("defaultChecked.checkedPos:" + (offset + i));
					adapter.setCheckedPos(offset + i);
					break;
				}
			}
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			loadVouchers((ArrayList<VoucherObj>) msg.obj, true);
			break;
		case 2:
			loadVouchers((ArrayList<VoucherObj>) msg.obj, false);
			break;
		}
		// Checked after every message, so an empty adapter always shows the empty view instead of
		// the list.
		if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

	}

	private void loadVouchers(ArrayList<VoucherObj> voucherObjs, boolean isRefresh) {
		if (isRefresh) {
			// A refresh clears the earlier pages before the new batch is added.
			adapter.getDataList().clear();
			adapter.notifyDataSetChanged();
		}
		
		if (voucherObjs == null || voucherObjs.size() == 0) {
			// An empty refresh and an empty later page show different messages.
			ToastUtils.toastLong(this, isRefresh ? getString(R.string.pull_notice_no_result) : getString(R.string.pull_notice_no_more));
		} else {
			adapter.getDataList().addAll(voucherObjs);
			adapter.notifyDataSetChanged();
			// Load-more stays enabled only for batches of 30 or more items.
			if (voucherObjs.size() < 30) {
				// A batch shorter than 30 means nothing is left to load, so pulling up stops
				// loading more.
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		defaultChecked(voucherObjs);//数据加载完成后，才能进行选择
		// Runs even when no data arrived, so the indicator and dialog always stop.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.tv_confirm:
			Intent intent = new Intent();

			Logger.debug("suresure:" + adapter.getCheckedPos());
			// -1 means nothing is checked, and the result then carries no voucher extra.
			if (adapter.getCheckedPos() != -1) {
				intent.putExtra("INTENT_VOUCHER_OBJ", (Serializable) adapter.getDataList().get(adapter.getCheckedPos()));
			}
			setResult(SubmitOrderActivity.voucherResultCode, intent);
			finish();
			break;
		}
	}

	@Override
	public void failureOperation(Object request) {
		super.failureOperation(request);
		// A failed request also stops the refresh indicator and the dialog.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}

	@Override
	public void onTokenInvalid() {
		listView.aotuRefreshComplete();
		// The indicator is stopped first, and the token runnable runs 500 ms later.
		listView.postDelayed(new SubmitOrderVoucherTokenRunnable(this), 500);
	}
	
	@Override
	public void loginSuccess() {
		// After login the list reloads from its first page.
		listView.aotuRefresh();
	}

}
