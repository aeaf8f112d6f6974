/*
 * Checks the search screen opened from the home header. Two keywords are typed in turn on the same
 * search screen. For each keyword, the course results and the institution results are opened, and
 * each list must contain that keyword's matches and leave out the other keyword's items.
 */
package com.alvovik.educationarea.ui.home;

import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import android.app.Activity;
import android.widget.EditText;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home header's search: a keyword's courses and institutions in the city. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void aKeywordFindsItsCoursesAndInstitutionsAnotherKeywordOthers() throws Exception {
		TestServer.start();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The header's right-hand button is what opens the search screen.
		main.findViewById(R.id.rly_header_right_s).performClick();
		Activity search = Screens.next(main);
		((EditText) search.findViewById(R.id.searchInput)).setText("英语");
		// Each entry button starts a results screen for the current text, so the test can change
		// the text and tap again on the same search screen.
		search.findViewById(R.id.entry_curriculum).performClick();
		assertThat(Screens.awaitText(Screens.next(search), "剑桥少儿英语一级"),
				allOf(containsString("少儿英语口语精品班"), containsString("24课时"), not(containsString("课时课时")), not(containsString("儿童创意素描"))));
		search.findViewById(R.id.entry_institution).performClick();
		assertThat(Screens.awaitText(Screens.next(search), "启明英语学校"), not(containsString("星空美术工作室")));

		((EditText) search.findViewById(R.id.searchInput)).setText("素描");
		search.findViewById(R.id.entry_curriculum).performClick();
		assertThat(Screens.awaitText(Screens.next(search), "儿童创意素描"), not(containsString("剑桥少儿英语一级")));
		search.findViewById(R.id.entry_institution).performClick();
		assertThat(Screens.awaitText(Screens.next(search), "星空美术工作室"), not(containsString("启明英语学校")));
	}
}
