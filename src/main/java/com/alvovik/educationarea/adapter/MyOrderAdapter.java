/*
 * Backs a list of the user's orders and picks one of two row layouts from each order's type. Types
 * 1 and 2 share a layout with a pay button; type 3 uses a layout with an installment schedule.
 * getView calls createItemView only when no recycled view is offered, and always rebinds through
 * bindItemView. bindItemView fills the shared fields, then hands off to bindPaymentInfo, or to
 * addInstallments and setStatusText. Taps build intents through OrderPayClickListener and
 * InstallmentClickListener, which read the activity field set here.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.Installment;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.DateUtil;
import com.alvovik.educationarea.util.DensityUtils;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
	/**
	 * The live backing list: getDataList hands out this same instance, so changes made by callers
	 * appear once the list is refreshed through notifyDataSetChanged.
	 */
	private ArrayList<MyOrderObj> orders = new ArrayList<MyOrderObj>();
	/**
	 * Package-visible so the click listeners in this package can start activities from it;
	 * bindItemView also casts it to BaseActivity, so it must be one.
	 */
	Activity activity;
	private Handler handler;
	private LayoutInflater inflater;

	private int orderMode = 1;

	public MyOrderAdapter(Activity act, Handler hd) {
		this.activity = act;
		this.handler = hd;
		inflater = LayoutInflater.from(activity);
	}

	public ArrayList<MyOrderObj> getDataList() {
		return orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when the list is empty or the position is past the end.
		return (getCount() > 0 && position < getCount()) ? orders.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType can return, which are 0, 1 and 2.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps order types 1, 2 and 3 to view types 0, 1 and 2. For example, an order of type 3
		// gets view type 2 and therefore the installment layout; types outside 1 to 3 fall outside
		// the range the list accepts.
		return orders.get(position).getOrder_type() - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		// The list recycles a view only into a position of the same view type, so its holder
		// already points at the matching layout's widgets and only needs rebinding.
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			int itemViewType = getItemViewType(position);
			convertView = createItemView(holder, itemViewType, orders.get(position));
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		// Binding runs on every call, so each widget whose text or visibility depends on the order
		// must be set on every branch, or a recycled row keeps the previous order's state.
		bindItemView(holder, orders.get(position), position);
		return convertView;
	}

	/**
	 * 处理item数据绑定
	 */
	private void bindItemView(OrderViewHolder holder, MyOrderObj itemObj, int position) {
		// This switch uses the raw order type while createItemView uses the view type, which is
		// one less; the two must stay in step.
		switch (itemObj.getOrder_type()) {
		case 1:// 往期联报
		case 2:// 往期单报
			((BaseActivity) activity).display(holder.coverImage, activity, ApiUrls.fileDownloadUrl
					+ itemObj.getCover_thumb_id(), R.drawable.course_icon, 1);
			holder.nameText.setText(itemObj.getName());
			holder.titleText.setText(itemObj.getTitle());
			holder.priceText.setText("￥" + itemObj.getPrice());

			// A null, empty or "0" period count hides the label with INVISIBLE, which keeps its
			// space so the row's other text does not shift.
			if (!TextUtils.isEmpty(itemObj.getPeriods()) && !itemObj.getPeriods().equals("0")) {
				holder.periodsText.setText("课时：" + itemObj.getPeriods() + "课时");
				holder.periodsText.setVisibility(View.VISIBLE);
			} else {
				holder.periodsText.setVisibility(View.INVISIBLE);
			}

			String price_va = activity.getResources().getString(R.string.my_activity_price);
			String intialString = "￥" + itemObj.getOrig_price();

			// The strikethrough span runs from 0 to the full length, so the label prefix is struck
			// through along with the "￥" amount.
			if (!TextUtils.isEmpty(itemObj.getOrig_price()) && !itemObj.getOrig_price().equals("0")) {
				holder.originalPriceText.setText(TextStyleUtil.setTextStrikethrough(price_va + intialString, 0,
						(price_va + intialString).length()));
				holder.originalPriceText.setVisibility(View.VISIBLE);
			} else {
				holder.originalPriceText.setVisibility(View.INVISIBLE);
			}

			// Types 1 and 2 have the pay button and amount line in their holder; type 3 has
			// neither and uses setStatusText instead.
			bindPaymentInfo(holder.statusText, holder.amountText, holder.payButton, itemObj);
			break;
		case 3:// 订单分期联报
			((BaseActivity) activity).display(holder.coverImage, activity, ApiUrls.fileDownloadUrl
					+ itemObj.getCover_thumb_id(), R.drawable.course_icon, 1);
			holder.nameText.setText(itemObj.getName());
			holder.titleText.setText(itemObj.getTitle());
			holder.priceText.setText("￥" + itemObj.getPrice());

			if (!TextUtils.isEmpty(itemObj.getPeriods()) && !itemObj.getPeriods().equals("0")) {
				holder.periodsText.setText("课时：" + itemObj.getPeriods() + "课时");
				holder.periodsText.setVisibility(View.VISIBLE);
			} else {
				holder.periodsText.setVisibility(View.INVISIBLE);
			}

			String price = activity.getResources().getString(R.string.my_activity_price);
			String intial_str = "￥" + itemObj.getOrig_price();

			if (!TextUtils.isEmpty(itemObj.getOrig_price()) && !itemObj.getOrig_price().equals("0")) {
				holder.originalPriceText.setText(TextStyleUtil.setTextStrikethrough(price + intial_str, 0, (price + intial_str)
						.length()));
				holder.originalPriceText.setVisibility(View.VISIBLE);
			} else {
				holder.originalPriceText.setVisibility(View.INVISIBLE);
			}

			// A null or empty installment list hides the schedule with GONE, so the row collapses
			// rather than keeping blank space.
			if (itemObj.getInstallment() != null && itemObj.getInstallment().size() > 0) {
				holder.installmentLayout.setVisibility(View.VISIBLE);
				addInstallments(holder.installmentLayout, itemObj.getInstallment());
			} else {
				holder.installmentLayout.setVisibility(View.GONE);
			}

			setStatusText(itemObj, holder.statusText);
			break;
		default:
			break;
		}

	}

	/**
	 * Sets only the status label. An unknown status hides the label; every other status shows
	 * it.
	 */
	private void setStatusText(MyOrderObj order, TextView statusText) {
		// Visibility is reset to VISIBLE first, so a recycled row hidden by an earlier unknown
		// status shows again.
		statusText.setVisibility(View.VISIBLE);
		switch (order.getStatus()) {
		case 1:// 未付款
			statusText.setText(R.string.my_order_status_unpayment);
			break;
		case 2:// 已付款
			statusText.setText(R.string.my_order_status_payment);
			break;
		case 3:// 已退款
			statusText.setText(R.string.my_order_status_refund);
			break;
		case 4:// 已作废
			statusText.setText(R.string.my_order_status_toVoid);
			break;
		case 7:// 待付款
			statusText.setText(activity.getResources().getString(R.string.my_order_status_waitpay));
			break;
		case 8:// 处理中
			statusText.setText(R.string.my_order_status_dealing);
			break;
		default:
			statusText.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Rebuilds the schedule from scratch; the clear is needed because a recycled row still holds
	 * the previous order's rows. For each installment it appends a row and a 1-pixel divider, and
	 * after the last one a contract link row, giving row, divider, …, row, divider, link.
	 */
	private void addInstallments(LinearLayout payLayout, List<Installment> installment_list) {
		payLayout.removeAllViews();
		// Set once the first unpaid installment receives the pay-now label, so any later unpaid
		// installment gets the check icon instead.
		boolean isAdd = false;
		for (int i = 0; i < installment_list.size(); i++) {
			Installment installment = installment_list.get(i);

			LinearLayout installments = new LinearLayout(activity);
			installments.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			installments.setGravity(Gravity.CENTER_VERTICAL);
			installments.setPadding(0, 10, 0, 10);
			installments.setLayoutParams(layoutParams);
			payLayout.addView(installments);

			// 绘制分隔线
			View line = new View(activity);
			line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
			line.setBackgroundColor(activity.getResources().getColor(R.color.divider));
			payLayout.addView(line);

			// True only on the last pass, so the contract link appears exactly once, below the
			// final divider.
			if (i == installment_list.size() - 1) {
				LinearLayout contract = new LinearLayout(activity);
				LayoutParams conParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				conParams.topMargin = DensityUtils.dpToPxInt(activity, 10);
				conParams.bottomMargin = DensityUtils.dpToPxInt(activity, 10);
				contract.setLayoutParams(conParams);
				contract.setOrientation(LinearLayout.HORIZONTAL);
				contract.setGravity(Gravity.CENTER_VERTICAL);
				payLayout.addView(contract);

				TextView ereTextView = new TextView(activity);
				ereTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				ereTextView.setText("查看电子合同");
				ereTextView.setTextSize(16);
				ereTextView.setTextColor(activity.getResources().getColor(R.color.general_blue_color));
				contract.addView(ereTextView);
				contract.setOnClickListener(new InstallmentClickListener(this, installment,
						INSTALLMENT_EREE_TEXTCONTRACT));
			}
			installments.removeAllViews();
			LinearLayout secondLayout = new LinearLayout(activity);
			secondLayout.setOrientation(LinearLayout.VERTICAL);
			// Both columns wrap their content, so the weights 1 and 2 split only the leftover
			// width, giving the right column twice the extra space.
			LayoutParams secondParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1);
			secondLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			secondLayout.setLayoutParams(secondParams);
			installments.addView(secondLayout);

			LinearLayout thirdLayout = new LinearLayout(activity);
			thirdLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams thirdParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 2);
			thirdLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			thirdLayout.setLayoutParams(thirdParams);
			installments.addView(thirdLayout);

			TextView tv_order_installment_tips = new TextView(activity);
			tv_order_installment_tips.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			tv_order_installment_tips.setSingleLine(true);
			tv_order_installment_tips.setTextSize(14);
			tv_order_installment_tips.setText(installment.getI_periods_number() + "期金额");
			secondLayout.addView(tv_order_installment_tips);

			TextView tv_order_installment_money = new TextView(activity);
			tv_order_installment_money.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			tv_order_installment_money.setSingleLine(true);
			tv_order_installment_money.setTextSize(16);
			tv_order_installment_money.setText("￥" + installment.getI_money());

			TextView tv_repayment_tipes = new TextView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.rightMargin = DensityUtils.dpToPxInt(activity, 5);
			tv_repayment_tipes.setLayoutParams(params);
			tv_repayment_tipes.setSingleLine(true);
			tv_repayment_tipes.setTextSize(16);
			tv_repayment_tipes.setTextColor(Color.parseColor("#999999"));

			// Status 2 gives a gray amount and a paid label. Any other status gives an orange
			// amount and a due label: overdue days if any, blank if no end time is set, otherwise
			// the end date followed by a repayment word.
			if (installment != null) {
				if (installment.getI_status() == 2) {
					tv_order_installment_money.setTextColor(Color.parseColor("#707070"));
					tv_repayment_tipes.setText("已付清");
				} else {
					// Overdue takes priority over the due date; for example, 3 late days gives
					// "已超过3天" even when an end time exists.
					if (installment.getI_late_days() > 0) {
						tv_repayment_tipes.setText("已超过" + installment.getI_late_days() + "天");
					} else if (installment.getI_end_time() == 0) {
						tv_repayment_tipes.setText("");
					} else {
						// The end time is multiplied by 1000 before formatting, so it is read as
						// seconds and passed on as milliseconds, shown as year-month-day.
						tv_repayment_tipes.setText(DateUtil.getStringTime(
								Long.valueOf(installment.getI_end_time() * 1000), "yyyy-MM-dd")
								+ "还款");
					}
					tv_order_installment_money.setTextColor(Color.parseColor("#FCA119"));
				}
				secondLayout.addView(tv_order_installment_money);
				thirdLayout.addView(tv_repayment_tipes);
				// 未付状态
				if (installment.getI_status() == 1) {
					// 只在第一个未付期显示立即支付
					if (!isAdd) {
						TextView tv_order_installment_pay_now = new TextView(activity);
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						p.rightMargin = DensityUtils.dpToPxInt(activity, 15);
						tv_order_installment_pay_now.setLayoutParams(p);
						tv_order_installment_pay_now.setSingleLine(true);
						p.gravity = Gravity.CENTER;
						tv_order_installment_pay_now.setPadding(DensityUtils.dpToPxInt(activity, 10),
								DensityUtils.dpToPxInt(activity, 3),
								DensityUtils.dpToPxInt(activity, 10),
								DensityUtils.dpToPxInt(activity, 3));
						tv_order_installment_pay_now.setSingleLine(true);
						tv_order_installment_pay_now.setTextSize(14);
						tv_order_installment_pay_now.setTextColor(Color.WHITE);
						if (installment.getI_late_days() > 0) {
							tv_order_installment_pay_now.setBackground(activity.getResources().getDrawable(
									R.drawable.shape_classic_red_theme));
						} else {
							tv_order_installment_pay_now.setBackground(activity.getResources().getDrawable(
									R.drawable.shape_theme));
						}
						tv_order_installment_pay_now.setText("立即支付");
						thirdLayout.addView(tv_order_installment_pay_now);
						tv_order_installment_pay_now.setOnClickListener(new InstallmentClickListener(this, installment,
								INSTALLMENT_PAY_NOW));
						isAdd = true;
					} else {
						// Second and later unpaid installments show the same check icon as every
						// installment that is not unpaid; for example, statuses 2, 1, 1 give
						// check, pay-now, check.
						ImageView iv_payment_status = new ImageView(activity);
						LayoutParams imgParams = new LayoutParams(DensityUtils.dpToPxInt(activity, 15),
								DensityUtils.dpToPxInt(activity, 15));
						imgParams.rightMargin = DensityUtils.dpToPxInt(activity, 15);
						iv_payment_status.setLayoutParams(imgParams);
						iv_payment_status.setImageResource(R.drawable.table_check);
						thirdLayout.addView(iv_payment_status);
					}
				} else {
					ImageView iv_payment_status = new ImageView(activity);
					LayoutParams imgParams = new LayoutParams(DensityUtils.dpToPxInt(activity, 15),
							DensityUtils.dpToPxInt(activity, 15));
					imgParams.rightMargin = DensityUtils.dpToPxInt(activity, 15);
					iv_payment_status.setLayoutParams(imgParams);
					iv_payment_status.setImageResource(R.drawable.table_check);
					thirdLayout.addView(iv_payment_status);
				}
			}
			// Every row, whatever its status, also opens the payment details for its own
			// installment.
			installments.setOnClickListener(new InstallmentClickListener(this, installment,
					INSTALLMENT_PAY_NOW));
		}

	}

	/**
	 * Action codes passed to InstallmentClickListener, whose switch has a case only for
	 * INSTALLMENT_PAY_NOW.
	 */
	static final int INSTALLMENT_PAY_NOW = 1;
	static final int INSTALLMENT_EREE_TEXTCONTRACT = 2;

	/**
	 * Inflates the layout for a view type and stores its widgets in the holder. Types 0 and 1 set
	 * payButton but not installmentLayout; type 2 sets installmentLayout but not payButton. Each
	 * binding path touches only the fields its own layout filled.
	 */
	private View createItemView(OrderViewHolder holder, int itemViewType, MyOrderObj itemObj) {
		View v = null;
		switch (itemViewType) {
		case 0:// 往期联报
		case 1:// 往期单报
			v = inflater.inflate(R.layout.my_order_item_layout, null);
			holder.coverImage = (RoundAngleImageView) v.findViewById(R.id.order_item_cover);
			holder.nameText = (TextView) v.findViewById(R.id.order_item_activity_name);
			holder.statusText = (TextView) v.findViewById(R.id.order_item_status_name);
			holder.titleText = (TextView) v.findViewById(R.id.order_item_activity_title);
			holder.priceText = (TextView) v.findViewById(R.id.order_item_price);
			holder.originalPriceText = (TextView) v.findViewById(R.id.order_item_original_price);
			holder.amountText = (TextView) v.findViewById(R.id.tv_my_order_item_amount);
			holder.payButton = (TextView) v.findViewById(R.id.tv_my_order_item_pay_btn);
			holder.periodsText = (TextView) v.findViewById(R.id.order_item_period);
			break;
		case 2:// 订单分期联报
			v = inflater.inflate(R.layout.my_order_installment_item_layout, null);
			holder.coverImage = (RoundAngleImageView) v.findViewById(R.id.order_item_cover);
			holder.nameText = (TextView) v.findViewById(R.id.order_item_activity_name);
			holder.statusText = (TextView) v.findViewById(R.id.order_item_status_name);
			holder.titleText = (TextView) v.findViewById(R.id.order_item_activity_title);
			holder.priceText = (TextView) v.findViewById(R.id.order_item_price);
			holder.originalPriceText = (TextView) v.findViewById(R.id.order_item_original_price);
			holder.amountText = (TextView) v.findViewById(R.id.tv_my_order_item_amount);
			holder.periodsText = (TextView) v.findViewById(R.id.order_item_period);
			holder.installmentLayout = (LinearLayout) v.findViewById(R.id.my_order_item_installment_info_layout);
			break;
		default:
			break;
		}
		return v;
	}

	/**
	 * 设置支付按钮，金额等信息显示
	 * 
	 * @param statusText
	 *            订单状态信息
	 * @param amountText
	 *            订单金额信息
	 * @param payButton
	 *            支付按钮
	 * @param itemObj
	 *            订单数据Obj
	 */
	private void bindPaymentInfo(TextView statusText, TextView amountText, TextView payButton,
			MyOrderObj itemObj) {
		// The status decides the pay button's visibility, the status label, the amount caption and
		// whether anything shows at all. Only status 1 makes the pay button visible; an unknown
		// status hides both status and amount with GONE.
		String actionText = null;
		String amountCount = "￥";

		boolean isStatusVisibility = true;

		payButton.setTag(true);
		switch (itemObj.getStatus()) {
		case 1:// 未付款
			payButton.setVisibility(View.VISIBLE);
			payButton.setText(R.string.my_order_pay);
			payButton.setSelected(true);
			statusText.setText(R.string.my_order_status_unpayment);
			actionText = activity.getString(R.string.my_order_amount);
			amountCount += itemObj.getMoney();
			break;
		case 2:// 已付款
			payButton.setVisibility(View.INVISIBLE);
			statusText.setText(R.string.my_order_status_payment);
			actionText = activity.getString(R.string.my_order_pay_amount);
			amountCount += itemObj.getMoney();
			break;
		case 3:// 已退款
			payButton.setVisibility(View.INVISIBLE);
			statusText.setText(R.string.my_order_status_refund);
			actionText = activity.getString(R.string.my_order_pay_amount);
			amountCount += itemObj.getMoney();
			break;
		case 4:// 已作废
			payButton.setVisibility(View.INVISIBLE);
			statusText.setText(R.string.my_order_status_toVoid);
			actionText = activity.getString(R.string.my_order_pay_amount);
			amountCount += itemObj.getMoney();
			break;
		case 7:// 待付款
			payButton.setVisibility(View.INVISIBLE);
			statusText.setText(activity.getResources().getString(R.string.my_order_status_waitpay));
			actionText = activity.getString(R.string.my_order_amount);
			amountCount += itemObj.getMoney();
			break;
		case 8:// 处理中
			payButton.setVisibility(View.INVISIBLE);
			statusText.setText(R.string.my_order_status_dealing);
			actionText = activity.getString(R.string.my_order_pay_amount);
			amountCount += itemObj.getMoney();
			break;
		default:
			payButton.setVisibility(View.INVISIBLE);
			isStatusVisibility = false;
			break;
		}
		payButton.setOnClickListener(new OrderPayClickListener(this, itemObj));
		if (isStatusVisibility) {
			statusText.setVisibility(View.VISIBLE);
			amountText.setVisibility(View.VISIBLE);
			// Only the part after the caption turns red: the span starts at the caption's length
			// and ends at the full length. With a 4-character caption and "￥120", the span covers
			// characters 4 to 8.
			amountText.setText(TextStyleUtil.setTextForeground(actionText + amountCount,
					actionText.length(), (actionText + amountCount).length(), activity.getResources().getColor(
							R.color.red)));
		} else {
			statusText.setVisibility(View.GONE);
			amountText.setVisibility(View.GONE);
		}

	}
}
