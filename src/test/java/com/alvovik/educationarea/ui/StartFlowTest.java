/*
 * Follows a first launch from the launcher activity through GuideActivity, StartPageActivity and
 * the three choices in UserIdentityActivity to MainTabActivity. It then launches again within the
 * same test and expects MainTabActivity straight away, so something stored by the first pass must
 * decide the route. launch() finds the launcher activity through the package manager instead of
 * naming a class.
 */
package com.alvovik.educationarea.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.startpage.GuideActivity;
import com.alvovik.educationarea.ui.startpage.StartPageActivity;
import com.alvovik.educationarea.ui.startpage.UserIdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start, from the launcher through the guide and the identity choices, and a later one. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

	@Test
	public void firstStartGoesThroughGuideAndIdentityLaterStartGoesStraightToTheTabs() throws Exception {
		TestServer.start();
		Activity guide = Screens.next(launch());
		assertEquals(GuideActivity.class, guide.getClass());
		ViewPager pager = guide.findViewById(R.id.vp_guide_pager);
		// Jumps to the last guide page, where btn_start_taste is then clicked.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		guide.findViewById(R.id.btn_start_taste).performClick();

		Activity startPage = Screens.next(guide);
		assertEquals(StartPageActivity.class, startPage.getClass());
		Activity identity = Screens.next(startPage);
		assertEquals(UserIdentityActivity.class, identity.getClass());
		identity.findViewById(R.id.gender_option2_layout).performClick();
		// Each choice is followed by a wait for the next option, which is not in the view tree
		// right after the previous click.
		TestServer.until(() -> identity.findViewById(R.id.state_option3_layout) != null);
		identity.findViewById(R.id.state_option3_layout).performClick();
		TestServer.until(() -> identity.findViewById(R.id.age_option2_layout) != null);
		identity.findViewById(R.id.age_option2_layout).performClick();
		assertEquals(MainTabActivity.class, Screens.next(identity).getClass());

		assertEquals(MainTabActivity.class, Screens.next(launch()).getClass());
	}

	/** The manifest's launcher activity, started as the launcher starts it. */
	private static Activity launch() throws Exception {
		// getLaunchIntentForPackage returns the intent for the activity declared as launcher. Its
		// component's class is loaded and started with that same intent.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}
}
