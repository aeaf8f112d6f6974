/*
 * Shows an institution's quick-pay page and hands the order off either to direct payment or to
 * installment payment. initData reads the institution id, gives the amount, discount, voucher and
 * installment views to a PaymentSummaryView, and requests the institution details. Reply message 1
 * fills the header, initializes the summary and reveals the content. The pay button serializes a
 * CreateOrderReq for OrderPayActivity. The installment button checks a 1000 minimum and then asks
 * the server to verify eligibility; reply message 2 opens InstallmentPaymentActivity or a
 * PeriodizationDialog. A broadcast registrar created in initData is released in onDestroy.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.GsonBuilder;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetShortcutPayTask;
import com.alvovik.educationarea.business.api.InstallmentVerifyRequest;
import com.alvovik.educationarea.business.request.CreateOrderReq;
import com.alvovik.educationarea.business.response.InstallmentVerifyResp;
import com.alvovik.educationarea.business.response.ShortcutPayResp;
import com.alvovik.educationarea.logic.BroadcastRegistrar;
import com.alvovik.educationarea.logic.PaymentSummaryView;
import com.alvovik.educationarea.model.HuiObj;
import com.alvovik.educationarea.model.InstallmentHuiObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.PeriodizationDialog;
import com.alvovik.educationarea.ui.my.PhoneValidateActivity;
import com.alvovik.educationarea.util.AmountInputFilter;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;

/**
 * 机构闪惠支付
 */
public class InstitutionShortcutPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回
     */
    private ImageView backIv;
    /**
     * 数据条
     */
    private ScrollView contentSv;
    /**
     * 头像
     */
    private ImageView avatarIv;
    /**
     * 机构名称, filled from the details response in showShortcutPay.
     */
    private TextView nameTv;
    /**
     * 地址
     */
    private TextView addressTv;
    /**
     * 电话
     */
    private TextView phoneTv;
    /**
     * 订单名称 输入框
     */
    private EditText orderNameEt;
    /**
     * 科目输入框界面
     */
    private LinearLayout subjectAmountLl;
    /**
     * 科目金额输入框
     */
    private EditText inputPriceEt;
    /**
     * 标签输入显示
     */
    private TextView inputTagTv;
    private RelativeLayout inputTagDescRl;
    /**
     * 标签描述 输入
     */
    private TextView inputTagDescTv;
    private RelativeLayout swiftpRl;

    /**
     * 闪惠 名称
     */
    private TextView swiftpDetailTv;
    /**
     * 闪惠金额
     */
    private TextView swiftpPriceTv;
    private RelativeLayout firstpayRl;

    /**
     * 分期付款名称
     */
    private TextView firstpayDetailTv;
    /**
     * 分期付款金额
     */
    private TextView firstpayPriceTv;
    private LinearLayout selectLaterLl;
    /**
     * 分期付款按钮
     */
    private RelativeLayout selectLaterRl;
    /**
     * 服务协议
     */
    private TextView protocolTv;
    private RelativeLayout bottomRl;
    /**
     * 总价格
     */
    private TextView amountOfPaymentTv;
    /**
     * 支付按钮
     */
    private Button selectLaterBtn;
    /**
     * 分期付款按钮
     */
    private Button nextBtn;
    private LinearLayout suspensionLl;
    /**
     * 已选的分期
     */
    private TextView suspensionValueTv;
    /**
     * 每期的金额
     */
    private TextView suspensionScaleTv;
    /**
     * 代金券按钮
     */
    private RelativeLayout voucherRl;
    /**
     * 暂无优惠券
     */
    private TextView voucherTextTv;
    private LinearLayout selectVoucherLaterLl;
    /**
     * 选择代金券后 命名的文字
     */
    private TextView selectLaterMoneyTv;

    /**
     * Read from the "INTENT_INSTITUTION_ID" extra; appended to the details URL and copied into
     * both the order request and the installment verify response.
     */
    private String institutionId;
    /**
     * Set when message 1 arrives; attachFavour reads its discounts when an order is submitted.
     */
    private ShortcutPayResp shortcutPayResp;
    /**
     * Captured from the order name field only when the installment button passes its checks, then
     * copied into the verify response as the class name; openOrderPay reads the field afresh
     * instead.
     */
    private String orderName;
    /**
     * Listens for the pay-result broadcasts registered in registerPayResultReceiver; released in
     * onDestroy.
     */
    private BroadcastRegistrar broadcastHelper;
    /**
     * 分期付款提示框
     */
    private PeriodizationDialog periodizationDialog;

    /**
     * 费用显示
     */
    private PaymentSummaryView paymentSummary;

    /**
     * Forwards every result to the summary view, which handles its own requests; the null check
     * covers a result arriving before initData has built it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (paymentSummary != null)
            paymentSummary.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_institution_shortcut_pay;
    }

    @Override
    public void initView() {
        backIv = (ImageView) findViewById(R.id.back);
        contentSv = (ScrollView) findViewById(R.id.ziha_type_sv);
        avatarIv = (ImageView) findViewById(R.id.ddetail_iv_headimg);
        nameTv = (TextView) findViewById(R.id.ddetail_tv_ameName);
        addressTv = (TextView) findViewById(R.id.ddetail_tv_address);
        phoneTv = (TextView) findViewById(R.id.ddetail_tv_phone);

        orderNameEt = (EditText) findViewById(R.id.id_subject_name_ed);
        subjectAmountLl = (LinearLayout) findViewById(R.id.ll_suject_input_amount);
        inputPriceEt = (EditText) findViewById(R.id.et_input_price);
        inputTagTv = (TextView) findViewById(R.id.ed_input_tag);
        inputTagDescRl = (RelativeLayout) findViewById(R.id.rl_input_tag_desc);
        inputTagDescTv = (TextView) findViewById(R.id.ed_input_tag_desc);

        swiftpRl = (RelativeLayout) findViewById(R.id.swiftp_rl);
        swiftpDetailTv = (TextView) findViewById(R.id.swiftp_detail);
        swiftpPriceTv = (TextView) findViewById(R.id.swiftp_price);
        firstpayRl = (RelativeLayout) findViewById(R.id.firstpay_rl);

        firstpayDetailTv = (TextView) findViewById(R.id.firstpay_detail);
        firstpayPriceTv = (TextView) findViewById(R.id.firstpay_price);
        selectLaterLl = (LinearLayout) findViewById(R.id.select_later_ll);
        selectLaterRl = (RelativeLayout) findViewById(R.id.select_later_rl);

        protocolTv = (TextView) findViewById(R.id.break_contract_item);
        bottomRl = (RelativeLayout) findViewById(R.id.ziha_type_rl);

        amountOfPaymentTv = (TextView) findViewById(R.id.amount_of_payment);
        selectLaterBtn = (Button) findViewById(R.id.id_select_later_btn);
        nextBtn = (Button) findViewById(R.id.id_next_btn);

        suspensionLl = (LinearLayout) findViewById(R.id.id_suspension_ll);

        suspensionValueTv = (TextView) findViewById(R.id.id_suspension_value);
        suspensionScaleTv = (TextView) findViewById(R.id.id_suspension_scale);
        voucherRl = (RelativeLayout) findViewById(R.id.select_voucher_rl);
        voucherTextTv = (TextView) findViewById(R.id.select_voucher_text);
        selectVoucherLaterLl = (LinearLayout) findViewById(R.id.select_voucher_later);
        selectLaterMoneyTv = (TextView) findViewById(R.id.select_later_money);

    }

    @Override
    public void initData() {
        institutionId = getIntent().getStringExtra("INTENT_INSTITUTION_ID");

        // The amount field accepts only what AmountInputFilter lets through;
        // handleInstallmentVerify and openOrderPay read this text as the original price.
        InputFilter[] filters = {new AmountInputFilter()};
        inputPriceEt.setFilters(filters);

        registerPayResultReceiver();

        // The summary posts to the same handler as this page; each setter gives it a view it will
        // update, and all of them must be set before showShortcutPay calls init().
        paymentSummary = new PaymentSummaryView(this, handler);
        paymentSummary.setEt_input_price(inputPriceEt);
        paymentSummary.setLl_suject_input_amount(subjectAmountLl);
        paymentSummary.setEd_input_tag(inputTagTv);
        paymentSummary.setRl_input_tag_desc(inputTagDescRl);
        paymentSummary.setEd_input_tag_desc(inputTagDescTv);

        paymentSummary.setSwiftp_rl(swiftpRl);
        paymentSummary.setSwiftp_detail(swiftpDetailTv);
        paymentSummary.setSwiftp_price(swiftpPriceTv);
        paymentSummary.setFirstpay_rl(firstpayRl);
        paymentSummary.setFirstpay_detail(firstpayDetailTv);
        paymentSummary.setFirstpay_price(firstpayPriceTv);
        paymentSummary.setRl_voucher(voucherRl);
        paymentSummary.setText_voucher(voucherTextTv);
        paymentSummary.setSelect_voucher_later(selectVoucherLaterLl);
        paymentSummary.setSelect_later_money(selectLaterMoneyTv);

        paymentSummary.setSuspension_ll(suspensionLl);
        paymentSummary.setSuspension_value(suspensionValueTv);
        paymentSummary.setSuspension_scale(suspensionScaleTv);
        // The details request that follows is sent only after every view is attached; its reply
        // comes back as message 1 because 1 is passed as the request code.
        paymentSummary.setAmount_of_payment(amountOfPaymentTv);

        // 获取机构详细
        new GetShortcutPayTask(this, handler, ApiUrls.shopShanhuiUrl + institutionId, 1,
                true);
    }

    /**
     * Reissues the same details request as initData, so the page is reloaded after a login.
     */
    @Override
    public void loginSuccess() {
        // 获取机构详细
        new GetShortcutPayTask(this, handler, ApiUrls.shopShanhuiUrl + institutionId, 1,
                true);
    }

    @Override
    public void initEvent() {
        backIv.setOnClickListener(this);
        protocolTv.setOnClickListener(this);
        selectLaterBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    /**
     * The what codes are the request codes passed to the requests: 1 for institution details, 2
     * for the installment eligibility check.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Stored in the field before showing, so attachFavour can read the discounts
                // later.
                shortcutPayResp = (ShortcutPayResp) msg.obj;
                showShortcutPay(shortcutPayResp);
                closeProgressDialog();
                break;
            case 2:
                InstallmentVerifyResp resp = (InstallmentVerifyResp) msg.obj;
                handleInstallmentVerify(resp);
                break;
        }
    }

    /**
     * Types 1 and 2 open the installment details page, type 3 shows dialog type 0, and type 4
     * shows dialog type 1. Any other type does nothing, but the progress dialog is closed in every
     * case.
     */
    private void handleInstallmentVerify(InstallmentVerifyResp resp) {
        switch (resp.getType()) {
            case 1:
            case 2:
                // 跳转到分期详细界面
                String sum = inputPriceEt.getText().toString().trim();
                double price = TextUtils.isEmpty(sum) ? 0 : Double.parseDouble(sum);
                Intent installmentIntent = new Intent(InstitutionShortcutPayActivity.this,
                        InstallmentPaymentActivity.class);
                resp.set_id(institutionId);
                // money is the summary's discounted result price, while orig_price is the amount
                // the user typed.
                resp.setMoney(paymentSummary.getResultPrice());
                resp.setClass_name(orderName);
                resp.setOrig_price(price);
                // Falls back to "0" both when no voucher is selected and when the selected voucher
                // has no id.
                resp.setVoucher_id(paymentSummary.getVoucherObj() != null ? (paymentSummary.getVoucherObj().get_id() == null ? "0" : paymentSummary.getVoucherObj().get_id()) : "0");

                // The discounts come from the summary's copy of the response; each one that exists
                // is copied field by field into an InstallmentHuiObj, and a missing one is left
                // unset on the verify response.
                HuiObj shan = paymentSummary.getShortcutPayResp().getShan();
                HuiObj shou = paymentSummary.getShortcutPayResp().getShou();
                if (shan != null) {
                    resp.setShan(new InstallmentHuiObj(shan.getType_id(), shan.getFavour_explain(), shan.getOrig_money(), shan.getMoney(), shan.getDiscount(), shan.getFavour_money(), shan.getCount()));
                }
                if (shou != null) {
                    resp.setShou(new InstallmentHuiObj(shou.getType_id(), shou.getFavour_explain(), shou.getOrig_money(), shou.getMoney(), shou.getDiscount(), shou.getFavour_money(), shou.getCount()));
                }

                // The enriched verify response travels to the installment page as one intent
                // extra.
                installmentIntent.putExtra("INTENT_INSTALLMENT_VERIFY_OBJ", resp);
                startActivity(installmentIntent);
                break;
            case 3:
                showPeriodizationDialog(0);
                break;
            case 4:
                showPeriodizationDialog(1);
                break;
        }
        closeProgressDialog();
    }

    private void showShortcutPay(ShortcutPayResp resp) {
        // The avatar URL is the download base plus the avatar file id, with def_head shown until
        // it loads or if it fails.
        display(avatarIv, InstitutionShortcutPayActivity.this, ApiUrls.fileDownloadUrl
                + resp.getAvatar_file_id(), R.drawable.def_head, 1);
        nameTv.setText(resp.getName());
        addressTv.setText(resp.getAddress());
        // The phone shown is the signed-in user's stored phone, not the institution's.
        phoneTv.setText(AppPreferences.getInstance(InstitutionShortcutPayActivity.this).getString(
                "USER_PHONE"));

        // The summary must receive the response before init(); the content and bottom bar stay
        // hidden until this point.
        paymentSummary.setShortcutPayResp(resp);
        paymentSummary.init();
        contentSv.setVisibility(View.VISIBLE);
        bottomRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:// 返回
                finish();
                break;
            case R.id.break_contract_item:// 服务协议
                startActivity(new Intent(InstitutionShortcutPayActivity.this,
                        SevenRefundProtocolActivity.class));
                break;
            case R.id.id_select_later_btn:// 提交订单支付
                openOrderPay();
                break;
            case R.id.id_next_btn:// 分期付款
                // The minimum is checked against the discounted result price, not the typed
                // amount. For example, 999.5 shows dialog type 2, while 1000 goes on to the
                // order-name check and then to the eligibility request, whose URL ends with the
                // result price.
                if (paymentSummary.getResultPrice() < 1000) {
                    // 分期付款金额不能小于1000
                    showPeriodizationDialog(2);
                } else {
                    orderName = orderNameEt.getText().toString();
                    if (orderName.length() <= 0) {
                        ToastUtils.toastLong(InstitutionShortcutPayActivity.this,
                                getString(R.string.create_order14));// 您未输入订单名称
                    } else {
                        // 向服务器校验分期资格
                        new InstallmentVerifyRequest(this, handler, ApiUrls.installmentsApplyUrl
                                + paymentSummary.getResultPrice(), 2, true);
                    }
                }
                break;
        }

    }

    /**
     * Reuses one dialog instance, replacing its arguments on each call. Type 2 comes from the
     * under-1000 check, and types 0 and 1 come from verify types 3 and 4.
     */
    private void showPeriodizationDialog(int type) {
        if (periodizationDialog == null) periodizationDialog = new PeriodizationDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_INSTALLMENT_DIALOG_TYPE", type);
        periodizationDialog.setArguments(bundle);
        periodizationDialog.show(getSupportFragmentManager(), "PeriodizationDialog");
    }

    /**
     * The checks run in order: a bound phone, then a non-empty order name, then a result price
     * above 0. A missing phone opens PhoneValidateActivity and shows a toast, without looking at
     * the order at all.
     */
    private void openOrderPay() {
        String phone = AppPreferences.getInstance(InstitutionShortcutPayActivity.this).getString(
                "USER_PHONE");

        if (phone != null && phone.length() != 0) {
            Intent simpleIntent = new Intent(InstitutionShortcutPayActivity.this,
                    OrderPayActivity.class);

            Logger.debug("submitOrderCalcu.getInputPrice():" + paymentSummary.getResultPrice());
            String title = orderNameEt.getText().toString();
            if (title.length() <= 0) {
                ToastUtils.toastLong(InstitutionShortcutPayActivity.this,
                        getString(R.string.create_order14));// 您未输入订单名称
            } else {
                if (paymentSummary.getResultPrice() > 0) {
                    // Same voucher-id rule as the installment path: "0" when there is no voucher
                    // or no id.
                    String voucherId = paymentSummary.getVoucherObj() != null ? (paymentSummary.getVoucherObj().get_id() == null ? "0" : paymentSummary.getVoucherObj().get_id()) : "0";
                    String originPrice = inputPriceEt.getText().toString().trim();
                    CreateOrderReq request = new CreateOrderReq(institutionId,
                            2, null, String.valueOf(paymentSummary.getResultPrice()), voucherId, originPrice);
                    request.setTitle(title);
                    // The discounts are attached before serialization, so they are part of the
                    // JSON passed on.
                    request = attachFavour(request);
                    simpleIntent.putExtra("INTENT_CREATE_ORDER_REQUEST_OBJ_KEY",
                            new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(request));
                    simpleIntent.putExtra("INTENT_ORDERPAY_IS_COME_ACTIVITY",
                            OrderPayActivity.FROM_ORDER_SUBMIT);
                    // The voucher is cleared from the summary once its id is in the request,
                    // before the pay page opens.
                    if (paymentSummary.getVoucherObj() != null)
                        paymentSummary.clearVoucher();
                    startActivity(simpleIntent);
                } else {
                    ToastUtils.toastLong(InstitutionShortcutPayActivity.this,
                            getString(R.string.pay26));
                }
            }
        } else {
            startActivity(new Intent(InstitutionShortcutPayActivity.this,
                    PhoneValidateActivity.class));
            ToastUtils.toastLong(InstitutionShortcutPayActivity.this,
                    getString(R.string.pay27));// 请先绑定手机
        }
    }

    /**
     * A discount is attached only when its explanation is not blank. For example, an explanation
     * of "  " counts as none, whereas the installment path copies any non-null discount.
     */
    private CreateOrderReq attachFavour(CreateOrderReq request) {
        if (shortcutPayResp.getShan() != null && shortcutPayResp.getShan().getFavour_explain() != null && !shortcutPayResp.getShan().getFavour_explain().trim().equals(""))
            request.setShan(shortcutPayResp.getShan());
        if (shortcutPayResp.getShou() != null && shortcutPayResp.getShou().getFavour_explain() != null && !shortcutPayResp.getShou().getFavour_explain().trim().equals(""))
            request.setShou(shortcutPayResp.getShou());
        return request;
    }

    @Override
    protected void onDestroy() {
        // Releases the broadcast registration before the base teardown.
        if (broadcastHelper != null)
            broadcastHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * Listens for the WeChat pay-result action, which OrderPayActivity also broadcasts after a
     * successful Alipay payment, and for the order-finish action. Both are passed to
     * InstitutionShortcutPayReceiver.
     */
    private void registerPayResultReceiver() {
        broadcastHelper = new BroadcastRegistrar(InstitutionShortcutPayActivity.this,
                new String[]{"BROADCAST_WXPAY_RESULT_ACTIVITY",
                        "BROADCAST_TO_ORDER_FINISH_ACTIVITY"});
        broadcastHelper.setOnMyBroadCastListener(new InstitutionShortcutPayReceiver(this));
    }
}
