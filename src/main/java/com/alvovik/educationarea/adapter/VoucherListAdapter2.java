/*
 * Lists vouchers with the cou layout and lets the user pick at most one. The host fills the list
 * through getDataList. getView writes the amount, title, explanation, code and expiry date, colors
 * the status badge and money background for status 1 or 2, then overlays the selection. checked
 * toggles a single item's flag, clears all the others when selecting, and mirrors the result in
 * checkedPos and requestVoucher before redrawing. This keeps the per-item flags and the adapter
 * fields consistent.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TimeUtil;
import com.alvovik.educationarea.widget.BevelTextView;

import java.util.ArrayList;

public class VoucherListAdapter2 extends BaseAdapter{
	private ArrayList<VoucherObj> items = new ArrayList<VoucherObj>();
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Holds -1 when no voucher is chosen; checked keeps it equal to the selected item's index.
	 */
	private int checkedPos = -1;//当前点击的位置
	private VoucherObj requestVoucher;//选中的优惠券
	private TextView summaryView;
	private Handler handler;
	public VoucherListAdapter2(Activity activity,Handler handler,TextView summaryView) {
		this.activity=activity;
		this.summaryView = summaryView;
		this.handler = handler;
		inflater=LayoutInflater.from(activity);
	}

	public ArrayList<VoucherObj> getDataList() {
		return this.items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if(getCount() > 0 && position < getCount()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VoucherListViewHolder holder = new VoucherListViewHolder(this);
		if(convertView==null){
			convertView = inflater.inflate(R.layout.cou, null);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.cou_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.cou_title);
			holder.moneyView = (TextView) convertView.findViewById(R.id.cou_money);
			holder.explainView = (TextView) convertView.findViewById(R.id.cou_info);
			holder.codeView = (TextView) convertView.findViewById(R.id.cou_code);
			holder.validView = (TextView) convertView.findViewById(R.id.cou_valid);
			holder.statusView = (BevelTextView) convertView.findViewById(R.id.cou_status);
			holder.container = (LinearLayout) convertView.findViewById(R.id.cou_left);
			convertView.setTag(holder);
		}else{
			holder = (VoucherListViewHolder) convertView.getTag();
		}		
		final VoucherObj item = items.get(position);
		holder.moneyView.setText("￥"+item.getMoney());
		holder.titleView.setText(item.getTitle());
		holder.explainView.setText("· 优惠说明："+item.getCoupon_explain());
		holder.codeView.setText("· 兑换码："+item.getCode());
		Logger.D("System.currentTimeMillis()"+System.currentTimeMillis());
		// Multiplying by 1000L keeps the arithmetic in long, so a value such as 1,700,000,000 does
		// not overflow int before formatting as yyyy-MM-dd.
		holder.validView.setText("· 有效期至："+TimeUtil.getStringTime(item.getEnd_time() * 1000L, "yyyy-MM-dd"));
		//设置状态
		switch (item.getStatus()) {
		case 1:
			holder.statusView.setText("未使用");
			holder.statusView.setBgColor(Color.parseColor("#FE6674"));
			holder.moneyView.setBackgroundResource(R.drawable.voucher_money_bg_unused);
			break;
		case 2:
			holder.statusView.setText("已失效");
			holder.statusView.setBgColor(Color.parseColor("#999999"));
			holder.moneyView.setBackgroundResource(R.drawable.voucher_money_bg_expired);
			break;		
		// Statuses other than 1 and 2 hide the badge, but bindSelection resets its visibility, so
		// the check after it repeats the hiding for unselected rows.
		default:
			holder.statusView.setVisibility(View.INVISIBLE);
		}
		
		boolean selected = item.isSelected();
		bindSelection(selected, holder.container, holder.statusView, holder.selectedIcon);
		// Example: an unselected item with status 0 would otherwise show a VISIBLE badge after
		// bindSelection; a selected one keeps the badge GONE and shows the tick icon.
		if (!selected && item.getStatus() != 1 && item.getStatus() != 2) {
			holder.statusView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Checked rows show the tick icon and hide the badge with GONE; unchecked rows show the badge
	 * and hide the icon; the container's selected state follows checked.
	 */
	private void bindSelection(boolean checked, LinearLayout container, BevelTextView extraView, ImageView selectedIcon) {
		if (checked) {
			extraView.setVisibility(View.GONE);
			selectedIcon.setVisibility(View.VISIBLE);
			
		} else {
			extraView.setVisibility(View.VISIBLE);
			selectedIcon.setVisibility(View.GONE);
			
		}
		container.setSelected(checked);
	}
	/**
	 * 设置选中状态 
	 * @param position
	 */
	public void checked(int position){
		// Only ever made visible here; nothing in this class hides it.
		if(this.summaryView.getVisibility()==View.GONE){
			this.summaryView.setVisibility(View.VISIBLE);
		}
		// A position outside the list makes get throw IndexOutOfBoundsException.
		VoucherObj item = this.items.get(position);
		// Example: tapping the already chosen voucher 1 unchooses it, giving checkedPos -1 and
		// requestVoucher null; tapping voucher 4 clears all flags, chooses 4 and sets checkedPos
		// to 4.
		if(item.isSelected()){
			//取消优惠券
			item.setSelected(false);
			checkedPos = -1;
			this.requestVoucher = null;
		}else{
			//清除所有选择
			for(VoucherObj info:this.items){
				info.setSelected(false);
			}
			//选择优惠券
			this.requestVoucher = this.items.get(position);
			this.requestVoucher.setSelected(true);
			checkedPos = position;
		}
		
		// Triggers getView for the visible rows so they reflect the updated flags.
		this.notifyDataSetChanged();
	}
	
	public int getCheckedPos() {
		return checkedPos;
	}
	/**
	 * Changes only the stored position, not any item's selected flag or requestVoucher.
	 */
	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
	}

	public VoucherObj getRequestVoucherObj() {
		return requestVoucher;
	}
	
	public void setRequestVoucherObj(VoucherObj voucher) {
		if(voucher != null){
			Logger.D("setRequestVoucherObj.getId:"+voucher.get_id());
		}
		// Assigned even when null, so passing null clears the chosen voucher.
		this.requestVoucher = voucher;
	}



}
