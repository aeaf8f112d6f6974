/*
 * Drives a payment summary. From a typed base price it subtracts a percentage platform discount,
 * then either a fixed first-order discount or a chosen voucher, shows the amount to pay and
 * briefly shows a floating hint with the saving. Before init, the owner must inject the views
 * through the setters and call setShortcutPayResp. init then binds the discount rows, computes the
 * first price and attaches PriceInputWatcher. After that, every price edit, voucher result from
 * onActivityResult and clearVoucher call recomputes through applyPrice, which reads which rows are
 * visible to decide which discounts apply.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.response.ShortcutPayResp;
import com.alvovik.educationarea.model.HuiObj;
import com.alvovik.educationarea.model.VoucherObj;
import com.alvovik.educationarea.ui.home.ShortcutPayVoucherActivity;
import com.alvovik.educationarea.ui.home.SubmitOrderActivity;
import com.alvovik.educationarea.util.Logger;

import java.text.DecimalFormat;
import java.util.Locale;

public class PaymentSummaryView implements View.OnClickListener {
	/**
	 * Posts and cancels hideTask, so it must run on the thread that owns the views.
	 */
	private Handler handler;
	private Activity activity;
	private TextView tagText;// 标记
	private ShortcutPayResp shortcutPayResp;// 优惠数据
	/**
	 * Never negative and rounded to two decimals by applyPrice; setResultPrice can overwrite it
	 * until the next recompute.
	 */
	private float resultPrice = 0;// 最终价格
	/**
	 * Price typed by the user, written by PriceInputWatcher; every recompute starts from this
	 * value.
	 */
	float basePrice = 0;
	

	private RelativeLayout tagDescLayout;// 添加标签描述
	private TextView tagDescText;// 添加标签描述
	private RelativeLayout swiftpLayout;// 平台直减
	private TextView swiftpDetail;// 平台直减描述
	private TextView swiftpPrice;// 平台直减优惠
	private RelativeLayout firstpayLayout;// 首单立减
	private TextView firstpayDetail;// 首单立减描述
	private TextView firstpayPrice;// 首单立减优惠
	private RelativeLayout voucherLayout;// 选择代金券
	private TextView voucherText;// 选择代金券
	private LinearLayout selectVoucherLaterLayout;// 代金券优惠后视图
	private TextView selectLaterMoney;// 代金券优惠后总额
	LinearLayout suspensionLayout;// 悬浮提示
	private TextView suspensionValue;// 悬浮金额
	private TextView suspensionScale;// 悬浮折扣
	private TextView amountOfPayment;// 实付款
	private VoucherObj voucher;// 代金券对象
	/**
	 * A single shared instance lets removeCallbacks cancel a pending hide before a new one is
	 * posted.
	 */
	private Runnable hideTask=new HideSuspensionTask(this);//隐藏悬浮提示的任务
	EditText priceInput;// 价格
	private LinearLayout amountLayout;// 定价输入
	/**
	 * Price before discounts from the latest applyPrice call; it is the base for the hint's saving
	 * and percentage.
	 */
	float totalPrice;

	public PaymentSummaryView(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Order matters: bindFavourable sets the row visibility that applyPrice reads. With the
	 * default basePrice of 0, the first pass shows 0 to pay and hides the hint.
	 */
	public void init() {
		bindFavourable();
		applyPrice(basePrice, true);
		bindTexts();
		priceInput.addTextChangedListener(new PriceInputWatcher(this,0));
	}

	/**
	 * getShan and getShou must both be non-null. A non-empty explanation is what switches each row
	 * on.
	 */
	private void bindFavourable() {
		// 显示平台立减信息
		if (!TextUtils.isEmpty(this.shortcutPayResp.getShan().getFavour_explain())) {
			this.swiftpLayout.setVisibility(View.VISIBLE);
			// The HuiObj is kept as the row's tag so that applyPrice can read its discount without
			// going back to the response.
			this.swiftpLayout.setTag(this.shortcutPayResp.getShan());
			this.swiftpDetail.setText(this.shortcutPayResp.getShan().getFavour_explain());
		} else {
			this.swiftpLayout.setVisibility(View.GONE);
		}
		// 显示首次立减信息
		if (!TextUtils.isEmpty(this.shortcutPayResp.getShou().getFavour_explain())) {
			this.firstpayLayout.setTag(this.shortcutPayResp.getShou());
			this.firstpayDetail.setText(this.shortcutPayResp.getShou().getFavour_explain());
			this.firstpayLayout.setVisibility(View.VISIBLE);
			// A first-order discount hides the voucher row, so applyPrice then ignores any
			// voucher.
			this.voucherLayout.setVisibility(View.GONE);
		} else {
			this.firstpayLayout.setVisibility(View.GONE);
			this.voucherLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Example: for price 100, a platform discount of "10" takes 10 off (90) and a first-order
	 * favour of 5 leaves 85, shown as 实付款:￥85.0. With showSuspension set, the hint then shows a
	 * saving of 15.00 and -15%.
	 */
	void applyPrice(float priceO, boolean showSuspension) {
		float price=priceO;
		
		totalPrice = price;
		float platFav = 0;
		// 平台立减
		if (this.swiftpLayout.getVisibility() == View.VISIBLE) {
			// The discount is taken as a percent of the typed price. For example, "10" on 100
			// gives platFav 10.
			platFav = price * Float.valueOf(((HuiObj) this.swiftpLayout.getTag()).getDiscount()) / 100;
			price -= platFav;
			DecimalFormat decimalFormat = new DecimalFormat("#.##");
			// The shown amount is rounded to at most two decimals, so 3.456 shows as -￥3.46. The
			// price itself keeps full precision at this step.
			this.swiftpPrice.setText("-￥" + clampNonNegative(Float.parseFloat(decimalFormat.format(platFav))));
			Logger.debug("plat_fav:" + platFav);
			Logger.debug("fav:" + price);
			Logger.debug("innerPriceResult:" + price);
		}
		// 首次立减
		if (this.firstpayLayout.getVisibility() == View.VISIBLE) {
			// A fixed amount that is subtracted even when it exceeds the price; the final clamp
			// then holds the result at 0.
			float first_stra = Float.valueOf(((HuiObj) this.firstpayLayout.getTag()).getFavour_money());
			DecimalFormat decimalFormat = new DecimalFormat("#.##");
			this.firstpayPrice.setText("-￥" + clampNonNegative(Float.parseFloat(decimalFormat.format(first_stra))));
			price -= first_stra;
			Logger.debug("first_stra:" + first_stra);
			Logger.debug("innerPriceResult:" + price);
		}
		// 选择代金券
		if (this.voucherLayout.getVisibility() == View.VISIBLE && this.voucher != null) {
			price -= this.voucher.getMoney();
		}
		// Locale.US keeps a dot as the decimal separator, so parseFloat reads the text back under
		// any device locale. The clamp then turns a result such as -3.20 into 0.
		price=clampNonNegative(Float.parseFloat(String.format(Locale.US,"%.2f",price)));
		this.resultPrice = price;
		this.amountOfPayment.setText("实付款:￥" + resultPrice);
		Logger.debug("resultPrice:" + resultPrice);
		
		if (showSuspension) {
			showSuspension(totalPrice, resultPrice);
		}
		// Runs on every recompute; it only sets the same listener again.
		bindClickListeners();
	}

	private void bindClickListeners() {
		this.amountOfPayment.setOnClickListener(this);
		this.voucherLayout.setOnClickListener(this);
	}

	/**
	 * Only results carrying SubmitOrderActivity.voucherResultCode are handled, whatever the
	 * request code. data must then be non-null, and a null INTENT_VOUCHER_OBJ extra clears the
	 * chosen voucher.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("onActivityResult_data:" + data);
		if (resultCode == SubmitOrderActivity.voucherResultCode) {
			VoucherObj nowVoucherObj = (VoucherObj) data.getSerializableExtra("INTENT_VOUCHER_OBJ");
			Logger.debug("onActivityResult_nowVoucherObj:" + nowVoucherObj);
			this.applyVoucher(nowVoucherObj);
		}
	}

	/**
	 * Unlike applyVoucher, this recomputes without showing the floating hint.
	 */
	public void clearVoucher() {
		this.voucher = null;
		this.refreshVoucherView();
		this.applyPrice(this.basePrice, false);
	}

	private void applyVoucher(VoucherObj voucherObj) {
		this.voucher = voucherObj;
		this.refreshVoucherView();
		this.applyPrice(this.basePrice, true);
	}

	/**
	 * While a voucher is held, the "共减" total replaces the placeholder text.
	 */
	private void refreshVoucherView() {
		if (this.voucher != null) {
			this.voucherText.setVisibility(View.GONE);
			this.selectVoucherLaterLayout.setVisibility(View.VISIBLE);
			this.selectLaterMoney.setText("共减￥" + this.voucher.getMoney());
		} else {
			this.voucherText.setVisibility(View.VISIBLE);
			this.selectVoucherLaterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: old 200 and new 150 give a differ of 50, shown as ￥50.00 after the
	 * already_preferential label; 50/200 formats to 0.25 and shows as -25%. Because nowPrice is
	 * never negative, a positive differ means oldPrice is above 0, so the division is defined.
	 */
	private void showSuspension(float oldPrice, float nowPrice) {
		float differ = oldPrice - nowPrice;
		if (differ > 0F) {
			// 展示悬浮提示
			String suspensionPrice = this.activity.getString(R.string.already_preferential);
			String suspensionValueStr = suspensionPrice + "￥" + new DecimalFormat("0.00").format(differ);
			SpannableString prizeSpannableString = new SpannableString(suspensionValueStr);
			// Only the amount after the label is enlarged, to 60 px.
			prizeSpannableString.setSpan(new AbsoluteSizeSpan(60), suspensionPrice.length(), suspensionValueStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.suspensionValue.setText(prizeSpannableString);
			// 设置折扣
			String suspensionScalePrice = this.activity.getString(R.string.discount_label);
			// The ratio is rounded to two decimals before it is scaled, and the int cast drops any
			// fraction left after scaling.
			String discountStr = suspensionScalePrice + " -" + (int) (Float.valueOf(new DecimalFormat("0.00").format(differ / oldPrice)) * 100) + "%";
			SpannableString discountSpannableString = new SpannableString(discountStr);
			discountSpannableString.setSpan(new AbsoluteSizeSpan(60), suspensionScalePrice.length(), discountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.suspensionScale.setText(discountSpannableString);
			// Cancelling first restarts the 6000 ms countdown, so quick edits keep the hint up
			// until 6 s after the latest saving.
			handler.removeCallbacks(hideTask);
			suspensionLayout.setVisibility(View.VISIBLE);
			handler.postDelayed(hideTask, 6000);
		} else {
			// With no saving, the hint hides at once and any pending hide is dropped.
			handler.removeCallbacks(hideTask);
			suspensionLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void bindTexts() {
		this.tagText.setText(this.activity.getString(R.string.input_tag_custom));
		this.tagDescText.setText(this.activity.getString(R.string.input_tag_custom_desc));
	}

	/**
	 * The views used by init, applyPrice and showSuspension are dereferenced without null checks,
	 * so they must be injected through these setters before init.
	 */
	public EditText getEt_input_price() {
		return priceInput;
	}

	public void setEt_input_price(EditText et_input_price) {
		this.priceInput = et_input_price;
	}

	public LinearLayout getLl_suject_input_amount() {
		return amountLayout;
	}

	public void setLl_suject_input_amount(LinearLayout ll_suject_input_amount) {
		this.amountLayout = ll_suject_input_amount;
	}

	public TextView getEd_input_tag() {
		return tagText;
	}

	public void setEd_input_tag(TextView et_input_tag) {
		this.tagText = et_input_tag;
	}

	public RelativeLayout getRl_input_tag_desc() {
		return tagDescLayout;
	}

	public void setRl_input_tag_desc(RelativeLayout rl_input_tag_desc) {
		this.tagDescLayout = rl_input_tag_desc;
	}

	public TextView getEd_input_tag_desc() {
		return tagDescText;
	}

	public void setEd_input_tag_desc(TextView et_input_tag_desc) {
		this.tagDescText = et_input_tag_desc;
	}

	public RelativeLayout getSwiftp_rl() {
		return swiftpLayout;
	}

	public void setSwiftp_rl(RelativeLayout swiftp_rl) {
		this.swiftpLayout = swiftp_rl;
	}

	public TextView getSwiftp_detail() {
		return swiftpDetail;
	}

	public void setSwiftp_detail(TextView swiftp_detail) {
		this.swiftpDetail = swiftp_detail;
	}

	public TextView getSwiftp_price() {
		return swiftpPrice;
	}

	public void setSwiftp_price(TextView swiftp_price) {
		this.swiftpPrice = swiftp_price;
	}

	public RelativeLayout getFirstpay_rl() {
		return firstpayLayout;
	}

	public void setFirstpay_rl(RelativeLayout firstpay_rl) {
		this.firstpayLayout = firstpay_rl;
	}

	public TextView getFirstpay_detail() {
		return firstpayDetail;
	}

	public void setFirstpay_detail(TextView firstpay_detail) {
		this.firstpayDetail = firstpay_detail;
	}

	public TextView getFirstpay_price() {
		return firstpayPrice;
	}

	public void setFirstpay_price(TextView firstpay_price) {
		this.firstpayPrice = firstpay_price;
	}

	public RelativeLayout getRl_voucher() {
		return voucherLayout;
	}

	public void setRl_voucher(RelativeLayout rl_voucher) {
		this.voucherLayout = rl_voucher;
	}

	public TextView getText_voucher() {
		return voucherText;
	}

	public void setText_voucher(TextView text_voucher) {
		this.voucherText = text_voucher;
	}

	public LinearLayout getSelect_voucher_later() {
		return selectVoucherLaterLayout;
	}

	public void setSelect_voucher_later(LinearLayout select_voucher_later) {
		this.selectVoucherLaterLayout = select_voucher_later;
	}

	public TextView getSelect_later_money() {
		return selectLaterMoney;
	}

	public void setSelect_later_money(TextView select_later_money) {
		this.selectLaterMoney = select_later_money;
	}

	public LinearLayout getSuspension_ll() {
		return suspensionLayout;
	}

	public void setSuspension_ll(LinearLayout suspension_ll) {
		this.suspensionLayout = suspension_ll;
	}

	public TextView getSuspension_value() {
		return suspensionValue;
	}

	public void setSuspension_value(TextView suspension_value) {
		this.suspensionValue = suspension_value;
	}

	public TextView getSuspension_scale() {
		return suspensionScale;
	}

	public void setSuspension_scale(TextView suspension_scale) {
		this.suspensionScale = suspension_scale;
	}

	public TextView getAmount_of_payment() {
		return amountOfPayment;
	}

	public void setAmount_of_payment(TextView amount_of_payment) {
		this.amountOfPayment = amount_of_payment;
	}

	/**
	 * Maps any negative value, such as -0.5, to 0 and passes other values through unchanged.
	 */
	private float clampNonNegative(float value) {
		return value < 0 ? 0 : value;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_voucher_rl:
			// Sends the current voucher and the discount data to the voucher picker with request
			// code 1. The owner activity must forward its onActivityResult here for the choice to
			// take effect.
			Intent intent = new Intent(this.activity, ShortcutPayVoucherActivity.class);
			intent.putExtra("INTENT_VOUCHER_FORM_ORDERSUBMIT", true);
			intent.putExtra("INTENT_VOUCHER_OBJ", this.voucher);
			intent.putExtra("INTENT_SHORTCUTPAY_OBJ", this.shortcutPayResp);
			this.activity.startActivityForResult(intent, 1);
			break;
		case R.id.cb_clear_select_voucher:
			this.applyPrice(this.basePrice, true);
			break;

		}
	}

	public ShortcutPayResp getShortcutPayResp() {
		return shortcutPayResp;
	}

	/**
	 * Must be set before init, because bindFavourable reads it at once.
	 */
	public void setShortcutPayResp(ShortcutPayResp shortcutPayResp) {
		this.shortcutPayResp = shortcutPayResp;
	}

	public float getResultPrice() {
		return resultPrice;
	}

	public void setResultPrice(float resultPrice) {
		this.resultPrice = resultPrice;
	}
	public VoucherObj getVoucherObj(){
		return voucher;
	}
	/**
	 * Only replaces the field; the views and the price change at the next applyPrice.
	 */
	public void setVoucherObj(VoucherObj voucher){
		this.voucher=voucher;
	}
}
