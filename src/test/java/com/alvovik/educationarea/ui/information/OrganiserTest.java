/*
 * Signs a seeded user in and opens an organiser's page from the information list. It checks the
 * organiser's intro and one activity row in the activity list. It then leaves a message from the
 * organiser's page and expects to find it in the organiser's comment list once the message screen
 * has finished.
 */
package com.alvovik.educationarea.ui.information;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An organiser's page of the information screens (another version's), opened from their list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrganiserTest {

	@Test
	public void theOrganisersActivitiesShowAndAMessageLeftThereIsListed() throws Exception {
		Screens.login("13800000000", "123456");

		InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
		// Tapping before the adapter has rows would find nothing to open, so the test waits for
		// the list to load.
		TestServer.until(() -> info.adapter.getCount() > 0);
		((ListView) info.findViewById(R.id.information_listview)).performItemClick(null, 2, 0);
		Activity organiser = Screens.next(info);
		Screens.awaitText(organiser, "十年少儿英语教学经验，外教小班授课。");
		organiser.findViewById(R.id.moreConsult_tag).performClick();
		// awaitText returns the screen's texts, each in brackets, so a whole activity row can be
		// matched as one string.
		String rows = Screens.awaitText(Screens.next(organiser), "人报名");
		assertThat(rows, containsString("[小升初英语讲座] [2026-01-02 至 2029-12-31] [北京市海淀区中关村大街27号] [42人报名]"));

		organiser.findViewById(R.id.infoIntro_comm).performClick();
		Activity message = Screens.next(organiser);
		((EditText) message.findViewById(R.id.content_editText)).setText("外教很耐心，孩子还想再来。");
		message.findViewById(R.id.btn_submit).performClick();
		// The message screen finishes only after submitting, so the comment list opened next
		// already holds the message.
		TestServer.until(message::isFinishing);
		organiser.findViewById(R.id.moreComm_tag).performClick();
		Screens.awaitText(Screens.next(organiser), "外教很耐心，孩子还想再来。");
	}
}
