/*
 * Checks three things for a new user: the home screen shows a voucher push dialog, its voucher
 * view opens VoucherActivity listing the new-user pack, and the server answer for
 * coupon/new-user/0 holds a status of 0. The h2000dp qualifier gives the Robolectric screen a
 * height of 2000dp.
 */
package com.alvovik.educationarea.ui.my;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.ui.home.HomeFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Vouchers: the home screen's push dialog hands a new user the new-user pack, VoucherActivity lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VoucherTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	@Test
	public void thePushDialogTakesTheNewUserCouponsAndTheyAreListed() throws Exception {
		TestServer.newUser(Robolectric.buildActivity(Activity.class).setup().get(), "13900000941");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// A one-element array lets the polling lambda hand the dialog it finds back to the test.
		DialogFragment[] push = new DialogFragment[1];
		TestServer.until(() -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				if (f instanceof HomeFragment) {
					push[0] = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("voucherPushDialog");
				}
			}
			// Both checks are needed: the fragment is looked up by tag in HomeFragment's child
			// manager, and getDialog() is null until the dialog fragment has built its dialog, so
			// clicking earlier would fail.
			return push[0] != null && push[0].getDialog() != null;
		});
		push[0].getDialog().findViewById(R.id.voucher).performClick();
		Activity vouchers = Screens.next(main);
		assertEquals(VoucherActivity.class, vouchers.getClass());
		assertThat(Screens.awaitText(vouchers, "新人专享券"), containsString("新人立减券"));
		// Checks the raw server answer, not just what the screen shows.
		assertThat(TestServer.get(vouchers, "coupon/new-user/0"), containsString("\"status\":0"));
	}
}
