/*
 * Checks an institution's pay-a-typed-amount screen, both paying at once with a voucher and
 * applying for installments. The server is started once for the class. open then registers a new
 * user for each test, sends that user's coupon query, and builds the pay screen for a given shop
 * id with a subject name filled in. The voucher test checks that the amount shown after choosing a
 * voucher is the one the created order holds. The installment test checks the ID card check, the
 * order list's period amount and the payment details.
 */
package com.alvovik.educationarea.ui.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.CouponQueryRequest;
import com.alvovik.educationarea.ui.my.InstallmentPaymentDetailsActivity;
import com.alvovik.educationarea.ui.my.MyOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Paying an institution a typed amount (闪惠买单), at once with a voucher or in installments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InstitutionShortcutPayTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	/** A new user at a shop, the screen opened as the institution's pay button opens it. */
	private static Activity open(String phone, String shop) throws Exception {
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestServer.newUser(any, phone);
		// The coupon query is sent for the new user before the pay screen opens; its answer goes
		// to a fresh Recorder that the test does not read.
		new CouponQueryRequest(false, any, new TestServer.Recorder(), ApiUrls.findCouponsUrl + "1", 1);
		Intent intent = new Intent(any, InstitutionShortcutPayActivity.class).putExtra("INTENT_INSTITUTION_ID", shop);
		Activity pay = Robolectric.buildActivity(InstitutionShortcutPayActivity.class, intent).setup().get();
		// The screen is only used after its ziha_type_rl row is shown.
		TestServer.until(() -> pay.findViewById(R.id.ziha_type_rl).isShown());
		((EditText) pay.findViewById(R.id.id_subject_name_ed)).setText("阅读私教课");
		return pay;
	}

	@Test
	public void aVoucherComesOffAndTheOrderIsChargedWhatTheScreenShows() throws Exception {
		Activity pay = open("13900000901", "s7");
		((EditText) pay.findViewById(R.id.et_input_price)).setText("500");
		// 鹏城英语角 takes 5% off (475.0) and has no first-order cut, so a voucher can be chosen.
		assertEquals("实付款:￥475.0", text(pay, R.id.amount_of_payment));
		pay.findViewById(R.id.select_voucher_rl).performClick();
		// The voucher screen is started for a result, so it is built from that intent, and its
		// result is passed back to the pay screen by hand.
		Intent pick = shadowOf(pay).getNextStartedActivityForResult().intent;
		Activity picker = Robolectric.buildActivity(ShortcutPayVoucherActivity.class, pick).setup().get();
		ListView list = picker.findViewById(R.id.listview);
		// More than three items must be listed before position 2 is clicked.
		TestServer.until(() -> list.getAdapter().getCount() > 3);
		list.performItemClick(null, 2, 2);
		picker.findViewById(R.id.tv_confirm).performClick();
		shadowOf(pay).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		String shown = text(pay, R.id.amount_of_payment).replace("实付款:￥", "");
		// Choosing a voucher must change the amount from the 475.0 shown before it.
		assertFalse(shown.equals("475.0"));

		pay.findViewById(R.id.id_select_later_btn).performClick();
		Activity order = Screens.next(pay);
		TestServer.until(() -> order.findViewById(R.id.order_info_ll).isShown());
		// The order's sum is the shown amount written with two decimals; for example, a shown
		// 465.0 must appear as ￥465.00.
		assertEquals("￥" + String.format("%.2f", Float.parseFloat(shown)), text(order, R.id.id_order_sum_of_money));
		// The server's copy of the order is fetched by its number to check that a voucher id and
		// the shop's discount text were stored.
		String held = TestServer.get(order, "order/detail/" + text(order, R.id.id_order_number));
		assertThat(held, containsString("\"coupon_id\":\"cp"));
		assertThat(held, containsString("闪付再减5%"));
	}

	@Test
	public void anInstallmentIsAppliedListedAndItsPeriodShown() throws Exception {
		Activity pay = open("13900000902", "s2");
		((EditText) pay.findViewById(R.id.et_input_price)).setText("1200");
		// Clicking next with 1200 typed opens the installment form.
		pay.findViewById(R.id.id_next_btn).performClick();
		FragmentActivity installment = (FragmentActivity) Screens.next(pay);
		((EditText) installment.findViewById(R.id.text_installment_name)).setText("张三");
		((EditText) installment.findViewById(R.id.text_installment_id_card)).setText("11010119900307x");
		installment.findViewById(R.id.text_btn_submit).performClick();
		// A 15-character ID ending in x must be rejected with the ID error toast before the
		// 18-digit number is tried.
		TestServer.until(() -> installment.getString(R.string.txt_id_error_hint).equals(ShadowToast.getTextOfLatestToast()));
		((EditText) installment.findViewById(R.id.text_installment_id_card)).setText("110101199003071234");
		installment.findViewById(R.id.text_btn_submit).performClick();
		// The period dialog appearing is taken as the application having been accepted.
		TestServer.until(() -> installment.getSupportFragmentManager().findFragmentByTag("PeriodizationDialog") != null);

		Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		assertThat(Screens.awaitText(orders, "阅读私教课"), containsString("1期金额"));
		Screens.tap(orders.getWindow().getDecorView(), "立即支付");
		Activity details = Screens.next(orders);
		assertEquals(InstallmentPaymentDetailsActivity.class, details.getClass());
		// The first period's amount must be ￥400.00, a third of the 1200 applied for.
		assertThat(Screens.awaitText(details, "1期金额："), containsString("￥400.00"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
