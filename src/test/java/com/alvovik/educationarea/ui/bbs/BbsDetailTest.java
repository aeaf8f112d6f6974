/*
 * Each test starts from @Before: logged in, main screen on the forum tab, a post opened by tapping
 * its title, and an existing comment shown. again() builds a new BbsDetailActivity from the same
 * intent and waits for that comment, which loads the post afresh from the server. Each action is
 * therefore checked on the screen where it was made and again on a reloaded copy. The photo viewer
 * test builds its own intent for a post with pictures.
 */
package com.alvovik.educationarea.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.ui.activity.PhotoViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A post opened from the forum tab: commenting, replying to a comment, liking, relaying; its pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BbsDetailTest {
	private MainTabActivity main;
	private BbsDetailActivity detail;

	@Before
	public void openAPostFromTheForumTab() throws Exception {
		Screens.login("13800000001", "123456");
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		Screens.tap(main.getWindow().getDecorView(), "如何培养孩子的数学兴趣");
		detail = (BbsDetailActivity) Screens.next(main);
		Screens.awaitText(detail, "谢谢老师，今晚就试试！");
	}

	private BbsDetailActivity again() throws Exception {
		// Built from the first detail's intent, so it loads the same post, and waiting for the
		// known comment ensures loading has finished.
		BbsDetailActivity again = Robolectric.buildActivity(BbsDetailActivity.class, detail.getIntent()).setup().get();
		Screens.awaitText(again, "谢谢老师，今晚就试试！");
		return again;
	}

	private void send(String text) {
		((EditText) detail.findViewById(R.id.item_main_bbs_reply_input_layout_input)).setText(text);
		detail.findViewById(R.id.item_main_bbs_comm_reply_button).performClick();
	}

	@Test
	public void commentOnThePost() throws Exception {
		detail.findViewById(R.id.item_main_bbs_reply_button).performClick();
		send("欢迎大家补充更多游戏");
		Screens.awaitText(detail, "欢迎大家补充更多游戏");
		Screens.awaitText(again(), "欢迎大家补充更多游戏");
	}

	@Test
	public void replyToAComment() throws Exception {
		Screens.tap(detail.getWindow().getDecorView(), "谢谢老师，今晚就试试！");
		send("试过了记得反馈");
		Screens.awaitText(detail, "试过了记得反馈");
		BbsDetailActivity last = again();
		Screens.awaitText(last, "试过了记得反馈");
		// The reloaded screen must show the new reply quoting a comment whose author name starts
		// with 小明妈妈.
		assertTrue(quotes(last.getWindow().getDecorView(), "小明妈妈"));
	}

	/** Whether a shown comment quotes one by this author. */
	private static boolean quotes(View view, String name) {
		// isShown leaves out views inside hidden parents. The loop condition checks ViewGroup
		// first, so leaf views end the recursion.
		if (view.getId() == R.id.bbs_comment_item_reply_name && view.isShown() && ((TextView) view).getText().toString().startsWith(name)) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (quotes(((ViewGroup) view).getChildAt(i), name)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void likeAndUnlikeThePost() throws Exception {
		TextView likes = detail.findViewById(R.id.item_main_bbs_likes_count);
		// The count changes without waiting after a click, and each reload waits until the
		// server's count arrives.
		assertEquals("1", likes.getText().toString());
		detail.findViewById(R.id.item_main_bbs_likes_layout).performClick();
		assertEquals("2", likes.getText().toString());
		BbsDetailActivity again = again();
		TestServer.until(() -> "2".equals(((TextView) again.findViewById(R.id.item_main_bbs_likes_count)).getText().toString()));
		again.findViewById(R.id.item_main_bbs_likes_layout).performClick();
		assertEquals("1", ((TextView) again.findViewById(R.id.item_main_bbs_likes_count)).getText().toString());
		BbsDetailActivity last = again();
		TestServer.until(() -> "1".equals(((TextView) last.findViewById(R.id.item_main_bbs_likes_count)).getText().toString()));
	}

	@Test
	public void relayThePost() throws Exception {
		// The share button opens BbsRelayActivity. Its right button sends the relay text and
		// finishes the activity.
		detail.findViewById(R.id.detail_refresh_layout_base_share).performClick();
		Activity relay = Screens.next(detail);
		assertEquals(BbsRelayActivity.class, relay.getClass());
		((EditText) relay.findViewById(R.id.bbsRelay_content)).setText("转给班里的家长们");
		relay.findViewById(R.id.user_right_btn).performClick();
		TestServer.until(relay::isFinishing);
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		TestServer.until(() -> main.findViewById(R.id.my_posts_layout) != null);
		main.findViewById(R.id.my_posts_layout).performClick();
		Screens.awaitText(Screens.next(main), "转给班里的家长们");
	}

	@Test
	public void aPictureOpensThePhotoViewer() throws Exception {
		// Post p2 by u3 is built directly and passed under INTENT_STUDENT_BBS_DETAIL_KEY instead
		// of being tapped in the list.
		BbsObj post = new BbsObj("u3", "王同学");
		post.set_id("p2");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsDetailActivity.class).putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", post);
		BbsDetailActivity withPictures = Robolectric.buildActivity(BbsDetailActivity.class, intent).setup().get();
		Screens.awaitText(withPictures, "在美术班画的，大家觉得怎么样？");
		((ViewGroup) ((ViewGroup) withPictures.findViewById(R.id.image_container)).getChildAt(0)).getChildAt(1).performClick();
		// The click was on the second picture of the first row, so the viewer must open at index 1
		// of 2.
		Activity photos = Screens.next(withPictures);
		assertEquals(PhotoViewPagerActivity.class, photos.getClass());
		ViewPager pager = photos.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
	}
}
