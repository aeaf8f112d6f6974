/*
 * Drives the home tab of the main screen against the test server: the header layout and both
 * sub-tabs, pull-to-refresh and paging of the shop list, changing the city, the offer lists behind
 * the header's images, and the receiver the tab registers. Each test gets a new main screen from
 * openHome, which waits for a known shop name so every test begins on a loaded list. logIn and ids
 * are shared helpers: logIn completes a login the app has started or starts one itself. ids reads
 * each row's course id by reflection once the list has rows beyond its headers and footers.
 */
package com.alvovik.educationarea.ui.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.adapter.HomeItemAdapter;
import com.alvovik.educationarea.business.http.HttpClientHolder;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.ui.startpage.LoginActivity;
import com.alvovik.educationarea.widget.refreshview.OnXListViewListener;
import com.alvovik.educationarea.widget.refreshview.XListView;
import com.squareup.okhttp.Interceptor;
import com.tigerliang.tablayout.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home tab's two sub-tabs, its city choice and the offer lists its header opens, in 北京市. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest {
	private ActivityController<MainTabActivity> home;
	private MainTabActivity main;

	@Before
	public void openHome() throws Exception {
		TestServer.start();
		// The controller is kept alongside the activity so a test can drive later lifecycle steps,
		// such as destroy.
		main = (home = Robolectric.buildActivity(MainTabActivity.class).setup()).get();
		Screens.awaitText(main, "启明英语学校");
	}

	@Test
	public void closingTheAppReleasesTheHomeTabsIdentityReceiver() {
		Intent saved = new Intent("BROADCAST_USER_IDENTITY_SAVE_SUCESS");
		// The receiver must be present before destroy, or its absence afterwards would prove
		// nothing.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(saved));
		home.destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(saved));
	}

	@Test
	public void bothSubTabsListTheCitysRowsUnderAReadableHeader() throws Exception {
		View carousel = main.findViewById(R.id.vpr_header_institution_carousel);
		TestServer.until(() -> carousel.getHeight() > 0);
		// The carousel's height is 0.44 of its width, cut to an int; for example, a 1080 px wide
		// carousel must be 475 px high, since 1080 × 0.44 is 475.2.
		assertEquals((int) (carousel.getWidth() * 0.44f), carousel.getHeight());
		assertThat(Screens.texts(main), not(containsString("浦江数学思维")));
		View city = main.findViewById(R.id.rly_header_left), search = main.findViewById(R.id.rly_header_right_s);
		// The search button must start at or to the right of where the city button ends, so the
		// two do not overlap.
		assertTrue(search.getLeft() >= city.getRight());

		((TabLayout) main.findViewById(R.id.tl_header)).getTabAt(1).select();
		ListView courses = main.findViewById(R.id.alv_list);
		TestServer.until(() -> courses.findViewById(R.id.img_provolege_bottom_right) != null);
		assertTrue(courses.findViewById(R.id.img_provolege_bottom_right).hasOnClickListeners());
		// A shop with two courses still gets its row of four places.
		HomeItemAdapter rows = (HomeItemAdapter) ((HeaderViewListAdapter) courses.getAdapter()).getWrappedAdapter();
		// Starts at position 0 and stops at the first position with view type 1, the shop row
		// whose goods are trimmed next.
		int shop = 0;
		while (rows.getItemViewType(shop) != 1) shop++;
		// Drops the goods at indexes 2 and 3 straight from the adapter's data, leaving two; this
		// needs the shop to start with at least four goods, or subList throws. getView is then
		// called by hand with no recycled view, so the row is built from the trimmed list.
		rows.getDataList().get(shop).getGoods().subList(2, 4).clear();
		assertNotNull(rows.getView(shop, null, courses).findViewById(R.id.img_provolege_bottom_right));
		// Rechecked after the sub-tab switch and the rebuilt row, the header buttons must still
		// not overlap.
		assertTrue(search.getLeft() >= city.getRight());
		// The header title's text color must differ from the header background's color.
		assertNotEquals(((ColorDrawable) main.findViewById(R.id.rly_header).getBackground()).getColor(),
				((TextView) main.findViewById(R.id.txt_header_left_title)).getCurrentTextColor());
	}

	@Test
	public void aPullReloadsTheFirstPageAndTheFooterAsksForTheNext() throws Exception {
		XListView list = main.findViewById(R.id.lsv_list);
		List<String> asked = new CopyOnWriteArrayList<>();
		// Records each request's URL and passes the request on unchanged; a copy-on-write list is
		// used because the requests may be made on a thread other than the test's.
		Interceptor record = chain -> {
			asked.add(chain.request().urlString());
			return chain.proceed(chain.request());
		};
		// Added to the shared client, so it is removed in the finally block to stop later tests
		// from recording.
		HttpClientHolder.getInstace().interceptors().add(record);
		try {
			// A finger pulls the list's top down 500 px and lets go.
			long t = SystemClock.uptimeMillis();
			// Event i comes at t + 50·i ms with y = 100 + 100·i, so y runs 100, 200, …, 600 from
			// the down event to the up event.
			int[] pull = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
			for (int i = 0; i < pull.length; i++) {
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, pull[i], 100, 100 + i * 100, 0));
			}
			TextView time = list.findViewById(R.id.xlistview_header_time);
			// The refresh is taken as done once the header's time label shows its last-update
			// prefix.
			TestServer.until(() -> time.getText().toString().startsWith("上次更新时间："));
			assertEquals(1, asked.size());
			assertThat(asked.get(0), containsString("home/institutions/110100/10/0?"));
			// The pull made exactly one request, and two rows remain once header and footer views
			// are taken from the adapter count.
			assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

			// With fewer than 10 shops the footer is off; ask the listener the fragment set, as its footer would.
			Field listener = XListView.class.getDeclaredField("listViewListener");
			// The field is private to XListView, so it must be made accessible before it is read.
			listener.setAccessible(true);
			((OnXListViewListener) listener.get(list)).onLoadMore();
			TestServer.until(() -> ShadowToast.getTextOfLatestToast() != null);
			// The second request's path ends in 2 where the first ended in 0, matching the two
			// rows already listed.
			assertThat(asked.get(1), containsString("home/institutions/110100/10/2?"));
			assertEquals("没有更多机构了", ShadowToast.getTextOfLatestToast());
			assertThat(Screens.texts(main), containsString("启明英语学校"));
			// After the toast, the shop and the two listed rows are still there, so the empty page
			// did not clear the list.
			assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		} finally {
			HttpClientHolder.getInstace().interceptors().remove(record);
		}
	}

	@Test
	public void anotherCityChangesTheHomeRows() throws Exception {
		main.findViewById(R.id.rly_header_left).performClick();
		// The pick intent is peeked so the city screen's result can be handed back to main by hand
		// below.
		Intent pick = shadowOf(main).peekNextStartedActivity();
		Activity cities = Screens.next(main);
		ListView list = cities.findViewById(R.id.city_list);
		TestServer.until(() -> list.getChildCount() > 1);
		// Every visible row is scanned and the one showing 杭州市 is clicked; rows without a
		// city_area view are skipped by the null check.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = list.getChildAt(i).findViewById(R.id.city_area);
			if (name != null && name.getText().toString().equals("杭州市")) {
				list.getChildAt(i).performClick();
			}
		}
		// main gets the city screen's result code with no data intent, and the chosen city must
		// still show after it.
		shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), null);
		Screens.awaitText(main, "杭州市");
		// The shop awaited in openHome must then drop out, showing the rows reloaded for the new
		// city.
		TestServer.until(() -> !Screens.texts(main).contains("启明英语学校"));
	}

	@Test
	public void newCustomerAndSpecialOfferListsLeaveOutEachOthersCourses() throws Exception {
		// The first click is expected to start a login, which logIn completes; the second click,
		// now logged in, opens the list.
		main.findViewById(R.id.img_favourable_one).performClick();
		logIn(main, "13800000000");
		main.findViewById(R.id.img_favourable_one).performClick();
		assertEquals(List.of("g1", "g3"), ids(Screens.next(main), R.id.lsv_list));
		main.findViewById(R.id.img_favourable_two).performClick();
		assertEquals(List.of("g2"), ids(Screens.next(main), R.id.list));
	}

	@Test
	public void categoryCoverAndDiscountBoardListTheCitysCourses() throws Exception {
		((TabLayout) main.findViewById(R.id.tl_header)).getTabAt(1).select();
		ListView courses = main.findViewById(R.id.alv_list);
		// The category cover is waited for in the course list, which fills after the sub-tab
		// switch.
		TestServer.until(() -> courses.findViewById(R.id.iv_pic) != null);
		courses.findViewById(R.id.iv_pic).performClick();
		assertEquals(List.of("g1", "g2"), ids(Screens.next(main), R.id.listView));
		main.findViewById(R.id.img_favourable_four).performClick();
		Activity discount = Screens.next(main);
		// awaitText waits for one course, and the text it returns must also hold the other.
		assertThat(Screens.awaitText(discount, "儿童创意素描"), containsString("少儿英语口语精品班"));
	}

	/** Logs in on the login screen that the app has just started for a demo account. */
	static void logIn(Activity from, String phone) throws Exception {
		// If the app has already started a screen, it is taken as the login screen; otherwise one
		// is started here, so the helper also works when nothing asked for a login.
		if (shadowOf(from).peekNextStartedActivity() == null) from.startActivity(new Intent(from, LoginActivity.class));
		Activity login = Screens.next(from);
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		TestServer.until(login::isFinishing);
	}

	/** The course ids a list screen shows, once its answer is in. */
	private static List<String> ids(Activity screen, int list) throws Exception {
		ListView view = screen.findViewById(list);
		List<String> ids = new ArrayList<>();
		// Waits until the adapter has more items than header and footer views, that is, at least
		// one data row.
		TestServer.until(() -> view.getAdapter().getCount() > view.getHeaderViewsCount() + view.getFooterViewsCount());
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			Object row = view.getAdapter().getItem(i);
			// Null items are skipped; get_id is looked up by reflection on each row's own class,
			// so any row type with that method works.
			if (row != null) ids.add((String) row.getClass().getMethod("get_id").invoke(row));
		}
		return ids;
	}
}
