/*
 * Starts the about screen and taps the version row, which asks the server for updates. The offered
 * dialog must show the new version's notes. Confirming it starts DownloadService, which the test
 * runs by hand. The service must then start an install activity whose file holds the served
 * package content.
 */
package com.alvovik.educationarea.ui.mine;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.service.DownloadService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 检查更新: the update dialog of a newer version, and its download to a file. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void aNewerVersionIsOfferedAndDownloadedToAFile() throws Exception {
		TestServer.start();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.versionLayout).performClick();
		// The update dialog appears only after the server answers, as a dialog fragment under this
		// tag.
		TestServer.until(() -> about.getSupportFragmentManager().findFragmentByTag("loginDialog") != null);
		AlertDialog update = (AlertDialog) ((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("loginDialog")).getDialog();
		assertThat(((TextView) update.findViewById(android.R.id.message)).getText().toString(), containsString("订单页面支持优惠券抵扣"));
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the button's work finish so the service start is recorded.
		shadowOf(Looper.getMainLooper()).idle();

		Intent download = shadowOf(about).getNextStartedService();
		assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
		// Started services are not run by themselves here, so the test builds the service from the
		// captured intent and delivers one start command.
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		Intent[] install = new Intent[1];
		// A one-element array lets the lambda keep the intent it polled; the install activity is
		// started only after the download completes.
		TestServer.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The data URI's path is the downloaded file, read back as UTF-8 to compare with what the
		// server served.
		String apk = new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "UTF-8");
		assertThat(apk, containsString("1.1.0 版安装包"));
	}
}
