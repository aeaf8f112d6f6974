/*
 * Drives the home tab of MainTabActivity against TestServer, whose seeded institutions, courses
 * and comments the assertions rely on. Each test starts from a fresh home screen built in the
 * @Before method. Follow-up screens are reached through Screens.next, and asynchronous loads are
 * awaited with Screens.awaitText or TestServer.until rather than read once. openDetail opens an
 * institution's detail screen from the home list. `in` finds a view inside the detail fragment of
 * a given class, because the detail's intro, courses and comments live in separate fragments.
 */
package com.alvovik.educationarea.ui.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.model.ConsultCommObj;
import com.alvovik.educationarea.model.PopLocObj;
import com.alvovik.educationarea.ui.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Institutions from the home tab: a category's list, the detail's intro, courses by stage and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InstitutionTest {
	/**
	 * Rebuilt before every test, so no test sees another's navigation or popup state.
	 */
	private MainTabActivity main;

	@Before
	public void openHome() throws Exception {
		// The server must be running before setup, because setting up the activity starts the home
		// tab's requests.
		TestServer.start();
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Waiting for a seeded institution name ensures the home list is filled before any test
		// taps a row in it.
		Screens.awaitText(main, "启明英语学校");
	}

	@Test
	public void aHomeCategoryListsItsInstitutionsAndTheMenuBeginsWithAll() throws Exception {
		// Tapping a category in the header opens a list limited to that category, so the art
		// institution shows and the English school must not.
		Screens.tap(main.findViewById(R.id.vpr_header_institution_category), "美术");
		Activity list = Screens.next(main);
		assertThat(Screens.awaitText(list, "星空美术工作室"), not(containsString("启明英语学校")));

		list.findViewById(R.id.layout_classroom_category).performClick();
		// The menu is a popup window, so it is reached through the application shadow's latest
		// popup rather than the activity's views.
		ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_lst);
		// Row 0 is the all-categories entry, and its count of 2 covers both seeded institutions.
		assertEquals("全部分类", ((PopLocObj) menu.getAdapter().getItem(0)).getName());
		assertEquals(2, ((PopLocObj) menu.getAdapter().getItem(0)).getCount());
		// Position 1 is the first real category after the all-categories row; the list must switch
		// from the art institution to the English school.
		menu.performItemClick(null, 1, 1);
		// Polled because picking a category reloads the list asynchronously.
		TestServer.until(() -> Screens.texts(list).contains("启明英语学校") && !Screens.texts(list).contains("星空美术工作室"));
	}

	@Test
	public void detailShowsTheIntroCoursesByStageAndComments() throws Exception {
		FragmentActivity detail = openDetail("启明英语学校");
		View banner = in(detail, InstitutionIntroduceFragment.class, R.id.viewpager);
		// Width and height are zero until layout has run, so the ratio can only be checked after
		// this wait.
		TestServer.until(() -> banner.getHeight() > 0);
		// The banner is kept at half its width: a 720-pixel-wide banner must be 360 pixels high.
		assertEquals(banner.getWidth() / 2, banner.getHeight());

		detail.findViewById(R.id.tabCurriculumLayout).performClick();
		TextView total = in(detail, InstitutionCurriculumFragment.class, R.id.totalText);
		// With no stage chosen, all 2 of the school's courses are counted.
		TestServer.until(() -> total.getText().toString().contains("共2个"));
		in(detail, InstitutionCurriculumFragment.class, R.id.tabCategory1).performClick();
		// Each stage tab filters the same total text, so each wait checks the count for that stage
		// alone: 0 here, 1 for the third tab.
		TestServer.until(() -> total.getText().toString().contains("共0个"));
		in(detail, InstitutionCurriculumFragment.class, R.id.tabCategory3).performClick();
		TestServer.until(() -> total.getText().toString().contains("共1个"));
		assertThat(Screens.texts(detail), containsString("剑桥少儿英语一级"));

		detail.findViewById(R.id.tabCommLayout).performClick();
		Screens.awaitText(detail, "老师很耐心，孩子很喜欢上课。");
	}

	@Test
	public void aCommentWithStarsIsListedAfter() throws Exception {
		// Logs a seeded account in first, so the comment is posted under a signed-in user.
		HomeTest.logIn(main, "13800000002");
		FragmentActivity detail = openDetail("星空美术工作室");
		detail.findViewById(R.id.tabCommLayout).performClick();
		Screens.awaitText(detail, "课程内容丰富。");
		in(detail, InstitutionCommFragment.class, R.id.addCommentLayout).performClick();
		// Peeking leaves the intent queued for Screens.next, and keeps it so the result can be
		// handed back to the detail screen later.
		Intent started = shadowOf(detail).peekNextStartedActivity();
		Activity write = Screens.next(detail);
		View stars = write.findViewById(R.id.rating_bar);
		// The touch position depends on the rating bar's width, which is zero before layout.
		TestServer.until(() -> stars.getWidth() > 0);
		long t = SystemClock.uptimeMillis();
		// A touch at half the width, e.g. x=300 on a 600-pixel bar, is what the final assertion
		// expects to be stored as 3 stars.
		stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.5f, 1, 0));
		((EditText) write.findViewById(R.id.content)).setText("孩子画得越来越好了");
		// The header menu button submits the comment, and the screen finishes once the server
		// accepts it.
		write.findViewById(R.id.header_menu).performClick();
		TestServer.until(write::isFinishing);
		// Activities built by the test are not linked, so the writer's result code and intent are
		// forwarded by hand; the detail then reloads and shows the new comment.
		shadowOf(detail).receiveResult(started, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		Screens.awaitText(detail, "孩子画得越来越好了");

		// A freshly opened detail reads the comments from the server, proving the comment was
		// saved and not only shown locally.
		FragmentActivity again = openDetail("星空美术工作室");
		again.findViewById(R.id.tabCommLayout).performClick();
		Screens.awaitText(again, "孩子画得越来越好了");
		ListView comments = in(again, InstitutionCommFragment.class, R.id.listView);
		ConsultCommObj mine = null;
		// Items that are not ConsultCommObj are skipped; the last one whose text matches is kept.
		for (int i = 0; i < comments.getAdapter().getCount(); i++)
			if (comments.getAdapter().getItem(i) instanceof ConsultCommObj && ((ConsultCommObj) comments.getAdapter().getItem(i)).getComment().equals("孩子画得越来越好了"))
				mine = (ConsultCommObj) comments.getAdapter().getItem(i);
		// If no row matched, mine is null and the test fails with a NullPointerException here.
		assertEquals(3f, mine.getStar(), 0f);
	}

	/** Opens an institution from the home tab's list, as a tap on its row does. */
	private FragmentActivity openDetail(String name) throws Exception {
		// Taps the row showing that name, then returns the detail activity the tap started.
		Screens.tap(main.findViewById(R.id.lsv_list), name);
		return (FragmentActivity) Screens.next(main);
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T in(FragmentActivity activity, Class<?> type, int id) {
		// Returns a view from the first attached fragment of the given class, or null if none is
		// attached; the unchecked cast means a wrong T fails at the caller with a
		// ClassCastException.
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f)) return (T) f.getView().findViewById(id);
		return null;
	}
}
