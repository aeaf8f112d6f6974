/*
 * Checks news on the consult tab as the demo user: opening an article from the list and its share
 * dialog, commenting, and liking. open builds a detail screen for one article id with a NewsObj
 * under the intent key. This lets each test reach a known article directly and reopen it to read
 * back what the server kept. Comments and likes are checked on a fresh screen, not only on the one
 * that was clicked.
 */
package com.alvovik.educationarea.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.model.NewsObj;
import com.alvovik.educationarea.ui.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** News on the consult tab: the list, an article with its comments, commenting, liking, sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsTest {

	@Before
	public void login() throws Exception {
		Screens.login("13800000000", "123456");
	}

	/**
	 * Each call builds a new screen, so what it shows comes from a new load rather than from an
	 * earlier screen's state.
	 */
	private static NewsDetailActivity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("INTENT_ACTIVE_DETAIL_KEY", new NewsObj(id));
		return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
	}

	@Test
	public void theTabsListOpensAnArticleThatShares() throws Exception {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		Screens.tap(main.getWindow().getDecorView(), "寒假如何科学安排孩子的学习时间");
		Activity detail = Screens.next(main);
		// The article is taken as loaded once its read-count label shows.
		Screens.awaitText(detail, "阅读");
		detail.findViewById(R.id.add).performClick();
		// The share dialog is a fragment added under the tag sharedDialog; it is found by tag, and
		// then its dialog is checked to be showing.
		TestServer.until(() -> ((NewsDetailActivity) detail).getSupportFragmentManager().findFragmentByTag("sharedDialog") != null);
		assertTrue(((DialogFragment) ((NewsDetailActivity) detail).getSupportFragmentManager().findFragmentByTag("sharedDialog")).getDialog().isShowing());
	}

	@Test
	public void aCommentIsListedAfter() throws Exception {
		NewsDetailActivity detail = open("n1");
		// An existing comment is awaited first so the send happens on a loaded article.
		Screens.awaitText(detail, "期待新课程落地。");
		((EditText) detail.findViewById(R.id.input_edit_text)).setText("课时比例写得很清楚");
		detail.findViewById(R.id.send_button).performClick();
		Screens.awaitText(detail, "课时比例写得很清楚");
		Screens.awaitText(open("n1"), "课时比例写得很清楚");
	}

	@Test
	public void likeAndUnlike() throws Exception {
		NewsDetailActivity detail = open("n2");
		Screens.awaitText(detail, "阅读");
		TextView likes = detail.findViewById(R.id.like_count_text);
		// Article n2 starts with no likes, so the first click must take it from 0 to 1 and the
		// second click back to 0.
		assertEquals("0", likes.getText().toString());
		detail.findViewById(R.id.like_button_layout).performClick();
		TestServer.until(() -> likes.getText().toString().equals("1"));
		NewsDetailActivity again = open("n2");
		Screens.awaitText(again, "阅读");
		assertEquals("1", ((TextView) again.findViewById(R.id.like_count_text)).getText().toString());
		again.findViewById(R.id.like_button_layout).performClick();
		TestServer.until(() -> ((TextView) again.findViewById(R.id.like_count_text)).getText().toString().equals("0"));
		// A third screen shows the unlike was stored and not only drawn.
		NewsDetailActivity last = open("n2");
		Screens.awaitText(last, "阅读");
		assertEquals("0", ((TextView) last.findViewById(R.id.like_count_text)).getText().toString());
	}
}
