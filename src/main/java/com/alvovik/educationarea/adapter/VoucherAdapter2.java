/*
 * Shows voucher rows from the cou layout and tracks a single chosen voucher. The host fills the
 * list through getDataList. getView writes the amount, title, explanation, code and expiry date,
 * styles the status badge and money background by status code, and then applies the selection
 * state. Taps go to checked, which toggles one item's selected flag while clearing all others. It
 * records the position in checkedPos and the object in requestVoucher, reveals the summary view,
 * and redraws the list, so the per-item flags and the two fields stay in step.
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

public class VoucherAdapter2 extends BaseAdapter{
	private ArrayList<VoucherObj> items = new ArrayList<VoucherObj>();
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Holds -1 while nothing is selected; checked sets it to the tapped index or back to -1.
	 */
	private int checkedPos = -1;//当前点击的位置
	private VoucherObj requestVoucher;//选中的优惠券
	private TextView summaryView;
	private Handler handler;
	public VoucherAdapter2(Activity activity,Handler handler,TextView summaryView) {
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
		VoucherViewHolder3 holder = new VoucherViewHolder3(this);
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
			holder = (VoucherViewHolder3) convertView.getTag();
		}
		
		final VoucherObj item = items.get(position);
		holder.moneyView.setText("￥"+item.getMoney());
		holder.titleView.setText(item.getTitle());
		holder.explainView.setText("· 优惠说明："+item.getCoupon_explain());
		holder.codeView.setText("· 兑换码："+item.getCode());
		Logger.D("System.currentTimeMillis()"+System.currentTimeMillis());
		// The end time is multiplied by 1000L so the product is a long; as an int, 1,700,000,000 ×
		// 1000 would overflow past 2,147,483,647.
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
		// Any other status hides the badge here, but bindSelection below sets its visibility
		// again, which is why the check after it hides it once more.
		default:
			holder.statusView.setVisibility(View.INVISIBLE);
		}
		
		boolean selected = item.isSelected();
		bindSelection(selected, holder.container, holder.statusView, holder.selectedIcon);
		// Example: status 3 and not selected, so bindSelection made the badge VISIBLE and this
		// line hides it again; if the item were selected, the badge would stay GONE and the tick
		// icon would show.
		if (!selected && item.getStatus() != 1 && item.getStatus() != 2) {
			holder.statusView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * A selected row swaps the status badge (GONE) for the tick icon (VISIBLE) and sets the
	 * container's selected state; an unselected row does the reverse.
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
		// The summary view is only revealed here, and this class never hides it again.
		if(this.summaryView.getVisibility()==View.GONE){
			this.summaryView.setVisibility(View.VISIBLE);
		}
		// position must index an existing item, or get throws IndexOutOfBoundsException.
		VoucherObj item = this.items.get(position);
		// Example: with voucher 2 selected, checked(2) deselects it, leaving checkedPos -1 and
		// requestVoucher null; checked(3) instead clears every flag, selects voucher 3 and sets
		// checkedPos to 3.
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
		// Redraws the rows so each getView reads the new selected flags.
		this.notifyDataSetChanged();
	}
	
	public int getCheckedPos() {
		return checkedPos;
	}
	/**
	 * Sets only the position; the item flags and requestVoucher are left unchanged.
	 */
	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
	}

	public VoucherObj getRequestVoucherObj() {
		return requestVoucher;
	}
	
	public void setRequestVoucherObj(VoucherObj voucher) {
		// A null argument is ignored, so the current voucher stays in place.
		if(voucher != null){
			Logger.D("setRequestVoucherObj.getId:"+voucher.get_id());
			this.requestVoucher = voucher;
		}
	}



}
