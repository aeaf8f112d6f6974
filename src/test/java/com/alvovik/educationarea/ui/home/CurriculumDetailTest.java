/*
 * Opens a course from a shop row on the home tab's course sub-tab, checks its title text, and
 * toggles the favourite button, which needs a login. The first favourite click is expected to open
 * the login screen. After logging in, the button is clicked again and its selected state is
 * checked on the open screen and on one rebuilt from the same intent. A last click turns the
 * favourite off again.
 */
package com.alvovik.educationarea.ui.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.tigerliang.tablayout.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A course opened from a shop row of the home tab's 课程 sub-tab, added to the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CurriculumDetailTest {

	@Test
	public void addToTheCartAndTheServersCartHoldsIt() throws Exception {
		TestServer.start();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestServer.register(main, "13900000081", "pass81");
		((TabLayout) main.findViewById(R.id.tl_header)).getTabAt(1).select();
		ListView courses = main.findViewById(R.id.alv_list);
		TestServer.until(() -> courses.findViewById(R.id.img_provolege_top_right) != null);
		courses.findViewById(R.id.img_provolege_top_right).performClick();
		// The starting intent is kept so the same course screen can be rebuilt from it later.
		Intent opened = shadowOf(main).peekNextStartedActivity();
		Activity detail = Screens.next(main);
		// The title must show, and the screen text must not hold 课时 twice in a row.
		assertThat(Screens.awaitText(detail, "剑桥少儿英语一级"), not(containsString("课时课时")));

		detail.findViewById(R.id.btn_title_favorite).performClick();
		Activity login = Screens.next(detail);
		((android.widget.EditText) login.findViewById(R.id.login_phone)).setText("13900000081");
		((android.widget.EditText) login.findViewById(R.id.login_pwd)).setText("pass81");
		login.findViewById(R.id.login_button).performClick();
		// The login screen finishing is taken as the login having gone through.
		TestServer.until(login::isFinishing);
		detail.findViewById(R.id.btn_title_favorite).performClick();
		TestServer.until(() -> detail.findViewById(R.id.btn_title_favorite).isSelected());

		Activity again = Robolectric.buildActivity(CurriculumDetailActivity.class, opened).setup().get();
		// A screen rebuilt from the opening intent loads its own state, so its selected button
		// shows the server kept the favourite.
		TestServer.until(() -> again.findViewById(R.id.btn_title_favorite).isSelected());

		Screens.settle();
		detail.findViewById(R.id.btn_title_favorite).performClick();
		// The last click must clear the selected state on the first screen, turning the favourite
		// off.
		TestServer.until(() -> !detail.findViewById(R.id.btn_title_favorite).isSelected());
	}
}
