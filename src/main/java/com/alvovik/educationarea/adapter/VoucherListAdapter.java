/*
 * Binds VoucherObj items to listitem_voucher rows showing an amount, title, explanation, code,
 * expiry date and status badge. A holder is stored in each new row's tag and read back for
 * recycled rows. Each bind rewrites every text, then the status switch decides whether the badge
 * stays shown. That keeps a recycled row from carrying over an earlier badge state.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.BevelTextView;

import java.util.ArrayList;

/**
 * 优惠券列表项
 */
public class VoucherListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<VoucherObj> dataList = new ArrayList<VoucherObj>();
	private Handler handler;

	public VoucherListAdapter(Activity context, Handler handler) {
		this.activity = context;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取数据源
	 * 
	 * @return
	 */
	public ArrayList<VoucherObj> getDataList() {
		// Returns the live list, not a copy, so changes through it are what getCount and getView
		// read.
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null for an empty list or a position at or past the end.
		if (getCount() > 0 && position < getCount()) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherViewHolder viewHolder = new VoucherViewHolder(this);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_voucher, null);

			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.voucher_title);
			viewHolder.moneyText = (TextView) convertView.findViewById(R.id.item_money);
			viewHolder.explainText = (TextView) convertView.findViewById(R.id.item_explain);
			viewHolder.codeText = (TextView) convertView.findViewById(R.id.item_code);
			viewHolder.validUntilText = (TextView) convertView.findViewById(R.id.item_valid);
			viewHolder.statusBadge = (BevelTextView) convertView.findViewById(R.id.item_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VoucherViewHolder) convertView.getTag();
		}
		VoucherObj voucherObj = dataList.get(position);
		// The amount follows a fixed one-character prefix.
		viewHolder.moneyText.setText("\uffe5" + voucherObj.getMoney());
		viewHolder.titleText.setText(voucherObj.getTitle());
		// The explanation, code and expiry lines each start with a fixed prefix followed by the
		// raw value.
		viewHolder.explainText.setText("\u00b7 \u4f18\u60e0\u8bf4\u660e\uff1a" + voucherObj.getCoupon_explain());
		viewHolder.codeText.setText("\u00b7 \u5151\u6362\u7801\uff1a" + voucherObj.getCode());
		// Logs the current time on each bind; the value is not shown in the row.
		Logger.D("System.currentTimeMillis()" + System.currentTimeMillis());
		// end_time is scaled by 1000L in long arithmetic before formatting, so 1,700,000,000
		// becomes 1,700,000,000,000. With the yyyy-MM-dd pattern only the date is shown.
		viewHolder.validUntilText.setText("\u00b7 \u6709\u6548\u671f\u81f3\uff1a"
				+ TimeUtil.getStringTime(voucherObj.getEnd_time() * 1000L, "yyyy-MM-dd"));
		// recycled rows may have hidden the badge
		viewHolder.statusBadge.setVisibility(View.VISIBLE);
		// Status 1 and status 2 each set a fixed label. Any other status, including 0, hides the
		// badge with INVISIBLE and leaves its previous text in place.
		switch (voucherObj.getStatus()) {
		case 1:
			viewHolder.statusBadge.setText("\u672a\u4f7f\u7528");

			break;
		case 2:
			viewHolder.statusBadge.setText("\u5df2\u5931\u6548");
			break;

		default:
			viewHolder.statusBadge.setVisibility(View.INVISIBLE);
			break;
		}

		return convertView;
	}

}
