/*
 * Signs in a seeded user, opens the user info screen and checks that the level shown is the
 * account's level.
 */
package com.alvovik.educationarea.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ui/mine's user info (another version's screen), started directly after login as before. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UserInfoTest {

	@Test
	public void theSignedInUsersLevelShows() throws Exception {
		Screens.login("13800000001", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		// Read right after setup without waiting, so the test relies on the level being shown by
		// the time setup returns.
		assertEquals("5级", ((TextView) info.findViewById(R.id.tvLevel)).getText().toString());
	}
}
