/*
 * Drives MainTabActivity against TestServer on one activity, step by step. It waits for the
 * fragment tagged versionDialog, checks the notes in its message and closes it with the negative
 * button. It then switches through all four tabs by index and waits for a known row of server text
 * on each. On the last tab it opens LoginActivity, submits a phone number and password, and waits
 * for the user's name on the main screen.
 */
package com.alvovik.educationarea.ui;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.startpage.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The four-tab main screen against the server stand-in, and its version check. A tall screen, so
 * that the list rows under each tab's header are laid out and drawn. Robolectric's TabHost shadow
 * puts the tab buttons outside the TabWidget, so the tabs are switched with setCurrentTab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainTabTest {

	@Test
	public void eachTabShowsTheServersRowsAndANewerVersionIsOffered() throws Exception {
		TestServer.start();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

		// The dialog appears only after the version answer comes back, so the test waits for the
		// fragment before reading its dialog.
		TestServer.until(() -> main.getSupportFragmentManager().findFragmentByTag("versionDialog") != null);
		AlertDialog update = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("versionDialog")).getDialog();
		assertTrue(update.isShowing());
		// The message must contain the newer version's notes as the server sent them.
		assertThat(((TextView) update.findViewById(android.R.id.message)).getText().toString(), containsString("新增课程搜索与筛选"));
		update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		TabHost tabs = main.findViewById(android.R.id.tabhost);
		assertThat(Screens.awaitText(main, "启明英语学校"), containsString("启明英语学校"));
		tabs.setCurrentTab(1);
		assertThat(Screens.awaitText(main, "教育部发布义务教育课程新方案"), containsString("教育部发布义务教育课程新方案"));
		tabs.setCurrentTab(2);
		assertThat(Screens.awaitText(main, "如何培养孩子的数学兴趣"), containsString("如何培养孩子的数学兴趣"));
		tabs.setCurrentTab(3);
		// The login row on the fourth tab may not be in the view tree at once, so the test waits
		// for it before clicking.
		TestServer.until(() -> main.findViewById(R.id.login_layout) != null);
		main.findViewById(R.id.login_layout).performClick();
		Activity login = Screens.next(main);
		assertEquals(LoginActivity.class, login.getClass());
		((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
		((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		// The logged-in name is looked for on main, so after login the main screen's tab has to
		// show it.
		assertThat(Screens.awaitText(main, "小明妈妈"), containsString("小明妈妈"));
	}
}
