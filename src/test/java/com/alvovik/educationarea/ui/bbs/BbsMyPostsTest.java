/*
 * Covers the user's own post list and the post search. deleteOneOfMyPosts registers a new account
 * and creates two posts through the request class before the main screen exists, so the list
 * opened from the My tab holds exactly those two. It deletes one with a long press and checks it
 * is gone from the open list and from a reopened one. aSearchRowOpensItsPost types a keyword as
 * the demo user and opens the matching row.
 */
package com.alvovik.educationarea.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.BbsCreateRequest;
import com.alvovik.educationarea.business.request.BbsCreateReq;
import com.alvovik.educationarea.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The user's own posts (from the My tab) and the post search: deleting one, opening a found one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BbsMyPostsTest {

	@Test
	public void deleteOneOfMyPosts() throws Exception {
		TestServer.start();
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestServer.register(any, "13910000002", "pass02");
		Screens.login("13910000002", "pass02");
		// Both requests report to one Recorder, and each is awaited before going on, so both posts
		// exist before the list is opened.
		TestServer.Recorder created = new TestServer.Recorder();
		new BbsCreateRequest(any, created, ApiUrls.createPostUrl, 1, new BbsCreateReq("留下的帖子", "0", "1", "这条留着", ""), false);
		created.await(1);
		new BbsCreateRequest(any, created, ApiUrls.createPostUrl, 2, new BbsCreateReq("旧帖子", "0", "1", "要删掉的帖子", ""), false);
		created.await(2);

		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		TestServer.until(() -> main.findViewById(R.id.my_posts_layout) != null);
		main.findViewById(R.id.my_posts_layout).performClick();
		BbsMyPostsActivity posts = (BbsMyPostsActivity) Screens.next(main);
		Screens.awaitText(posts, "旧帖子");
		ListView list = posts.findViewById(R.id.studentBbs_listView);
		// Row order is not assumed; the list row sits one past the adapter index, so if the
		// adapter's item 0 is the post to delete its row is 1, and otherwise the post is item 1 at
		// row 2.
		int row = posts.adapter.getDataList().get(0).getTitle().equals("旧帖子") ? 1 : 2;
		// The long-click listener is called directly with the row's view, position and id, as a
		// long press on that row would call it.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
		TestServer.until(() -> ShadowDialog.getLatestDialog() != null);
		// button1 is the dialog's positive button, which confirms the delete.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		TestServer.until(() -> !Screens.texts(posts).contains("旧帖子"));
		main.findViewById(R.id.my_posts_layout).performClick();
		// Reopening from the My tab reloads the list, so the deleted post's absence is read from
		// the server, and the kept post shows the list has loaded.
		assertFalse(Screens.awaitText(Screens.next(main), "留下的帖子").contains("旧帖子"));
	}

	@Test
	public void aSearchRowOpensItsPost() throws Exception {
		Screens.login("13800000000", "123456");
		BbsSearchActivity search = Robolectric.buildActivity(BbsSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edit_keyWord)).setText("水彩");
		Screens.tap(search.getWindow().getDecorView(), "我的第一幅水彩画");
		Activity detail = Screens.next(search);
		assertEquals(BbsDetailActivity.class, detail.getClass());
		Screens.awaitText(detail, "在美术班画的，大家觉得怎么样？");
	}
}
