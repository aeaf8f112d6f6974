/*
 * Lists the user's vouchers in a pull-to-refresh list and, when opened from order submission, lets
 * one be picked and returned as the activity result. Gestures call loadVouchers, which requests
 * pages of 30 tagged 1 or 2, and handleMessage then replaces or appends rows and toggles the empty
 * view.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.VoucherListAdapter2;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.VoucherListRequest;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.home.SubmitOrderActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;
import com.alvovik.educationarea.widget.refreshview.XListView;

import java.io.Serializable;
import java.util.ArrayList;

public class VoucherActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	// 可用代金券列表ListView
	private XListView voucherListView;
	// 从确定订单界面进入标记
	private boolean fromOrderSubmit;
	/**
	 * 1 when opened from order submission, 0 otherwise; it becomes part of the request URL.
	 */
	private int requestType;
	private RelativeLayout emptyLayout;

	/**
	 * Package-visible so VoucherItemClickListener can check rows; it is created in initEvent.
	 */
	VoucherListAdapter2 voucherAdapter;
	private TextView confirmButton;

	@Override
	public int getContentView() {
		return R.layout.activity_voucher;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.header_back_iv);
		voucherListView = (XListView) findViewById(R.id.voucher_list_view);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		confirmButton=(TextView)findViewById(R.id.confirm_button);
	}

	@Override
	public void initData() {
		// Load-more stays off until a full page arrives, and voucherAdapter must already exist
		// from initEvent for setAdapter here.
		voucherListView.setPullLoadEnable(false);
		voucherListView.setAdapter(voucherAdapter);
		voucherListView.aotuRefresh();
	}

	/**
	 * A refresh starts at offset 0 and load-more at the current row count, e.g. with 30 rows shown
	 * the URL ends in /30/30; the code 1 or 2 matches the cases in handleMessage.
	 */
	final void loadVouchers(boolean fresh) {
		int requestPos = 0;
		if (!fresh) {
			requestPos = voucherAdapter.getDataList().size();
		}
		String commUrl = ApiUrls.myCouponsUrl + requestType + "/" + 30 + "/"
				+ requestPos;
		Logger.debug("commUrl:" + commUrl);
		new VoucherListRequest(this, handler, commUrl, fresh ? 1 : 2);
	}

	@Override
	public void initEvent() {
		fromOrderSubmit = getIntent().getBooleanExtra(
				"INTENT_VOUCHER_FORM_ORDERSUBMIT", false);
		//记录最开始选中的代金券
		VoucherObj voucherObj=(VoucherObj) getIntent().getSerializableExtra("INTENT_VOUCHER_OBJ");
		if(fromOrderSubmit){
			confirmButton.setVisibility(View.VISIBLE);
		}
		requestType = fromOrderSubmit ? 1 : 0;
		voucherAdapter = new VoucherListAdapter2(this, handler,confirmButton);
		// Seeds the adapter with the voucher chosen earlier so defaultChecked can preselect it.
		voucherAdapter.setRequestVoucherObj(voucherObj);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		voucherListView.setXListViewListener(new VoucherRefreshListener(this));

		// 确定订单页面进行，绑定选中事件
		if (fromOrderSubmit) {
			voucherListView.setOnItemClickListener(new VoucherItemClickListener(this));
		}
	}
	/**
	 * Acts only when coming from order submission with an earlier voucher: the first entry in objs
	 * with the same _id is marked selected, and its index within objs becomes the checked
	 * position.
	 */
	public void defaultChecked(ArrayList<VoucherObj> objs){
		Logger.debug("defaultChecked.voucherObjs:"+objs);
		if (!fromOrderSubmit) {
			return;
		}
		if(voucherAdapter.getRequestVoucherObj()==null){
			return;
		}
		for (int i = 0; i < objs.size(); i++) {
			VoucherObj vobj=objs.get(i);
            if(voucherAdapter.getRequestVoucherObj().get_id().equals(vobj.get_id())){
            	vobj.setSelected(true);
            	Logger.debug("defaultChecked.checkedPos:"+i);
        		voucherAdapter.setCheckedPos(i);
        		break;
            }
		}
	}
	@Override
	@SuppressWarnings("unchecked")
	protected void handleMessage(Message msg) {
		// The empty-view check below runs after every message, including what values other than 1
		// and 2.
		switch (msg.what) {
		case 1:
			loadVoucherList((ArrayList<VoucherObj>) msg.obj, true);
			break;
		case 2:
			loadVoucherList((ArrayList<VoucherObj>) msg.obj, false);
			break;
		}

		// 是否显示空数据界面
		if (voucherAdapter.getDataList() == null
				|| voucherAdapter.getDataList().size() <= 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			voucherListView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			voucherListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载代金券
	 * */
	private void loadVoucherList(ArrayList<VoucherObj> datas,
			boolean isRefresh) {
		// A refresh clears the old rows first, so a refresh that returns nothing leaves the list
		// empty and the empty view shown.
		if (isRefresh) {
			voucherAdapter.getDataList().clear();
			voucherAdapter.notifyDataSetChanged();
		}
		
		if (datas == null || datas.size() == 0) {
			ToastUtils.toastLong(this, isRefresh ? getString(R.string.not_voucher)
					: getString(R.string.not_more_voucher));
		} else {
			
			voucherAdapter.getDataList().addAll(datas);
			voucherAdapter.notifyDataSetChanged();
			// 当返回数据小于30，不允许加载更多
			if (datas.size() < 30) {
				// A short page, e.g. 12 rows, means no more data, so load-more turns off; a full
				// 30 turns it on.
				voucherListView.setPullLoadEnable(false);
			} else {
				voucherListView.setPullLoadEnable(true);
			}
			
		}

		// Reached on both paths, so the refresh indicator and progress dialog close whatever the
		// data.
		voucherListView.aotuRefreshComplete();
		closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_iv:
			finish();
			break;
		case R.id.confirm_button:{
			Intent intent=new Intent();
			Logger.debug("suresure:"+voucherAdapter.getCheckedPos());
			// -1 means nothing is checked, and the result is then sent without a voucher extra.
			if(voucherAdapter.getCheckedPos()!=-1){
				intent.putExtra("INTENT_VOUCHER_OBJ",
						(Serializable) voucherAdapter.getDataList().get(
								voucherAdapter.getCheckedPos()));
			}
			setResult(SubmitOrderActivity.voucherResultCode, intent);
			finish();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void failureOperation(Object message) {
		super.failureOperation(message);
		// Ends the refresh indicator after the base class handles the failure, so the list does
		// not stay in its loading state.
		voucherListView.aotuRefreshComplete();
		closeProgressDialog();
	}

	@Override
	public void onTokenInvalid() {
		voucherListView.aotuRefreshComplete();
		// Ends the refresh first, then calls tokenInvalid half a second later.
		voucherListView.postDelayed(new VoucherTokenInvalidTask(this), 500);
	}

	@Override
	public void loginSuccess(){
		// Reloads the list from the start once login succeeds.
		voucherListView.aotuRefresh();
	}
}
