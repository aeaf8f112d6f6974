/*
 * Registers a new user, searches another seeded account on the friend search screen, sends a
 * friend request from the result card and checks the toast. A second search must then show the
 * request as waiting for approval. Both searches go through the search helper, which builds a
 * fresh search screen each time.
 */
package com.alvovik.educationarea.ui.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The friend search of the chat screens (another version's), started directly as before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FriendTest {

	/** Searches the account on SearchFriendActivity and returns the card it opens, once loaded. */
	private static Activity search(String account) throws Exception {
		// A new search screen on each call, so the second search reads the friend state again from
		// the server.
		SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
		((EditText) search.findViewById(R.id.searchInput)).setText(account);
		search.findViewById(R.id.search_button).performClick();
		Activity card = Screens.next(search);
		Screens.awaitText(card, "王同学");
		return card;
	}

	@Test
	public void aFriendFoundByPhoneIsAddedAndShownAsWaiting() throws Exception {
		TestServer.start();
		// A fresh account has no earlier request to the searched user, so the add button starts in
		// its initial state.
		TestServer.newUser(Robolectric.buildActivity(Activity.class).setup().get(), "13910000014");
		Activity card = search("13800000002");
		// The button is found by its label anywhere in the card's window.
		Screens.tap(card.getWindow().getDecorView(), "加为好友");
		TestServer.until(card::isFinishing);
		assertEquals("发送成功，等待验证", ShadowToast.getTextOfLatestToast());

		// The card reopened after the request must show the pending state on its button.
		TextView button = (TextView) search("13800000002").findViewById(R.id.friend_btn);
		assertEquals("等待验证", button.getText().toString());
	}
}
