/*
 * Checks that the forum tab's post list depends on the tags a user saved. The seeded demo account
 * sees one set of posts, and a newly registered account that changes its tags through the
 * user-info screen sees the list change. forumTab builds a new main screen on each call and
 * switches to tab index 2, so login must come before it for the list to load for that user.
 */
package com.alvovik.educationarea.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TabHost;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.ui.my.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The forum tab: its list follows the tags the user saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BbsHomeTest {

	private static MainTabActivity forumTab() throws Exception {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		return main;
	}

	@Test
	public void theTabListsThePostsOfTheSavedTags() throws Exception {
		Screens.login("13800000000", "123456");
		MainTabActivity main = forumTab();
		// awaitText returns the screen's text once the first title shows, so the second title's
		// absence is checked on a loaded list.
		assertFalse(Screens.awaitText(main, "周末带娃去哪儿").contains("如何培养孩子的数学兴趣"));
	}

	@Test
	public void tagsChangedInBbsTagActivity() throws Exception {
		TestServer.start();
		// A new account is registered so that changing its tags leaves the demo account's tags as
		// the first test expects them.
		TestServer.register(Robolectric.buildActivity(Activity.class).setup().get(), "13910000001", "pass01");
		Screens.login("13910000001", "pass01");
		MainTabActivity main = forumTab();
		Screens.awaitText(main, "如何培养孩子的数学兴趣");
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(3);
		TestServer.until(() -> main.findViewById(R.id.userInfoLayout) != null);
		main.findViewById(R.id.userInfoLayout).performClick();
		Activity info = Screens.next(main);
		assertEquals(UserInfoActivity.class, info.getClass());
		info.findViewById(R.id.user_choosetag).performClick();
		Activity tags = Screens.next(info);
		Screens.tap(tags.getWindow().getDecorView(), tags.getString(R.string.bbs_tag_4));
		tags.findViewById(R.id.text_switch_grade).performClick();
		ShadowActivity shadowTags = shadowOf(tags);
		// Robolectric does not pass an activity result between screens by itself, so the result
		// the tag screen set is handed to the info screen by hand.
		shadowOf(info).receiveResult(tags.getIntent(), shadowTags.getResultCode(), shadowTags.getResultIntent());
		info.findViewById(R.id.btn_submit).performClick();
		// The info screen finishing is taken as the sign that the submit went through.
		TestServer.until(info::isFinishing);

		tabs.setCurrentTab(2);
		// The old post must vanish first, so the tab is known to have reloaded rather than still
		// showing the earlier list.
		TestServer.until(() -> !Screens.texts(main).contains("如何培养孩子的数学兴趣"));
		Screens.awaitText(main, "我的第一幅水彩画");
	}
}
