/*
 * Shows the user's vouchers in a pull-to-refresh list, fetched in pages of 30, so that one can be
 * checked and sent back as this activity's result. initData reads the intent extras and starts the
 * first automatic refresh. requestVouchers builds a paged URL and passes code 1 for a refresh or 2
 * for another page. handleMessage sends those same codes to loadVouchers, which replaces or
 * extends the adapter's list and then re-marks the voucher passed in. Confirming returns the
 * checked voucher, if any, with SubmitOrderActivity.voucherResultCode.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.VoucherAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.VoucherListRequest;
import com.alvovik.educationarea.business.response.ShortcutPayResp;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortcutPayVoucherActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private XListView listView;
	VoucherAdapter adapter;
	/**
	 * Read from the intent. When true, the URL asks for voucher type 1 instead of 0, and the
	 * voucher passed in gets preselected.
	 */
	private boolean fromOrderSubmit;
	private RelativeLayout emptyView;
	private TextView confirmButton;
	private int voucherType;
	/**
	 * Supplies the user id for the request URL, so it must be present in the intent before
	 * requestVouchers runs.
	 */
	private ShortcutPayResp shortcutPayResp;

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
		shortcutPayResp = (ShortcutPayResp) getIntent().getSerializableExtra("INTENT_SHORTCUTPAY_OBJ");

		// The adapter gets the handler and the confirm button, so it can post messages and update
		// that button itself.
		adapter = new VoucherAdapter(this, handler, confirmButton);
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
		// A refresh starts at offset 0. Loading more starts at the number of vouchers already
		// held, so after one full page of 30 the next request starts at 30.
		int start = refresh ? 0 : adapter.getDataList().size();
		// The page size of 30 here must match the 30 that loadVouchers checks to decide whether
		// more pages may exist.
		String commUrl = ApiUrls.myCouponsShopUrl + voucherType + "/" + 30 + "/" + start + "?id=" + shortcutPayResp.getUser_id();
		Logger.debug("commUrl:"+commUrl);

		// Code 1 marks a refresh and 2 marks an appended page; handleMessage switches on these
		// codes.
		new VoucherListRequest(this, handler, commUrl, refresh == true ? 1 : 2);
	}

	@Override
	public void initEvent() {
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setXListViewListener(new ShortcutPayVoucherRefreshListener(this));
		listView.setOnItemClickListener(new ShortcutPayVoucherItemClickListener(this));
	}

	/**
	 * Matches by id against the voucher passed in and marks only the first match. The index is a
	 * position within the whole adapter list.
	 */
	public void defaultChecked(ArrayList<VoucherObj> voucherObjs) {
		Logger.debug("defaultChecked.voucherObjs:" + voucherObjs);
		if (fromOrderSubmit && adapter.getRequestVoucherObj() != null && voucherObjs != null) {
			for (int i = 0; i < voucherObjs.size(); i++) {
				VoucherObj _voucherObj = voucherObjs.get(i);				
				// The passed-in voucher must have a non-null id, or equals throws here.
				if (adapter.getRequestVoucherObj().get_id().equals(_voucherObj.get_id())) {
					_voucherObj.setSelected(true);
					Logger.debug("defaultChecked.checkedPos:" + i);
					// The batch has already been appended at the tail, so i is shifted by the
					// count before it. With 10 items on the page before and a match at i=2 in a
					// batch of 30, the checked position is 40-30+2=12.
					adapter.setCheckedPos(adapter.getDataList().size() - voucherObjs.size() + i);
					break;
				}
			}
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		// Other message codes only update the empty-view state below.
		switch (msg.what) {
		case 1:
			loadVouchers((ArrayList<VoucherObj>) msg.obj, true);
			break;
		case 2:
			loadVouchers((ArrayList<VoucherObj>) msg.obj, false);
			break;
		}
		// Runs after every message, so the empty view replaces the list whenever the adapter holds
		// nothing.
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
			// A refresh drops the earlier pages before the new batch is added.
			adapter.getDataList().clear();
			adapter.notifyDataSetChanged();
		}
				
		if (voucherObjs == null || voucherObjs.size() == 0) {
			// An empty first page and an empty later page show different toast messages.
			ToastUtils.toastLong(this, isRefresh ? getString(R.string.pull_notice_no_result) : getString(R.string.pull_notice_no_more));
		} else {
			adapter.getDataList().addAll(voucherObjs);
			adapter.notifyDataSetChanged();
			// Load-more stays enabled only when the batch held at least 30 items.
			if (voucherObjs.size() < 30) {
				// A short batch means the server has no more vouchers, so pulling to load more is
				// turned off.
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		defaultChecked(voucherObjs);//数据加载完成后，才能进行选择
		// The refresh indicator and the progress dialog are stopped whether or not data arrived.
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
			// -1 means no voucher is checked; the result intent then carries no voucher extra,
			// which the caller can read as "no voucher".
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
		// A failed request must stop the refresh indicator as well, or it keeps spinning.
		listView.aotuRefreshComplete();
		closeProgressDialog();
	}

	@Override
	public void onTokenInvalid() {
		listView.aotuRefreshComplete();
		// The refresh indicator is stopped first, then the token runnable runs 500 ms later.
		listView.postDelayed(new ShortcutPayVoucherTokenRunnable(this), 500);
	}
	
	@Override
	public void loginSuccess() {
		// After a successful login the list is reloaded from its first page.
		listView.aotuRefresh();
	}

}
