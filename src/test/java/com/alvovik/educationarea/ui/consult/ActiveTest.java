/*
 * Opens the second page of the consult tab as the demo user and checks the activity detail screen
 * and the user's own activity list. applyAndCancelAsTheServerAgrees signs up and then off,
 * rebuilding the detail screen from the same intent after each click. This means the button label
 * and head count are read back from the server rather than from the screen that changed them.
 */
package com.alvovik.educationarea.ui.consult;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Activities on the consult tab: signing up and off on the detail, the user's own activities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActiveTest {
	private MainTabActivity main;

	@Before
	public void openTheActivitiesTab() throws Exception {
		Screens.login("13800000000", "123456");
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// The pager is only looked for once tab 1 is shown, so it is waited for before its page is
		// set to index 1.
		TestServer.until(() -> main.findViewById(R.id.viewpage_container) != null);
		((ViewPager) main.findViewById(R.id.viewpage_container)).setCurrentItem(1);
	}

	@Test
	public void applyAndCancelAsTheServerAgrees() throws Exception {
		Screens.tap(main.getWindow().getDecorView(), "少儿编程挑战赛");
		Activity detail = Screens.next(main);
		Screens.awaitText(detail, "立即报名");
		Screens.awaitText(detail, "12人");
		detail.findViewById(R.id.tv_sign_up).performClick();
		Screens.awaitText(detail, "取消报名");
		Activity again = Robolectric.buildActivity(ActiveDetailActivity.class, detail.getIntent()).setup().get();
		Screens.awaitText(again, "取消报名");
		// The count going from 12 to 13 on a rebuilt screen shows the sign-up was stored.
		Screens.awaitText(again, "13人");
		again.findViewById(R.id.tv_sign_up).performClick();
		Screens.awaitText(again, "立即报名");
		// A third screen built from the same intent shows that the cancel was stored too.
		Screens.awaitText(Robolectric.buildActivity(ActiveDetailActivity.class, detail.getIntent()).setup().get(), "立即报名");
	}

	@Test
	public void myActivities() throws Exception {
		main.findViewById(R.id.add).performClick();
		Activity mine = Screens.next(main);
		assertEquals(MyActiveActivity.class, mine.getClass());
		Screens.awaitText(mine, "亲子阅读分享会");
	}
}
