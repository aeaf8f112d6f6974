/*
 * Opens the My tab on the main screen. One test checks the order counts per state for a seeded
 * account. The other changes a new user's nickname through the info and edit screens, forwarding
 * each result by hand, and checks both the tab and the server. myTab builds the main screen and
 * switches to the My tab after things settle.
 */
package com.alvovik.educationarea.ui.my;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.util.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The My tab: the order counts and the user's own info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyHomeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the class; each test signs in its own account.
		TestServer.start();
	}

	private static MainTabActivity myTab() throws InterruptedException {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Settling first lets the main screen finish its startup work before the tab switch.
		Screens.settle();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		return main;
	}

	@Test
	public void theCountsPerStateComeFromTheServersOrders() throws Exception {
		TestServer.login(Robolectric.buildActivity(Activity.class).setup().get(), "13800000003", "123456");
		MainTabActivity main = myTab();
		// 13800000003 has one unpaid order, one in refund and two paid.
		String texts = Screens.awaitText(main, "已完成(2)");
		assertThat(texts, containsString("[待支付(1)]"));
		assertThat(texts, containsString("[处理中(1)]"));
	}

	@Test
	public void aNewNicknameIsSavedOnTheServerAndShownOnTheTab() throws Exception {
		TestServer.newUser(Robolectric.buildActivity(Activity.class).setup().get(), "13900000921");
		MainTabActivity main = myTab();
		// The default nickname ends with the last four digits of the phone number used.
		Screens.awaitText(main, "用户0921");
		main.findViewById(R.id.userInfoLayout).performClick();
		// The click starts the info screen for a result; its intent is reused both to build the
		// screen and to deliver the result to the main screen.
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
		info.findViewById(R.id.user_nickname).performClick();
		Activity edit = Screens.next(info);
		((EditText) edit.findViewById(R.id.content_editText)).setText("乐乐妈妈");
		// Going back returns the edited text as a result, which is forwarded to the info screen by
		// hand because the activities are not linked.
		edit.findViewById(R.id.tv_back).performClick();
		shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		info.findViewById(R.id.btn_submit).performClick();
		TestServer.until(info::isFinishing);
		// The main screen only needs the result code to reload the user, so no data is passed.
		shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), null);
		Screens.awaitText(main, "乐乐妈妈");
		String userId = AppPreferences.getInstance(main).getString("USER_ID");
		// Posts by the user carry its name, so the server's copy of the new nickname is checked
		// through them.
		assertThat(TestServer.get(main, "bbs/posts/" + userId + "/1/0"), containsString("\"name\":\"乐乐妈妈\""));
	}
}
