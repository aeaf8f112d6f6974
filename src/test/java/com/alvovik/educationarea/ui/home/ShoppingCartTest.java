/*
 * Adds two courses to a new user's cart from their detail screens. It then opens the cart and
 * deletes both rows through the long-press dialog. After each deletion, both the cart screen and
 * the server's cart list must agree on what remains, and at the end the server's list must be
 * empty.
 */
package com.alvovik.educationarea.ui.home;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.model.CurriculumObj;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The cart: courses added from their detail screens, listed, and deleted one by one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShoppingCartTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the class; the single test isolates its data by registering a new user.
		TestServer.start();
	}

	@Test
	public void twoCoursesAddedListedAndDeleted() throws Exception {
		// A bare activity serves only as a Context for the server helpers and the detail intents.
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestServer.newUser(any, "13900000931");
		for (String id : new String[] {"g1", "g4"}) {
			// Each detail screen loads the course whose id is carried in the CurriculumObj extra.
			Intent intent = new Intent(any, CurriculumDetailActivity.class).putExtra("INTENT_CURRICULUM_OBJ", new CurriculumObj(id));
			Activity detail = Robolectric.buildActivity(CurriculumDetailActivity.class, intent).setup().get();
			Screens.awaitText(detail, id.equals("g1") ? "少儿英语口语精品班" : "少儿国画入门");
			detail.findViewById(R.id.btn_title_favorite).performClick();
			// The button turns selected once the add has taken effect, so the next course is added
			// only after the first.
			TestServer.until(() -> detail.findViewById(R.id.btn_title_favorite).isSelected());
		}

		Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
		Screens.awaitText(cart, "少儿国画入门");
		assertThat(Screens.texts(cart), containsString("少儿英语口语精品班"));
		ListView list = cart.findViewById(R.id.listView);
		// left is the number of courses expected after this pass's deletion: 1, then 0.
		for (int left = 1; left >= 0; left--) {
			// Reads the title at position 1, the same position long-pressed below, so the checks
			// target the row actually removed.
			String first = ((CurriculumObj) list.getAdapter().getItem(1)).getTitle();
			list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
			// Running the main looper lets the confirmation dialog appear before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			final int count = left;
			// The server's response splits on "_id" into one piece more than its items, so one
			// remaining course gives 2 pieces and none gives 1.
			TestServer.until(() -> !Screens.texts(cart).contains(first) && TestServer.get(cart, "cart/list/10/0").split("\"_id\"").length == count + 1);
			assertThat(Screens.texts(cart), not(containsString(first)));
		}
		assertThat(TestServer.get(cart, "cart/list/10/0"), containsString("\"success\":[]"));
	}
}
