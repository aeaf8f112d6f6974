/*
 * Shows an order confirmation screen for one course item and passes the chosen price, voucher and
 * discounts on to the payment screen. initData hands every price-related view to a
 * SubmitOrderCalcu, registers a broadcast listener and requests the item's order details. The
 * reply arrives in handleMessage with code 2, and bindDetail then fills the page before calling
 * calcu.init. Tapping pay while logged in, with a phone number stored, builds a CreateOrderReq
 * from calcu's result and the fetched response, serializes its exposed fields to JSON and starts
 * OrderPayActivity. Activity results, such as a voucher picked on another screen, are forwarded to
 * calcu.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetSubmitOrderTask;
import com.alvovik.educationarea.business.request.CreateOrderReq;
import com.alvovik.educationarea.business.response.SubjectDetailResp;
import com.alvovik.educationarea.business.response.SubmitOrderResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.SubmitOrderCalcu;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.my.PhoneValidateActivity;
import com.alvovik.educationarea.util.AmountInputFilter;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.TextStyleUtil;
import com.alvovik.educationarea.util.ToastUtils;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout bottomBarLayout;
	private ScrollView scrollView;
	private TextView refundProtocolText;
	private TextView addressText;
	private TextView phoneText;
	private ImageView backButton;
	private ImageView hzDetailTag;
	private TextView hzIcon;
	private ImageView coverImage;

	private TextView nameText;
	private TextView origPriceText;
	private TextView hzDetail;
	private TextView firstPayDetail;
	private TextView groupBuyingDetail;
	private TextView swiftpDetail;
	private TextView periodsText;
	private TextView priceText;
	private Button payButton;
	private Button disabledPayButton;
	private TextView voucherText;
	private TextView paymentAmountText;
	private TextView groupBuyingAdd;
	private TextView groupBuyingSubtract;
	TextView groupBuyingNum;
	private TextView selectLaterMoneyText;
	private TextView suspensionScale;
	private TextView titleText;
	private TextView tagInput;
	private TextView tagDescInput;
	private TextView hzPrice;
	private TextView groupBuyingPrice;
	private TextView swiftpPrice;
	private TextView firstPayPrice;
	private TextView suspensionValue;
	private EditText priceInput;
	private LinearLayout amountInputLayout;
	private LinearLayout preferentialLayout;
	private LinearLayout refundInfoLayout;
	private LinearLayout suspensionLayout;
	private LinearLayout selectVoucherLaterLayout;
	private RelativeLayout tagDescLayout;
	private RelativeLayout hzLayout;
	private RelativeLayout groupBuyingLayout;
	private RelativeLayout swiftpLayout;
	private RelativeLayout firstPayLayout;
	private RelativeLayout refundLayout;
	private RelativeLayout voucherLayout;

	/**
	 * Stays null until a detail reply arrives. applyFavourable and proceedToPay dereference it
	 * without checking.
	 */
	private SubmitOrderResp submitOrderResp;
	private SubjectDetailResp subjectDetail;
	/**
	 * Owns the price logic and the views it updates. It receives all its views in initData before
	 * setSubmitOrderResp and init are called in bindDetail.
	 */
	private SubmitOrderCalcu calcu;
	/**
	 * Created in registerBroadcast and released in onDestroy.
	 */
	private BroadcastRegistrar broadcastHelper;
	private CreateOrderReq createOrderReq;

	/**
	 * Read from the intent with a default of 0. It is sent both as the firstpay query value and
	 * inside the order request.
	 */
	private int isNewCustomer;
	/**
	 * Result code that the voucher picker screens finish with; it is public and static so they can
	 * read it without an instance.
	 */
	public static int voucherResultCode = 1;

	@Override
	public int getContentView() {
		return R.layout.activity_submit_order;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		coverImage = (ImageView) findViewById(R.id.iv_cover);
		titleText = (TextView) findViewById(R.id.tv_title);
		priceText = (TextView) findViewById(R.id.tv_price);
		origPriceText = (TextView) findViewById(R.id.tv_orig_price);
		nameText = (TextView) findViewById(R.id.tv_name);
		periodsText = (TextView) findViewById(R.id.tv_periods);
		addressText = (TextView) findViewById(R.id.tv_address);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		amountInputLayout = (LinearLayout) findViewById(R.id.ll_suject_input_amount);
		priceInput = (EditText) findViewById(R.id.et_input_price);
		tagInput = (TextView) findViewById(R.id.ed_input_tag);
		tagDescLayout = (RelativeLayout) findViewById(R.id.rl_input_tag_desc);
		tagDescInput = (TextView) findViewById(R.id.ed_input_tag_desc);

		preferentialLayout = (LinearLayout) findViewById(R.id.ll_preferential_all);
		hzLayout = (RelativeLayout) findViewById(R.id.rl_hz);
		hzIcon = (TextView) findViewById(R.id.tv_hz_icon);
		hzDetail = (TextView) findViewById(R.id.tv_hz_detail);
		hzPrice = (TextView) findViewById(R.id.tv_hz_price);
		hzDetailTag = (ImageView) findViewById(R.id.iv_hz_detail_tag);

		swiftpLayout = (RelativeLayout) findViewById(R.id.rl_swiftp);
		swiftpDetail = (TextView) findViewById(R.id.tv_swiftp_detail);
		swiftpPrice = (TextView) findViewById(R.id.tv_swiftp_price);

		firstPayLayout = (RelativeLayout) findViewById(R.id.rl_firstpay);
		firstPayDetail = (TextView) findViewById(R.id.tv_firstpay_detail);
		firstPayPrice = (TextView) findViewById(R.id.tv_firstpay_price);

		groupBuyingLayout = (RelativeLayout) findViewById(R.id.rl_group_buying);
		groupBuyingAdd = (TextView) findViewById(R.id.tv_group_buying_add);
		groupBuyingSubtract = (TextView) findViewById(R.id.tv_group_buying_subtract);
		groupBuyingNum = (TextView) findViewById(R.id.tv_group_buying_num);
		groupBuyingDetail = (TextView) findViewById(R.id.tv_group_buying_detail);
		groupBuyingPrice = (TextView) findViewById(R.id.tv_group_buying_price);

		refundInfoLayout = (LinearLayout) findViewById(R.id.ll_refund_info);
		refundLayout = (RelativeLayout) findViewById(R.id.rl_refund);
		refundProtocolText = (TextView) findViewById(R.id.tv_refund_protocol_text);

		bottomBarLayout = (RelativeLayout) findViewById(R.id.rl_bottom_bar);
		paymentAmountText = (TextView) findViewById(R.id.tv_amount_of_payment);
		payButton = (Button) findViewById(R.id.bt_pay);
		disabledPayButton = (Button) findViewById(R.id.bt_pay_disabled);
		suspensionLayout = (LinearLayout) findViewById(R.id.ll_suspension);
		suspensionValue = (TextView) findViewById(R.id.tv_suspension_value);
		suspensionScale = (TextView) findViewById(R.id.tv_suspension_scale);

		voucherLayout = (RelativeLayout) findViewById(R.id.rl_voucher);
		voucherText = (TextView) findViewById(R.id.tv_voucher_text);

		selectVoucherLaterLayout = (LinearLayout) findViewById(R.id.ll_select_voucher_later);
		selectLaterMoneyText = (TextView) findViewById(R.id.tv_select_later_money);

	}

	@Override
	public void initData() {

		InputFilter[] filter = new InputFilter[1];
		filter[0] = new AmountInputFilter();
		// The amount filter restricts what can be typed into the price field.
		priceInput.setFilters(filter);

		isNewCustomer = getIntent().getIntExtra("INTENT_IS_NEWCUSTOMER", 0);
		// If this extra is missing, no detail request is sent and bindDetail never runs.
		subjectDetail = (SubjectDetailResp) getIntent().getSerializableExtra("INTENT_SUBJECT_DETAIL_OBJ_KEY");//其他页面传过来的

		calcu = new SubmitOrderCalcu(this, handler);
		calcu.setEt_input_price(priceInput);
		calcu.setLl_suject_input_amount(amountInputLayout);
		calcu.setEd_input_tag(tagInput);
		calcu.setRl_input_tag_desc(tagDescLayout);
		calcu.setEd_input_tag_desc(tagDescInput);
		calcu.setLl_preferentia_all(preferentialLayout);
		calcu.setHz_rl(hzLayout);
		calcu.setHz_icon(hzIcon);
		calcu.setHz_detail(hzDetail);
		calcu.setHz_price(hzPrice);
		calcu.setHz_detail_tag(hzDetailTag);

		calcu.setGroup_buying_rl(groupBuyingLayout);
		calcu.setGroup_buying_subtract(groupBuyingSubtract);
		calcu.setGroup_buying_num(groupBuyingNum);
		calcu.setGroup_buying_add(groupBuyingAdd);
		calcu.setGroup_buying_detail(groupBuyingDetail);
		calcu.setGroup_buying_price(groupBuyingPrice);

		calcu.setSwiftp_rl(swiftpLayout);
		calcu.setSwiftp_detail(swiftpDetail);
		calcu.setSwiftp_price(swiftpPrice);

		calcu.setFirstpay_rl(firstPayLayout);
		calcu.setFirstpay_detail(firstPayDetail);
		calcu.setFirstpay_price(firstPayPrice);

		calcu.setRl_voucher(voucherLayout);
		calcu.setText_voucher(voucherText);
		calcu.setSelect_voucher_later(selectVoucherLaterLayout);
		calcu.setSelect_later_money(selectLaterMoneyText);

		calcu.setSuspension_ll(suspensionLayout);
		calcu.setSuspension_value(suspensionValue);
		calcu.setSuspension_scale(suspensionScale);

		calcu.setAmount_of_payment(paymentAmountText);

		// The listener is registered before the detail request goes out.
		registerBroadcast();

		if (subjectDetail != null) {

			// The URL is the base plus the item id, with isNewCustomer as firstpay. Code 2 is the
			// case that handleMessage handles.
			new GetSubmitOrderTask(this, handler, ApiUrls.findGoodsByIdAuthUrl + subjectDetail.get_id() + "?firstpay=" + isNewCustomer, 2);

		}

	}

	@Override
	public void loginSuccess() {
		if (subjectDetail != null) {
			// The same detail request is repeated after login, so the page gets filled once the
			// user is authenticated.
			new GetSubmitOrderTask(this, handler, ApiUrls.findGoodsByIdAuthUrl + subjectDetail.get_id() + "?firstpay=" + isNewCustomer, 2);
		}
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		disabledPayButton.setOnClickListener(this);
		voucherLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		refundProtocolText.setOnClickListener(this);
		// Only focus changes are watched on the group-buying count; the add and subtract views are
		// handed to calcu instead.
		groupBuyingNum.setOnFocusChangeListener(new SubmitOrderFocusListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			submitOrderResp = (SubmitOrderResp) msg.obj;
			// A null reply skips binding but still closes the progress dialog.
			if (submitOrderResp != null)
				bindDetail();
			closeProgressDialog();
			break;

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.tv_refund_protocol_text:
			startActivity(new Intent(SubmitOrderActivity.this, SevenRefundProtocolActivity.class));
			break;

		case R.id.bt_pay_disabled:
			ToastUtils.toastLong(SubmitOrderActivity.this, getString(R.string.toast_order_pay_disabled));
			break;

		case R.id.bt_pay:
			// When the user is not logged in, nothing else happens here.
			if (isLogin()) {
				proceedToPay();
			}
			break;

		}

	}

	private void proceedToPay() {
		// A missing or empty stored phone number sends the user to phone validation instead of
		// payment.
		String phone = AppPreferences.getInstance(this).getString("USER_PHONE");
		if (phone != null && phone.length() != 0) {
			Intent intent = new Intent(SubmitOrderActivity.this, OrderPayActivity.class);
			Logger.debug("submitOrderCalcu.getInputPrice():" + calcu.getResultPrice());
			// Only a positive result price proceeds; 0 or less shows the too-low toast and starts
			// nothing.
			if (calcu.getResultPrice() > 0) {
				// The deduction id stays "0" when no voucher is chosen or the chosen voucher has a
				// null id.
				String deductid = "0";
				if (calcu.getVoucherObj() != null) {
					deductid = calcu.getVoucherObj().get_id() == null ? "0" : calcu.getVoucherObj().get_id();
				}
				// The request carries the item id, a count of 1, the result price as a string, the
				// voucher id and the new-customer flag.
				createOrderReq = new CreateOrderReq(submitOrderResp.get_id(), 1, null, String.valueOf(calcu.getResultPrice()), deductid, isNewCustomer);
				createOrderReq.setOrig_price(submitOrderResp.getOrig_price());

				createOrderReq = applyFavourable(createOrderReq);
				// Only fields marked with @Expose are written to the JSON handed to the payment
				// screen.
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
				String json = gson.toJson(createOrderReq);
				Logger.debug(json);

				intent.putExtra("INTENT_CREATE_ORDER_REQUEST_OBJ_KEY", json);
				intent.putExtra("INTENT_ORDERPAY_IS_COME_ACTIVITY", 3);
				//用完抵用券后置空
				if (calcu.getVoucherObj() != null) {
					calcu.clearVoucher();
				}
				startActivity(intent);
			} else {
				ToastUtils.toastLong(SubmitOrderActivity.this, getString(R.string.toast_order_pay_amount_toolow));
			}
		} else {
			startActivity(new Intent(SubmitOrderActivity.this, PhoneValidateActivity.class));
			ToastUtils.toastLong(SubmitOrderActivity.this, getString(R.string.alert_phone_details_text));
		}
	}

	private CreateOrderReq applyFavourable(CreateOrderReq createOrderReq) {
		// At most one of hui, zhe, tuan or tehui is attached, chosen by calcu's current favourable
		// type. Any other type attaches none of them.
		switch (calcu.getFavourableType()) {
		case PREFERENTIA:
			createOrderReq.setHui(submitOrderResp.getHui());
			break;
		case DISCOUNT:
			createOrderReq.setZhe(submitOrderResp.getZhe());
			break;
		case GROUP:
			// This writes the chosen count into the fetched response's tuan object itself, which
			// is then attached.
			submitOrderResp.getTuan().setCount(calcu.getInputNum());
			createOrderReq.setTuan(submitOrderResp.getTuan());
			break;
		case BEST_PREF:
			createOrderReq.setTehui(submitOrderResp.getTehui());
			break;
		}
		// The shan and shou offers are attached only when their explanation is non-blank; getShan
		// and getShou must return non-null.
		if (submitOrderResp.getShan().getFavour_explain() != null && !submitOrderResp.getShan().getFavour_explain().trim().equals(""))
			createOrderReq.setShan(submitOrderResp.getShan());
		if (submitOrderResp.getShou().getFavour_explain() != null && !submitOrderResp.getShou().getFavour_explain().trim().equals(""))
			createOrderReq.setShou(submitOrderResp.getShou());
		return createOrderReq;

	}

	private void bindDetail() {
		// calcu must hold the response before calcu.init runs further down.
		calcu.setSubmitOrderResp(submitOrderResp);
		AppPreferences pref = AppPreferences.getInstance(this);
		phoneText.setText(pref.getString("USER_PHONE"));

		display(coverImage, this, ApiUrls.fileDownloadUrl + submitOrderResp.getCover_thumb_id(), R.drawable.loading_m, 1);
		titleText.setText(submitOrderResp.getTitle());
		nameText.setText(submitOrderResp.getName());
		// The price string is parsed as a float, so "0" and "0.0" both show the free text; a
		// string that is not a number throws NumberFormatException.
		priceText.setText(Float.valueOf(submitOrderResp.getPrice()) == 0 ? getResources().getString(R.string.free) : "￥" + submitOrderResp.getPrice());

		String responPriceBefore = getResources().getString(R.string.price_sign);
		String responPrice = "￥" + submitOrderResp.getOrig_price();
		// The struck-through original price is hidden only when it is empty or exactly "0", so a
		// value such as "0.00" is still shown.
		if (!TextUtils.isEmpty(submitOrderResp.getOrig_price()) && !submitOrderResp.getOrig_price().equals("0")) {
			origPriceText.setText(TextStyleUtil.setTextStrikethrough(responPriceBefore + responPrice, 0, (responPriceBefore + responPrice).length()));
			origPriceText.setVisibility(View.VISIBLE);
		} else {
			origPriceText.setVisibility(View.INVISIBLE);
		}

		periodsText.setText(submitOrderResp.getPeriods() + "课时");
		addressText.setText(submitOrderResp.getAddress());

		// The refund row appears only when allow_refund is 1.
		if (submitOrderResp.getAllow_refund() == 1) {
			refundLayout.setVisibility(View.VISIBLE);
		} else {
			refundLayout.setVisibility(View.GONE);
		}

		// Runs after the response is set and the static fields are filled.
		calcu.init();

		// The bottom bar and the content are revealed only once the details are bound.
		bottomBarLayout.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Voucher picks and other results reach calcu through this call.
		calcu.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		if (broadcastHelper != null) {
			// Releases the broadcast registration made in initData.
			broadcastHelper.onDestroy();
		}
		super.onDestroy();
	}

	private void registerBroadcast() {
		// Listens for the single action BROADCAST_WXPAY_RESULT_ACTIVITY, which is handled by
		// SubmitOrderReceiver.
		broadcastHelper = new BroadcastRegistrar(this, new String[] { "BROADCAST_WXPAY_RESULT_ACTIVITY" });
		broadcastHelper.setOnMyBroadCastListener(new SubmitOrderReceiver(this));
	}

}
