/*
 * Covers the order screens for new and seeded users. ordersOfNewUser registers a user, places two
 * unpaid course orders through CreateOrderRequest and opens the order list once it counts both.
 * The tests then cancel one order from its detail screen, cancel a payment and run the notify
 * service by hand, and file a refund for a paid order of a seeded account. Each outcome is checked
 * on the server.
 */
package com.alvovik.educationarea.ui.my;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.CreateOrderRequest;
import com.alvovik.educationarea.service.OrderNotifyService;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: its tabs, an order's detail, cancelling, paying and refunding an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the class; each test uses its own account, so orders do not mix.
		TestServer.start();
	}

	/** A new user with two unpaid course orders, placed through the app's order request; the list opened. */
	private static Activity ordersOfNewUser(String phone) throws Exception {
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestServer.newUser(any, phone);
		// Each request is awaited before the next one, with the number passed to the request also
		// passed to await.
		TestServer.Recorder handler = new TestServer.Recorder();
		// Course g4 at 1500 with coupon "0"; the second order below is g8 at 2500.
		new CreateOrderRequest(any, handler, ApiUrls.createOrderUrl, 1, "{\"_id\":\"g4\",\"order_type\":1,\"money\":\"1500\",\"coupon_id\":\"0\"}", false);
		handler.await(1);
		new CreateOrderRequest(any, handler, ApiUrls.createOrderUrl, 2, "{\"_id\":\"g8\",\"order_type\":1,\"money\":\"2500\",\"coupon_id\":\"0\"}", false);
		handler.await(2);
		Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		Screens.awaitText(orders, "全部订单(2)");
		return orders;
	}

	@Test
	public void theUnpaidTabListsWhatItCountsAndAnOrderIsCancelledFromItsDetail() throws Exception {
		Activity orders = ordersOfNewUser("13900000911");
		assertThat(Screens.texts(orders), containsString("[已支付(0)]"));
		assertThat(Screens.texts(orders), containsString("[待支付(2)]"));
		// This tab id is the one that lists the two unpaid orders.
		orders.findViewById(R.id.tab_refund_click_Layout).performClick();
		Screens.awaitText(orders, "小提琴基础班");
		assertThat(Screens.texts(orders), containsString("少儿国画入门"));

		((ListView) orders.findViewById(R.id.my_order_listview)).performItemClick(null, 1, 1);
		Activity detail = Screens.next(orders);
		// The cancel button is shown only once the order's detail has loaded.
		TestServer.until(() -> detail.findViewById(R.id.order_details_cancel_order_text).isShown());
		detail.findViewById(R.id.order_details_cancel_order_text).performClick();
		TestServer.until(detail::isFinishing);
		// After one of the two orders is cancelled, the server's totals must equal this array.
		assertThat(TestServer.get(detail, "order/list/1/10/0"), containsString("\"totals\":[1,0,1,0]"));
	}

	@Test
	public void alipayCancelsAndTheNotifiedOrderStaysUnpaid() throws Exception {
		Activity orders = ordersOfNewUser("13900000912");
		// The first pay button on the list opens the pay screen.
		Screens.tap(orders.getWindow().getDecorView(), "立即支付");
		Activity pay = Screens.next(orders);
		TestServer.until(() -> pay.findViewById(R.id.order_info_ll).isShown());
		pay.findViewById(R.id.id_zfb_btn).performClick();
		// The payment comes back cancelled, shown as the pay_cancel toast.
		TestServer.until(() -> pay.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
		Intent notify = shadowOf(pay).getNextStartedService();
		assertEquals(OrderNotifyService.class.getName(), notify.getComponent().getClassName());
		// The notify service is not run by itself here, so it is built from the captured intent
		// and given one start command.
		Robolectric.buildService(OrderNotifyService.class, notify).create().startCommand(0, 1);
		String no = ((android.widget.TextView) pay.findViewById(R.id.id_order_number)).getText().toString();
		// Polled until the server has recorded the cancel notification for the order shown on the
		// pay screen; the order's status must still be 1.
		TestServer.until(() -> TestServer.get(pay, "order/detail/" + no).contains("pay/alipay/cancel"));
		assertThat(TestServer.get(pay, "order/detail/" + no), containsString("\"status\":1,"));
	}

	@Test
	public void aPaidOrderIsRefundedWithAReason() throws Exception {
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestServer.login(any, "13800000000", "123456");
		Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		// The seeded account has a paid order for this course, and position 1 opens it.
		Screens.awaitText(orders, "剑桥少儿英语一级");
		((ListView) orders.findViewById(R.id.my_order_listview)).performItemClick(null, 1, 1);
		Activity detail = Screens.next(orders);
		TestServer.until(() -> detail.findViewById(R.id.refund_apply_btn).isShown());
		detail.findViewById(R.id.refund_apply_btn).performClick();
		Activity refund = Screens.next(detail);

		refund.findViewById(R.id.tv_refund_protocol).performClick();
		Activity protocol = Screens.next(refund);
		// The loaded URL is an asset URL; removing its prefix gives the asset path, which is read
		// to check that the protocol page exists and has its title.
		String url = shadowOf((WebView) protocol.findViewById(R.id.wv_refund_protocol)).getLastLoadedUrl();
		try (InputStream page = protocol.getAssets().open(url.substring("file:///android_asset/".length()))) {
			assertThat(new String(page.readAllBytes(), StandardCharsets.UTF_8), containsString("退款协议"));
		}

		refund.findViewById(R.id.tv_refund_reason_layout).performClick();
		// Running the main looper shows the reason dialog before its list is read.
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
		assertThat(Screens.texts(refund), containsString("时间安排不合适"));
		int[] fields = {R.id.edt_contact_username, R.id.edt_contact_number, R.id.edt_contact_email, R.id.edt_contact_address, R.id.edt_refund_desc};
		String[] values = {"小明妈妈", "13800000000", "xiaoming@example.com", "招商银行", "孩子周末有比赛"};
		// fields[i] receives values[i], so both arrays must keep the same length and order.
		for (int i = 0; i < fields.length; i++) {
			((EditText) refund.findViewById(fields[i])).setText(values[i]);
		}
		refund.findViewById(R.id.title_submit).performClick();
		TestServer.until(refund::isFinishing);
		// The refund screen reports result 1 on success, and the server must then hold status 8
		// with the typed description.
		assertEquals(1, shadowOf(refund).getResultCode());
		String held = TestServer.get(refund, "order/detail/E202501150001");
		assertThat(held, containsString("\"status\":8"));
		assertTrue(held, held.contains("孩子周末有比赛"));
	}
}
