/*
 * Tests posting on the forum tab. The first test registers and logs in a new user and writes two
 * small JPEG files. It registers Pictures under MediaStore.AUTHORITY so media queries return those
 * files, then fills in tag, title and body and picks both pictures through the folder list and
 * grid. After submitting, it opens the post from a new main screen to count the stored images. The
 * second test goes through BbsCreateActivity's camera path three times and checks that each
 * capture gets its own path and that only successful ones add a picture.
 */
package com.alvovik.educationarea.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.util.AppConfig2;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Creating a post on the forum tab with two pictures from the photo picker, and taking pictures with the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BbsCreateTest {

	/** The phone's picture store, holding the two files. */
	public static class Pictures extends ContentProvider {
		/**
		 * Must be set before the first query, since query loops over it.
		 */
		static String[] paths;
		@Override public boolean onCreate() { return true; }
		/**
		 * Uri, projection, selection and sort order are all ignored. Every query answers one _data
		 * row per path, so the picker sees the same two files wherever it looks.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
			for (String path : paths) cursor.addRow(new Object[] {path});
			return cursor;
		}
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		/**
		 * Writes are refused: insert returns null, and delete and update report zero rows.
		 */
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void aPostWithTwoPicturesIsUploadedAndListed() throws Exception {
		TestServer.start();
		// A plain activity serves as the context for registering the account that is then logged
		// in.
		TestServer.register(Robolectric.buildActivity(Activity.class).setup().get(), "13910000004", "pass04");
		Screens.login("13910000004", "pass04");
		File camera = Files.createTempDirectory("camera").toFile();
		Pictures.paths = new String[] {new File(camera, "a.jpg").getPath(), new File(camera, "b.jpg").getPath()};
		// Each file is a real 64x48 RGB JPEG, so it decodes as an image.
		for (String path : Pictures.paths) ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
		// AppConfig2.imagePath is created and external storage reported mounted before any picture
		// is chosen or taken, in both tests.
		new File(AppConfig2.imagePath).mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Pictures());

		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		TabHost tabs = main.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(2);
		TestServer.until(() -> main.findViewById(R.id.bbs_create_btn) != null);
		main.findViewById(R.id.bbs_create_btn).performClick();
		Activity create = Screens.next(main);
		create.findViewById(R.id.bbs_create_tag_layout).performClick();
		Activity tags = Screens.next(create);
		Screens.tap(tags.getWindow().getDecorView(), tags.getString(R.string.bbs_tag_1));
		tags.findViewById(R.id.text_switch_grade).performClick();
		Screens.back(tags, create);
		((EditText) create.findViewById(R.id.bbs_create_edit_title_input)).setText("孩子的两幅画");
		((EditText) create.findViewById(R.id.bbs_create_edit_body_input)).setText("一幅水彩，一幅素描");

		((ViewGroup) create.findViewById(R.id.bbs_create_image_container)).getChildAt(0).findViewById(R.id.img).performClick();
		// The first child of the image container opens a dialog with library and camera buttons,
		// and the library path is taken.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_library).performClick();
		Activity folders = Screens.next(create);
		AdapterView<?> list = folders.findViewById(R.id.folder_list);
		TestServer.until(() -> list.getChildCount() > 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity picker = Screens.next(folders);
		GridView grid = picker.findViewById(R.id.gridview_main);
		// Waits for exactly two cells, one for each path the provider returns.
		TestServer.until(() -> grid.getChildCount() == 2);
		grid.getChildAt(0).findViewById(R.id.image_selected_image).performClick();
		grid.getChildAt(1).findViewById(R.id.image_selected_image).performClick();
		picker.findViewById(R.id.chat_send_btn).performClick();
		Screens.back(picker, folders);
		Screens.back(folders, create);
		// The right toolbar button submits the post, and finishing marks the end of the upload.
		create.findViewById(R.id.toolbar_base_right).performClick();
		TestServer.until(create::isFinishing);

		// A new main activity loads the list from the server again, so the post found here is the
		// stored one.
		MainTabActivity later = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Screens.settle();
		((TabHost) later.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		Screens.tap(later.getWindow().getDecorView(), "孩子的两幅画");
		Activity detail = Screens.next(later);
		Screens.awaitText(detail, "一幅水彩，一幅素描");
		// The first child of image_container holds one view per picture, so a count of two means
		// both pictures were stored.
		assertEquals(2, ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.image_container)).getChildAt(0)).getChildCount());
	}

	@Test
	public void eachCameraPhotoIsItsOwnFileAndACancelledOneAddsNone() throws Exception {
		new File(AppConfig2.imagePath).mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity create = Robolectric.buildActivity(BbsCreateActivity.class).setup().get();
		ViewGroup images = create.findViewById(R.id.bbs_create_image_container);
		List<String> photos = new ArrayList<>();
		// Two successes then one cancellation. Each round clicks the container's last child, the
		// add slot after any pictures.
		for (int result : new int[] {Activity.RESULT_OK, Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
			images.getChildAt(images.getChildCount() - 1).findViewById(R.id.img).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_paizhao).performClick();
			// The camera intent is captured but not run, and its EXTRA_OUTPUT uri gives the path
			// where the app expects the photo.
			Intent camera = shadowOf(create).getNextStartedActivity();
			photos.add(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			// For a success the test writes the JPEG at that path itself before delivering the
			// result.
			if (result == Activity.RESULT_OK) ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(photos.get(photos.size() - 1)));
			shadowOf(create).receiveResult(camera, result, null);
		}
		// Different paths mean a second photo cannot overwrite the first.
		assertNotEquals(photos.get(0), photos.get(1));
		// The cancelled capture's path was handed out but adds no picture, which leaves two
		// pictures and the add slot.
		assertEquals("two pictures and the add button", 3, images.getChildCount());
	}
}
