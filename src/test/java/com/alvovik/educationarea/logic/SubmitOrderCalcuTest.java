/*
 * Checks SubmitOrderActivity's price rules by opening it through open() for one course and one
 * user. open() signs in, loads the course detail and starts the screen with it, then the test
 * types amounts, taps rows and reads back the rendered texts. The field order holds the screen
 * open() started; text() reads its views, and idle() runs the main looper after clicks that post
 * work. The last test goes on to OrderPayActivity and reads the created order back from the
 * server.
 */
package com.alvovik.educationarea.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.LoginRequest;
import com.alvovik.educationarea.business.api.MyOrderDetailRequest;
import com.alvovik.educationarea.business.api.SubjectDetailRequest;
import com.alvovik.educationarea.business.request.LoginReq;
import com.alvovik.educationarea.business.response.SubjectDetailResp;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.model.MyOrderObj;
import com.alvovik.educationarea.ui.home.OrderPayActivity;
import com.alvovik.educationarea.ui.home.SubmitOrderActivity;
import com.alvovik.educationarea.ui.home.SubmitOrderVoucherActivity;
import com.alvovik.educationarea.util.StringUtils;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order screen's price and voucher rules (SubmitOrderCalcu) and placing the order, on the
 * courses of the server stand-in: g11 (shop s7: 每满100减10 and 9折, 闪付 5%), g12 (s8: 8折, 首单减50),
 * g13 (s9: group price 80 of 100), g14 (s8, special offer 4, 199) and g3 (s2, no offers, 980).
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderCalcuTest {

	/**
	 * Set only by open(), which every test calls first.
	 */
	private Activity order;

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void aPreferentialOfferTakesItsAmountPerWholeThresholdThenTheSwiftPayPercentage() throws Exception {
		open("13800000001", "g11");
		// 250: two whole 100s take 2 x 10 = 20, leaving 230; 闪付 5% of 230 = 11.5 leaves 218.5.
		assertEquals("惠", text(R.id.tv_hz_icon));
		assertEquals("-￥20.0", text(R.id.tv_hz_price));
		assertEquals("-￥11.5", text(R.id.tv_swiftp_price));
		assertEquals("实付款:￥218.5", text(R.id.tv_amount_of_payment));

		// A typed 120 holds one whole 100: 110, less 5.5 = 104.5.
		((EditText) order.findViewById(R.id.et_input_price)).setText("120");
		// No looper run comes before this check: the texts are already updated when setText
		// returns.
		assertEquals("-￥10.0", text(R.id.tv_hz_price));
		assertEquals("实付款:￥104.5", text(R.id.tv_amount_of_payment));

		// The second offer, picked from the row's dialog: 9折 of 120 = 108, less 5% (5.4) = 102.6.
		assertTrue(order.findViewById(R.id.iv_hz_detail_tag).isShown());
		// The offer row opens an AlertDialog listing the shop's offers. The idle() after the click
		// lets the dialog appear before ShadowDialog reads it, and position 1 is the second offer.
		order.findViewById(R.id.rl_hz).performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		idle();
		assertEquals("折", text(R.id.tv_hz_icon));
		assertEquals("-￥12.0", text(R.id.tv_hz_price));
		assertEquals("实付款:￥102.6", text(R.id.tv_amount_of_payment));
	}

	@Test
	public void aFirstPayAmountFollowsTheDiscountHidesTheVoucherAndThePayableNeverGoesBelowZero() throws Exception {
		open("13800000001", "g12");
		// 8折 of 200 = 160, saving 40; the first order takes 50 more: 110.
		assertEquals("折", text(R.id.tv_hz_icon));
		assertEquals("-￥40.0", text(R.id.tv_hz_price));
		assertEquals("-￥50.0", text(R.id.tv_firstpay_price));
		// While the first-order amount applies, the voucher row is hidden.
		assertFalse(order.findViewById(R.id.rl_voucher).isShown());
		assertEquals("实付款:￥110.0", text(R.id.tv_amount_of_payment));

		// 8折 of 50 = 40, less 50 is -10: shown as 0, and the pay button refuses it.
		((EditText) order.findViewById(R.id.et_input_price)).setText("50");
		assertEquals("实付款:￥0.0", text(R.id.tv_amount_of_payment));
		// With a payable of 0 the click only shows the too-low toast, so no activity is started.
		order.findViewById(R.id.bt_pay).performClick();
		idle();
		assertEquals(order.getString(R.string.toast_order_pay_amount_toolow), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(order).getNextStartedActivity());
	}

	@Test
	public void groupBuyingChargesTheGroupPricePerPlaceAndKeepsAtLeastOne() throws Exception {
		open("13800000001", "g13");
		// A group-buying course shows no amount field and starts at one place, so 1 × 80 is
		// payable.
		assertFalse(order.findViewById(R.id.et_input_price).isShown());
		assertEquals("实付款:￥80.0", text(R.id.tv_amount_of_payment));
		order.findViewById(R.id.tv_group_buying_add).performClick();
		order.findViewById(R.id.tv_group_buying_add).performClick();
		// 3 places: 3 x 80 = 240, saving 3 x 20 = 60 of the full 300 (20%).
		View count = order.findViewById(R.id.tv_group_buying_num);
		// The typed count is committed through the field's focus-lost listener. No real focus
		// change happens in the test, so the listener is called by hand.
		count.getOnFocusChangeListener().onFocusChange(count, false);
		assertEquals("3", text(R.id.tv_group_buying_num));
		assertEquals("-￥60.0", text(R.id.tv_group_buying_price));
		assertEquals("实付款:￥240.0", text(R.id.tv_amount_of_payment));
		// 60.00 is the saving, and -20% is 60 / 300.
		assertTrue(text(R.id.tv_suspension_value).endsWith("￥60.00"));
		assertTrue(text(R.id.tv_suspension_scale).endsWith("-20%"));
		// Three subtractions from 3 would reach 0, but the count stops at 1, leaving 1 × 80.
		for (int i = 0; i < 3; i++) {
			order.findViewById(R.id.tv_group_buying_subtract).performClick();
		}
		assertEquals("1", text(R.id.tv_group_buying_num));
		assertEquals("实付款:￥80.0", text(R.id.tv_amount_of_payment));
	}

	@Test
	public void specialOffer4ChargesThePriceAsItStandsWithNoOfferOrVoucher() throws Exception {
		open("13800000001", "g14");
		// Its shop offers 8折 and 首单减50; neither applies, and no voucher can be chosen.
		for (int id : new int[] {R.id.rl_hz, R.id.rl_firstpay, R.id.rl_swiftp, R.id.rl_voucher, R.id.et_input_price}) {
			// Each of these rows is hidden, as is the amount field, so the listed price of 199 is
			// charged.
			assertFalse(order.findViewById(id).isShown());
		}
		assertEquals("实付款:￥199.0", text(R.id.tv_amount_of_payment));
	}

	@Test
	public void aVoucherChosenInThePickerIsTakenOffEveryAmount() throws Exception {
		open("13800000000", "g3");
		assertEquals("实付款:￥980.0", text(R.id.tv_amount_of_payment));
		order.findViewById(R.id.rl_voucher).performClick();
		// The voucher row starts the picker for a result, so the intent is taken from the
		// for-result queue.
		Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
		Activity picker = Robolectric.buildActivity(SubmitOrderVoucherActivity.class, pick).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.listview);
		// The picker's rows come from the server, so the test waits until more than two are listed
		// before it taps position 1.
		TestServer.until(() -> list.getAdapter().getCount() > 2);
		// The only voucher of this user usable here: 平台通用券, 30.
		list.performItemClick(null, 1, 1);
		picker.findViewById(R.id.tv_confirm).performClick();
		assertTrue(picker.isFinishing());
		// Robolectric does not route the picker's result to order by itself, so it is handed over
		// with receiveResult.
		shadowOf(order).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("共减￥30.0", text(R.id.tv_select_later_money));
		assertEquals("实付款:￥950.0", text(R.id.tv_amount_of_payment));
		((EditText) order.findViewById(R.id.et_input_price)).setText("500");
		// The voucher stays after the amount changes: 500 − 30 = 470.
		assertEquals("实付款:￥470.0", text(R.id.tv_amount_of_payment));
	}

	@Test
	public void payingCreatesTheOrderAndTheStandInPaymentsLeaveItUnpaid() throws Exception {
		open("13800000002", "g3");
		order.findViewById(R.id.bt_pay).performClick();
		// Read straight after the click: the pay screen is started without waiting on the looper.
		Intent next = shadowOf(order).getNextStartedActivity();
		assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
		final Activity pay = Robolectric.buildActivity(OrderPayActivity.class, next).setup().get();
		TestServer.until(() -> pay.findViewById(R.id.order_info_ll).isShown());
		String orderNo = ((TextView) pay.findViewById(R.id.id_order_number)).getText().toString();
		assertEquals("儿童创意素描", ((TextView) pay.findViewById(R.id.id_order_name)).getText().toString());
		assertEquals("￥980.00", ((TextView) pay.findViewById(R.id.id_order_sum_of_money)).getText().toString());

		// The first pay button ends in the pay_cancel toast, which arrives later, so the test
		// waits for it.
		pay.findViewById(R.id.id_zfb_btn).performClick();
		TestServer.until(() -> pay.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
		pay.findViewById(R.id.id_wx_btn).performClick();
		idle();
		assertEquals("请先安装微信客户端!", ShadowToast.getTextOfLatestToast());

		TestServer.Recorder handler = new TestServer.Recorder();
		// The order number shown on the pay screen is fetched back. Status 1 and money 980.00 are
		// what the test name reads as created but unpaid.
		new MyOrderDetailRequest(pay, handler, ApiUrls.orderDetailUrl + orderNo, 1);
		MyOrderObj placed = (MyOrderObj) handler.await(1).obj;
		assertEquals(1, placed.getStatus());
		assertEquals("980.00", placed.getMoney());
	}

	/**
	 * Signs the user in as the login screen stores it, then opens the order screen the way the
	 * course screen does (its loaded detail and the new-customer flag 0) and waits for its data.
	 */
	private void open(String phone, String goodsId) throws Exception {
		// A bare Activity serves only as the Context for the requests.
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestServer.Recorder handler = new TestServer.Recorder();
		// Every phone used in these tests signs in with password 123456.
		new LoginRequest(any, handler, new LoginReq(0, 0, 0, phone, StringUtils.MD5("123456")), true, 1);
		// Saving the user lets the later requests and the order screen see a signed-in user.
		UserInfoStore.saveUserInfo(any, (UserInfoResp) handler.await(1).obj);
		// The same recorder is reused; what 2 tells this reply apart from the login reply.
		new SubjectDetailRequest(any, handler, ApiUrls.findGoodsByIdUrl + goodsId, 2);
		Intent intent = new Intent(any, SubmitOrderActivity.class)
				.putExtra("INTENT_SUBJECT_DETAIL_OBJ_KEY", (SubjectDetailResp) handler.await(2).obj)
				.putExtra("INTENT_IS_NEWCUSTOMER", 0);
		order = Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
		// The bottom bar is taken as the sign that the screen's own data has loaded.
		TestServer.until(() -> order.findViewById(R.id.rl_bottom_bar).getVisibility() == View.VISIBLE);
	}

	private String text(int id) {
		return ((TextView) order.findViewById(id)).getText().toString();
	}

	/**
	 * Runs the tasks already queued on the main looper without moving its clock forward.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
