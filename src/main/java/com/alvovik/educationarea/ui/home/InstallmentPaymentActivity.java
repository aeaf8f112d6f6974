/*
 * Shows an installment-payment form for a course, filled from a verification result passed in the
 * intent, and submits the plan the user picks. initData reads that result into verifyResp, which
 * every later price calculation reads. showVerifyInfo fills the price and the 20% fee, then
 * showPeriodAmounts lists the 3- to 6-month instalments and selects 3 months. Tapping a period tab
 * sets periodCount and recomputes the totals through showInstallmentDetail. Submit checks the ID
 * number and name, sends a SubInstallmentTask, and handleMessage turns the returned status into a
 * dialog or a toast. A broadcast receiver registered at start is released in onDestroy.
 */
package com.alvovik.educationarea.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.SubInstallmentTask;
import com.alvovik.educationarea.business.request.SubInstallmentReq;
import com.alvovik.educationarea.business.response.InstallmentVerifyResp;
import com.alvovik.educationarea.business.response.SubInstallmentResp;
import com.alvovik.educationarea.logic.ModelBroadcastReceiver;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.PeriodizationDialog;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分期付款界面
 */
public class InstallmentPaymentActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backButton;
	private TextView classNameText;
	private EditText nameEdit;
	private EditText idEdit;
	private TextView priceText;
	private TextView originalPriceText;
	private TextView feeText;
	private LinearLayout feeLayout;
	
	
	private LinearLayout noteLayout;
	private LinearLayout bankLayout;
	private TextView submitButton;
	private LinearLayout creditLayout;
	private ScrollView contentScroll;
	//额度
	private TextView creditLimitText;
	private TextView creditRemainText;
	
	
	private ModelBroadcastReceiver broadcastManager;

	private TextView totalFeeText;
	private TextView totalPayText;
	private TextView monthlyText;
	private LinearLayout period3Layout;
	private LinearLayout period4Layout;
	private LinearLayout period5Layout;
	private LinearLayout period6Layout;
	
	private TextView period3Amount;
	private TextView period4Amount;
	private TextView period5Amount;
	private TextView period6Amount;
	
	private TextView period3Label;
	private TextView period4Label;
	private TextView period5Label;
	private TextView period6Label;
	
	private TextView period3Note;
	private TextView period4Note;
	private TextView period5Note;
	private TextView period6Note;
	
	/**
	 * Set once in initData and read by every calculation and by submit; the tab handlers assume it
	 * is non-null.
	 */
	private InstallmentVerifyResp verifyResp;
	
	/**校验上来的月数*/
	private int periodCount = 3;
	/**
	 * Created on first use and reused for each later status dialog.
	 */
	private PeriodizationDialog periodDialog ;
	
	@Override
	public int getContentView() {
		return R.layout.activity_installment_payment;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.btn_head_back);
		contentScroll = (ScrollView) findViewById(R.id.scroll_con);
		period3Layout = (LinearLayout) findViewById(R.id.layout_installment_period3);
		period4Layout = (LinearLayout) findViewById(R.id.layout_installment_period4);
		period5Layout = (LinearLayout) findViewById(R.id.layout_installment_period5);
		period6Layout = (LinearLayout) findViewById(R.id.layout_installment_period6);
		period3Amount = (TextView) findViewById(R.id.text_installment_period3);
		period4Amount = (TextView) findViewById(R.id.text_installment_period4);
		period5Amount = (TextView) findViewById(R.id.text_installment_period5);
		period6Amount = (TextView) findViewById(R.id.text_installment_period6);
		
		nameEdit = (EditText) findViewById(R.id.text_installment_name);
		idEdit = (EditText) findViewById(R.id.text_installment_id_card);
		priceText = (TextView) findViewById(R.id.text_installment_price);
		originalPriceText = (TextView) findViewById(R.id.text_installment_original_price);
		feeText = (TextView) findViewById(R.id.text_installment_fee);
		feeLayout = (LinearLayout) findViewById(R.id.layout_installment_fee);
		
		classNameText = (TextView) findViewById(R.id.text_installment_class_name);
		totalFeeText = (TextView) findViewById(R.id.text_installment_class_total);
		totalPayText = (TextView) findViewById(R.id.text_installment_total_money);
		monthlyText = (TextView) findViewById(R.id.text_installment_monthly);
		creditLimitText = (TextView) findViewById(R.id.text_installment_mount);
		creditRemainText = (TextView) findViewById(R.id.text_installment_mount_remain);

		noteLayout = (LinearLayout) findViewById(R.id.layout_installment_note);
		bankLayout = (LinearLayout) findViewById(R.id.layout_installment_bank);
		creditLayout = (LinearLayout) findViewById(R.id.layout_installment_credit);
		submitButton = (TextView) findViewById(R.id.text_btn_submit);
		
		
		period3Label = (TextView) findViewById(R.id.text_installment_period3_label);
		period4Label = (TextView) findViewById(R.id.text_installment_period4_label);
		period5Label = (TextView) findViewById(R.id.text_installment_period5_label);
		period6Label = (TextView) findViewById(R.id.text_installment_period6_label);
		
		period3Note = (TextView) findViewById(R.id.text_installment_period3_note);
		period4Note = (TextView) findViewById(R.id.text_installment_period4_note);
		period5Note = (TextView) findViewById(R.id.text_installment_period5_note);
		period6Note = (TextView) findViewById(R.id.text_installment_period6_note);
		
	}

	@Override
	public void initData() {
		registerOrderFinishReceiver();
		// The caller must pass the verification object under this key; showVerifyInfo dereferences
		// it directly.
		verifyResp = (InstallmentVerifyResp) this.getIntent().getSerializableExtra("INTENT_INSTALLMENT_VERIFY_OBJ");
		showVerifyInfo(verifyResp);
	}

	private void showVerifyInfo(InstallmentVerifyResp obj) {
		// Type 1 leaves name and ID editable; type 2 pre-fills them from the verification and
		// locks them. Any other type fills nothing and never reaches showPeriodAmounts, so the
		// content scroll view is not made visible here.
		switch (obj.getType()) {
		case 1:
			priceText.setText("￥" + obj.getMoney());
			DecimalFormat df3 = new DecimalFormat("#.##");
			// The 20% fee is rounded to at most two decimals by formatting and then parsing, e.g.
			// money 1000 gives 200.0 and 123.45 gives 24.69.
			float decimal3 = Float.parseFloat(df3.format(obj.getMoney() * 0.2));
			feeText.setText("￥" + decimal3);
			showPeriodAmounts();
			break;
		case 2:
			nameEdit.setText(obj.getTrue_name());
			idEdit.setText(obj.getId_number());
			priceText.setText("￥" + obj.getMoney());
			idEdit.setEnabled(false);
			nameEdit.setEnabled(false);
			DecimalFormat df4 = new DecimalFormat("#.##");
			float decimal4  = Float.parseFloat(df4.format(obj.getMoney() * 0.2));
			feeText.setText("￥" + decimal4);
			showPeriodAmounts();
			break;
		default:
			break;
		}
		
	}

	private void showPeriodAmounts() {
		// Each instalment is truncated by the int cast, e.g. money 1000 shows 333, 250, 200 and
		// 166.
		int eachMonth3 = (int) (verifyResp.getMoney() / 3);
		period3Amount.setText("￥" + eachMonth3);
		
		int eachMonth4 = (int) (verifyResp.getMoney() / 4);
		period4Amount.setText("￥" + eachMonth4);
		
		int eachMonth5 = (int) (verifyResp.getMoney() / 5);
		period5Amount.setText("￥" + eachMonth5);
		
		int eachMonth6 = (int) (verifyResp.getMoney() / 6);
		period6Amount.setText("￥" + eachMonth6);
		// periodCount starts at 3, which matches the tab highlighted just below.
		showInstallmentDetail(verifyResp.getType());
		
		/**初始化选择是3期并且展示金额*/
		period3Amount.setTextColor(Color.WHITE);
		period3Label.setTextColor(Color.WHITE);
		period3Note.setTextColor(Color.WHITE);
		period3Layout.setSelected(true);
		contentScroll.setVisibility(View.VISIBLE);
	}
	
	/**
	 * type picks whether bank-card or credit-limit details are shown; values other than 1 and 2
	 * leave both sections as they were.
	 */
	private void showInstallmentDetail(int type){
		
		DecimalFormat df = new DecimalFormat("#.##");//设置保留位数 
		// The service charge is 0.5% of the money per period, rounded to two decimals; money 1000
		// over 3 periods gives 15.
		float decimal  = Float.parseFloat(df.format(verifyResp.getMoney() * periodCount  * 0.005));
		totalFeeText.setText("￥" + verifyResp.getMoney() + "+￥" + decimal );

		//总付款额度
		float totalToal = 0 ; 
		// Each month pays the truncated share and the last month absorbs the remainder: for 1000
		// over 3, eachMonth is 333 and lastMonth is 1000 - 999 + 333 = 334.
		int eachMonth = (int) (verifyResp.getMoney() / periodCount );
		float lastMonth = (verifyResp.getMoney() - eachMonth * periodCount + eachMonth);
		// The total shown adds the service charge, the last month's amount and the 20% fee; the
		// 1000-over-3 example gives 15 + 334 + 200 = 549.
		totalToal = decimal +  lastMonth;
		
		DecimalFormat df2 = new DecimalFormat("#.##");//设置保留位数 
		float decimal2  = Float.parseFloat(df2.format(verifyResp.getMoney() *  0.2));//报名费的手续费
		//报名费的了手续费作为首次支付
		totalToal = totalToal + decimal2;
		
		DecimalFormat df3 = new DecimalFormat("#.##");//设置保留位数 
		totalPayText.setText("￥" + df3.format(totalToal));
		// The monthly figure is the truncated share, so 333 prints as 333.0.
		monthlyText.setText("￥" + (float)eachMonth);
		
		if (type == 1) {//银行卡
			creditLayout.setVisibility(View.GONE);
			bankLayout.setVisibility(View.VISIBLE);
		}else if (type ==2) {//信用额度
			creditLimitText.setText("￥" + verifyResp.getCredit_limit_current());
			// Remaining credit is the current limit minus this course's money, so it shows a
			// negative value when the money exceeds the limit.
			creditRemainText.setText("￥" + (verifyResp.getCredit_limit_current() - verifyResp.getMoney()));
			creditLayout.setVisibility(View.VISIBLE);
			bankLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		period3Layout.setOnClickListener(this);
		period4Layout.setOnClickListener(this);
		period5Layout.setOnClickListener(this);
		period6Layout.setOnClickListener(this);
		
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			SubInstallmentResp installmentResp = (SubInstallmentResp) msg.obj;
			// Statuses 1 and 3 open the period dialog with types 3 and 4; statuses 2 and 4 show
			// the same zero-money toast; any other status does nothing.
			switch (installmentResp.getStatus()) {
			case 1:/**弹出成功*/
				
				showPeriodDialog(3);
				break;
			case 2:/**支付的钱为0*/
				ToastUtils.toastLong(this, getResources().getString(R.string.txt_verify_money_0));
				break;
			case 3:
				showPeriodDialog(4);
				
				break;
			case 4:
				ToastUtils.toastLong(this, getResources().getString(R.string.txt_verify_money_0));
				break;
			}
			break;
		default:
			break;
		}
	}
	
	private void showPeriodDialog(int type ){
		if (periodDialog == null) {
			periodDialog = new PeriodizationDialog();
		}
		Bundle b = new Bundle();
		b.putInt("BUNDLE_INSTALLMENT_DIALOG_TYPE", type );
		// The arguments are replaced on each show so the reused dialog reads the latest type.
		periodDialog.setArguments(b );
		periodDialog.show(getSupportFragmentManager(), "PeriodizationDialog");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_head_back:
			finish();
			break;
		// Each period tab clears all tabs, highlights itself, sets periodCount and recomputes the
		// totals; the per-period amounts shown on the tabs do not change.
		case R.id.layout_installment_period3:///3期
			resetPeriodTabs(false);
			period3Layout.setSelected(true);
			period3Amount.setTextColor(Color.WHITE);
			period3Label.setTextColor(Color.WHITE);
			period3Note.setTextColor(Color.WHITE);
			periodCount = 3;
			showInstallmentDetail(verifyResp.getType());
			
			break;
		case R.id.layout_installment_period4:///4期
			resetPeriodTabs(false);
			period4Layout.setSelected(true);
			period4Amount.setTextColor(Color.WHITE);
			period4Label.setTextColor(Color.WHITE);
			period4Note.setTextColor(Color.WHITE);
			periodCount = 4;
			showInstallmentDetail(verifyResp.getType());
			break;
		case R.id.layout_installment_period5:///5期
			resetPeriodTabs(false);
			period5Layout.setSelected(true);
			period5Amount.setTextColor(Color.WHITE);
			period5Label.setTextColor(Color.WHITE);
			period5Note.setTextColor(Color.WHITE);
			periodCount = 5;
			showInstallmentDetail(verifyResp.getType());
			break;
		case R.id.layout_installment_period6:///6期
			resetPeriodTabs(false);
			period6Layout.setSelected(true);
			period6Amount.setTextColor(Color.WHITE);
			period6Label.setTextColor(Color.WHITE);
			period6Note.setTextColor(Color.WHITE);
			periodCount = 6;
			showInstallmentDetail(verifyResp.getType());
			break;
		case R.id.text_btn_submit:///提交
			// The ID number is checked before the name, so at most one error toast appears per
			// tap.
			String idCard = idEdit.getText().toString();
			boolean isValid = isValidIdCard(idCard);
			if (!isValid) {
				ToastUtils.toastLong(this, getString(R.string.txt_id_error_hint));
				return;
			}
			String realName = nameEdit.getText().toString();
			if (TextUtils.isEmpty(realName)) {
				ToastUtils.toastLong(this, getString(R.string.txt_id_name_hint));
				return;
			}
			
			// Only periodCount and the two typed fields come from this screen; every other field
			// is copied from the verification result.
			SubInstallmentReq installmentReq = new SubInstallmentReq(realName,idCard,verifyResp.getMoney(),verifyResp.get_id(),periodCount,verifyResp.getClass_name());
			installmentReq.setShan(verifyResp.getShan());
			installmentReq.setShou(verifyResp.getShou());
			installmentReq.setOrig_price(verifyResp.getOrig_price());
			installmentReq.setCoupon_id(verifyResp.getVoucher_id());
			Logger.debug("installmentVerifyRespinstallmentVerifyResp:"+verifyResp.getOrig_price());
			// The result arrives in handleMessage as what 1.
			new SubInstallmentTask(this, handler, ApiUrls.installmentsPostUrl, installmentReq, 1, true);
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 验证身份证是否合法
	 * @param idCard
	 * @return
	 */
	private boolean isValidIdCard( String idCard ){
		// Accepts either of two forms. A 15-character form is a nonzero digit, seven digits, a
		// month field of 00 to 12, a day field and three digits. An 18-character form has a
		// four-digit year starting with a nonzero digit after the first six digits, and ends with
		// four digits or three digits plus X or x. Both patterns are anchored with ^ and $, so
		// find() must match the whole string, and any other length fails.
		boolean flag = false ;
		//长度15的时候，由数字组成
		String str1 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
		//长度为18的时候，由数字或字母X组成
		String str2 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])(\\d{4}|\\d{3}[Xx])$";
		Pattern p1 = Pattern.compile(str1);
		Pattern p2 = Pattern.compile(str2);	
		Matcher m1 = p1.matcher(idCard);
		Matcher m2 = p2.matcher(idCard);
		
		flag = m1.find() || m2.find();
		
		return flag ;
	}
	
	/**
	 * flag only sets the selection state; the colors are always reset to gray labels and red
	 * amounts and notes, so the caller re-colors the chosen tab afterwards.
	 */
	private void resetPeriodTabs(boolean flag){
		period3Layout.setSelected(flag);
		period4Layout.setSelected(flag);
		period5Layout.setSelected(flag);
		period6Layout.setSelected(flag);
		
		period3Label.setTextColor(this.getResources().getColor(R.color.text_gray_color_2));
		period4Label.setTextColor(this.getResources().getColor(R.color.text_gray_color_2));
		period5Label.setTextColor(this.getResources().getColor(R.color.text_gray_color_2));
		period6Label.setTextColor(this.getResources().getColor(R.color.text_gray_color_2));
		
		period3Amount.setTextColor(this.getResources().getColor(R.color.red_color));
		period4Amount.setTextColor(this.getResources().getColor(R.color.red_color));
		period5Amount.setTextColor(this.getResources().getColor(R.color.red_color));
		period6Amount.setTextColor(this.getResources().getColor(R.color.red_color));
		
		period3Note.setTextColor(this.getResources().getColor(R.color.red_color));
		period4Note.setTextColor(this.getResources().getColor(R.color.red_color));
		period5Note.setTextColor(this.getResources().getColor(R.color.red_color));
		period6Note.setTextColor(this.getResources().getColor(R.color.red_color));
		
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is released before super.onDestroy; the null check covers an activity
		// destroyed before initData ran.
		if (broadcastManager != null)
			broadcastManager.onDestroy();
		super.onDestroy();
	}
	
	/**
	 * 注册广播
	 */
	private void registerOrderFinishReceiver() {
		// Listens only for the "BROADCAST_TO_ORDER_FINISH_ACTIVITY" action and passes its events
		// to an OrderFinishReceiver bound to this activity.
		broadcastManager = new ModelBroadcastReceiver(this,
				new String[] {"BROADCAST_TO_ORDER_FINISH_ACTIVITY" });
		broadcastManager.setOnMyBroadCastListener(new OrderFinishReceiver(this));
	}
	
}
