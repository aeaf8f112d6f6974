/*
 * Shows a refund application form for one order passed in the launching intent, validates it and
 * submits it. initView binds the widgets, and initData reads the stored phone and the order and
 * then writes them into those views, so initView must run first. initEvent routes clicks to
 * onClick. Requests get the shared handler and a message code. handleMessage reacts to code 1,
 * after a verification code request, by disabling the button and starting a one-second timer, and
 * to code 2, after a refund submission, by broadcasting a refresh and closing with result 1.
 */
package com.alvovik.educationarea.ui.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.PhoneCodeRequest;
import com.alvovik.educationarea.business.api.RefundApplyTask;
import com.alvovik.educationarea.business.request.RefundApplyReq;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.ChooseRefundDescCallback;
import com.alvovik.educationarea.ui.dialog.ChooseRefundDescDialog;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.DateUtil;
import com.alvovik.educationarea.util.StringUtils;
import com.alvovik.educationarea.util.ToastUtil;
import com.alvovik.educationarea.util.ToastUtils;

import java.util.Timer;

public class RefundActivity extends BaseActivity implements View.OnClickListener, ChooseRefundDescCallback {

	private ImageView backButton;
	private TextView orderNoText;
	private TextView createdText;
	private TextView titleText;
	private TextView moneyText;
	private RelativeLayout reasonLayout;
	private ImageView reasonArrow;

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText accountEdit;
	private EditText bankEdit;
	private TextView userPhoneText;

	private TextView reasonText;
	private EditText remarkEdit;
	private TextView protocolText;
	Button submitButton;
	private TextView helpText;
	private ScrollView contentScroll;

	private MyOrderObj order;
	/**
	 * Index into refundReasons set by the reason dialog. It stays 0 until a pick is made, and
	 * submitRefund treats 0 as no reason chosen.
	 */
	private int reasonIndex;
	private String userPhone;
	private ChooseRefundDescDialog reasonDialog;
	private String[] refundReasons;

	/**
	 * Countdown timer for the code button. handleMessage case 1 creates it and onDestroy cancels
	 * it so it stops ticking once the screen is gone.
	 */
	Timer codeTimer = null;
	final Runnable codeRunnable = new RefundCountdownTask(this);
	/**
	 * Seconds left in the countdown. It is static, so every instance shares it, and it is reset to
	 * 60 each time a code is sent.
	 */
	static Integer spaceTime = 60;

	@Override
	public int getContentView() {
		return R.layout.activity_refund_apply;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		orderNoText = (TextView) findViewById(R.id.tv_order_no);
		createdText = (TextView) findViewById(R.id.tv_order_time);
		titleText = (TextView) findViewById(R.id.order_title);
		moneyText = (TextView) findViewById(R.id.tv_order_money);
		reasonLayout = (RelativeLayout) findViewById(R.id.tv_refund_reason_layout);
		reasonArrow = (ImageView) findViewById(R.id.iv_select_due_to);
		nameEdit = (EditText) findViewById(R.id.edt_contact_username);
		phoneEdit = (EditText) findViewById(R.id.edt_contact_number);
		accountEdit = (EditText) findViewById(R.id.edt_contact_email);
		bankEdit = (EditText) findViewById(R.id.edt_contact_address);
		userPhoneText = (TextView) findViewById(R.id.tv_contact_tel);
		reasonText = (TextView) findViewById(R.id.tv_refund_reason);
		remarkEdit = (EditText) findViewById(R.id.edt_refund_desc);
		protocolText = (TextView) findViewById(R.id.tv_refund_protocol);
		submitButton = (Button) findViewById(R.id.usergetcode);
		helpText = (TextView) findViewById(R.id.title_submit);
		contentScroll = (ScrollView) findViewById(R.id.refund_apply_content_scroll_view);
	}

	@Override
	public void initData() {
		userPhone = AppPreferences.getInstance(this).getString("USER_PHONE");
		// The caller must put the order under this key, since fillOrder reads its fields directly.
		order = (MyOrderObj) getIntent().getSerializableExtra("INTENT_MY_ORDER_OBJ_KEY");
		refundReasons = getResources().getStringArray(R.array.refund_due_to);
		fillOrder(order);
	}

	private void fillOrder(MyOrderObj order) {
		orderNoText.setText(getString(R.string.lk_order_no) + order.getOrder_no());
		// created is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
		// without int overflow, e.g. 1500000000 becomes 1500000000000.
		String time = DateUtil.getStringTime(order.getCreated() * 1000L, "yyyy-MM-dd HH:mm");
		createdText.setText(getString(R.string.lk_order_created) + time);
		titleText.setText(order.getTitle());
		moneyText.setText("\uffe5 " + order.getMoney());
		userPhoneText.setText(userPhone);
		// The content is made visible only after the order fields have been filled.
		contentScroll.setVisibility(View.VISIBLE);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reasonLayout.setOnClickListener(this);
		helpText.setOnClickListener(this);
		protocolText.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {
		// The what values match the codes handed to PhoneCodeRequest (1) in onClick and
		// RefundApplyTask (2) in submitRefund.
		switch (msg.what) {
		case 1:
			closeProgressDialog();
			submitButton.setEnabled(false);
			// The shared countdown restarts at 60, and the daemon timer (true) ticks every 1000 ms
			// starting at once without keeping the process alive.
			spaceTime = 60;
			codeTimer = new Timer(true);
			codeTimer.schedule(new RefundTimerTask(this), 0L, 1000L);
			ToastUtil.showToast(RefundActivity.this, R.string.msg_sending);
			break;
		case 2:
			closeProgressDialog();
			// Tells listeners for this action that the refund succeeded and that they should
			// refresh, then returns result code 1 to the caller.
			Intent refundIntent = new Intent("BROADCAST_WXPAY_RESULT_ACTIVITY");
			refundIntent.putExtra("INTENT_WXPAY_ISSUCCESS_KEY", 1);
			refundIntent.putExtra("INTENT_REFUND_MONEY_IS_REFRESH_ACTIVITY", true);
			sendBroadcast(refundIntent);
			setResult(1, null);
			finish();
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.usergetcode:
			// The displayed number is read rather than the preference, so the code goes to
			// whatever the label shows.
			userPhone = userPhoneText.getText().toString();
			if ("".equals(userPhone) || userPhone == null) {
				ToastUtil.showToast(RefundActivity.this, R.string.msg_phone_not_null);
			} else if (!StringUtils.isMobileNumber(userPhone)) {
				ToastUtil.showToast(RefundActivity.this, R.string.msg_phone_format_err);
			} else {
				// The validated phone is appended to the code URL as is.
				String url = ApiUrls.getCodeUrl + userPhone;
				new PhoneCodeRequest(RefundActivity.this, handler, url, 1);
			}
			break;
		case R.id.title_submit:
			submitRefund();
			break;
		case R.id.tv_refund_reason_layout:
			// The dialog is created once and reused; its selection comes back through OnClick.
			if (reasonDialog == null) {
				reasonDialog = new ChooseRefundDescDialog();
				reasonDialog.setOnMyDialogClickListener(this);
			}
			reasonDialog.show(getSupportFragmentManager(), "chooseRefundDescDialog");
			break;
		case R.id.tv_refund_protocol:
			Intent intent = new Intent(this, RefundProtocolActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void OnClick(int which) {
		// which indexes refundReasons and is also the reason id sent in the request; the arrow's
		// selected state marks that a reason was picked.
		reasonIndex = which;
		reasonText.setText(refundReasons[which]);
		reasonArrow.setSelected(true);
	}

	private void submitRefund() {
		String name = nameEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();
		String account = accountEdit.getText().toString().trim();
		String bank = bankEdit.getText().toString().trim();
		String desc = remarkEdit.getText().toString().trim();
		// Fields are checked in screen order and only the first problem is reported, so a form
		// with no reason and no name shows only the reason message.
		if (reasonIndex == 0) {
			ToastUtils.toastLong(this, getString(R.string.msg_choose_refund_reason));
		} else if (name.equals("")) {
			ToastUtils.toastLong(this, getString(R.string.msg_refund_applicant_not_null));
		} else if (phone.equals("")) {
			ToastUtils.toastLong(this, getString(R.string.msg_refund_tel_not_null));
		} else if (account.equals("")) {
			ToastUtils.toastLong(this, getString(R.string.msg_refund_account_not_null));
		} else if (bank.equals("")) {
			ToastUtils.toastLong(this, getString(R.string.msg_refund_bank_not_null));
		} else if (desc.equals("")) {
			ToastUtils.toastLong(this, getString(R.string.msg_refund_desc_not_null));
		} else {
			// userPhone is the value last read in the code-button branch, or the stored preference
			// if that branch has not run.
			RefundApplyReq param = new RefundApplyReq(userPhone, reasonIndex, order.getOrder_no(), name, phone, account, bank, desc);
			new RefundApplyTask(RefundActivity.this, handler, ApiUrls.refundApplyUrl, 2, param, true);
		}
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
		// Closes the progress dialog on failure, as the success paths in handleMessage do.
		closeProgressDialog();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops the countdown ticks after the activity is destroyed.
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
		super.onDestroy();
	}
}
