/*
 * Logs in as a demo account, opens the My tab of the main screen and checks the fan and follow
 * lists and the follow button on a fan's page. The @Before step leaves main on tab index 3 with
 * its fans row shown, and both tests start from that row. The second test changes what the server
 * holds, so the follow list is reopened after each toggle to read the server's state, not just the
 * button's.
 */
package com.alvovik.educationarea.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowDialog;

/** The user's fans and follows from the My tab, and a fan's page, where the user follows and unfollows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BbsFansTest {
	/**
	 * Built fresh for each test by openTheMyTab, so the two tests share no screen state.
	 */
	private MainTabActivity main;

	@Before
	public void openTheMyTab() throws Exception {
		Screens.login("13800000000", "123456");
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		// The My tab's content is only looked for after the tab switch, so the fans row is waited
		// for before any test clicks it.
		TestServer.until(() -> main.findViewById(R.id.fans_layout) != null);
	}

	@Test
	public void ownFansAndFollows() throws Exception {
		main.findViewById(R.id.fans_layout).performClick();
		Screens.awaitText(Screens.next(main), "王同学");
		main.findViewById(R.id.focus_layout).performClick();
		Screens.awaitText(Screens.next(main), "李老师");
	}

	@Test
	public void aFansPageFollowsAndUnfollows() throws Exception {
		main.findViewById(R.id.fans_layout).performClick();
		Activity fans = Screens.next(main);
		Screens.tap(fans.getWindow().getDecorView(), "王同学");
		Activity friend = Screens.next(fans);
		assertEquals(BbsFriendInfoActivity.class, friend.getClass());
		Screens.awaitText(friend, "喜欢画画和编程");
		friend.findViewById(R.id.bbs_task_focus_btn).performClick();
		// The button's selected state is what the test takes as followed; the click's answer comes
		// back later, so the state is polled rather than asserted at once.
		TestServer.until(() -> friend.findViewById(R.id.bbs_task_focus_btn).isSelected());
		main.findViewById(R.id.focus_layout).performClick();
		Screens.awaitText(Screens.next(main), "王同学");

		friend.findViewById(R.id.bbs_task_focus_btn).performClick();
		// A click on an already followed fan asks first in a dialog; button1 is the dialog's
		// positive button, which confirms the unfollow.
		TestServer.until(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		TestServer.until(() -> !friend.findViewById(R.id.bbs_task_focus_btn).isSelected());
		main.findViewById(R.id.focus_layout).performClick();
		// The list is awaited by another entry that stays in it, so an empty or unloaded list
		// cannot pass the check that the fan is gone.
		assertFalse(Screens.awaitText(Screens.next(main), "李老师").contains("王同学"));
	}
}
