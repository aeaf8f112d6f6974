/*
 * Checks the application's start-up under Robolectric. The first test reads the version fields and
 * the six cache directories that start-up leaves behind, and checks that a positive cache
 * timestamp was saved. The second runs CacheInitTask by hand with saved timestamps six and eight
 * days old. Both tests wait for TEMP_DIR before they touch any file.
 */
package com.alvovik.educationarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvovik.educationarea.sqlite.DbVersion;
import com.alvovik.educationarea.util.AppDirs;
import com.alvovik.educationarea.util.SharedPrefs;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's start-up work, as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
public class EduApplicationTest {

	/**
	 * Polls at most 100 times with 50 ms sleeps, so about 5 s. If the directory never appears it
	 * returns quietly and leaves the failure to the assertions that follow.
	 */
	private static void waitForDir(String dir) throws InterruptedException {
		for (int i = 0; i < 100 && !new File(dir).isDirectory(); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void firstStartReadsVersionAndMakesCacheDirs() throws Exception {
		// This is the application Robolectric built for the test; the cast fails if the manifest
		// names another class.
		EduApplication app = (EduApplication) RuntimeEnvironment.getApplication();
		assertEquals(1, EduApplication.versionCode);
		assertEquals(1, DbVersion.version);
		waitForDir(AppDirs.TEMP_DIR);
		for (String dir : new String[] {AppDirs.ROOT_DIR, AppDirs.IMAGE_DIR, AppDirs.VOICE_DIR,
				AppDirs.FILE_DIR, AppDirs.LOG_DIR, AppDirs.TEMP_DIR}) {
			assertTrue(dir, new File(dir).isDirectory());
		}
		assertTrue(SharedPrefs.getInstance(app).getLong("INTENT_CHACHE_TIME_LONG_KEY") > 0);
	}

	@Test
	public void cacheIsClearedOnlyAfterAWeek() throws Exception {
		EduApplication app = (EduApplication) RuntimeEnvironment.getApplication();
		waitForDir(AppDirs.TEMP_DIR);
		File cached = new File(AppDirs.IMAGE_DIR, "a.jpg");
		assertTrue(cached.createNewFile());

		// One day is 86,400,000 ms; the 24L keeps day and its 6× and 8× multiples long.
		long day = 24L * 3600 * 1000;
		// Six days is inside the week, so run() must keep the file.
		SharedPrefs.getInstance(app).saveLong("INTENT_CHACHE_TIME_LONG_KEY", System.currentTimeMillis() - 6 * day);
		new CacheInitTask(app).run();
		assertTrue(cached.exists());

		// Eight days is past the week. run() deletes the cached file, saves a fresh time (checked
		// to lie within the last day) and keeps IMAGE_DIR itself.
		SharedPrefs.getInstance(app).saveLong("INTENT_CHACHE_TIME_LONG_KEY", System.currentTimeMillis() - 8 * day);
		new CacheInitTask(app).run();
		assertFalse(cached.exists());
		assertTrue(SharedPrefs.getInstance(app).getLong("INTENT_CHACHE_TIME_LONG_KEY") > System.currentTimeMillis() - day);
		assertTrue(new File(AppDirs.IMAGE_DIR).isDirectory());
	}
}
