/*
 * Follows the identity choice from the home tab to the server. A registered, signed-in user opens
 * UserIdentityActivity and picks gender, state and age, and the test then runs the started
 * AsyncStatusService itself. A fresh LoginRequest reads the profile back to confirm it was stored.
 * The server is started inside the test, since the class has no @BeforeClass.
 */
package com.alvovik.educationarea.ui.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.Screens;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.api.LoginRequest;
import com.alvovik.educationarea.business.request.LoginReq;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.service.AsyncStatusService;
import com.alvovik.educationarea.ui.MainTabActivity;
import com.alvovik.educationarea.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The identity choice from the home tab's identity button: the service stores it on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class IdentityTest {

	@Test
	public void theChoiceIsStoredOnTheServer() throws Exception {
		TestServer.start();
		Activity any = Robolectric.buildActivity(Activity.class).setup().get();
		TestServer.register(any, "13910000003", "pass03");
		Screens.login("13910000003", "pass03");
		// Clearing the started services here means the search below can only find services started
		// from this point on.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
		// The identity button is waited for before it is clicked, since it is not looked up until
		// after the tab switch.
		TestServer.until(() -> main.findViewById(R.id.img_identity) != null);
		main.findViewById(R.id.img_identity).performClick();
		Activity identity = Screens.next(main);
		assertEquals(UserIdentityActivity.class, identity.getClass());
		identity.findViewById(R.id.gender_option2_layout).performClick();
		// Each next option is waited for before it is clicked, so the state and age choices are
		// only looked for after the pick before them.
		TestServer.until(() -> identity.findViewById(R.id.state_option3_layout) != null);
		identity.findViewById(R.id.state_option3_layout).performClick();
		TestServer.until(() -> identity.findViewById(R.id.age_option2_layout) != null);
		identity.findViewById(R.id.age_option2_layout).performClick();

		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
				.filter(i -> AsyncStatusService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
		// Robolectric records a started service without running it, so the test builds the
		// AsyncStatusService from the captured intent and calls handleIntent itself.
		Robolectric.buildIntentService(AsyncStatusService.class, service).create().handleIntent();
		TestServer.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "BROADCAST_USER_IDENTITY_SAVE_SUCESS".equals(i.getAction())));

		TestServer.Recorder handler = new TestServer.Recorder();
		new LoginRequest(any, handler, new LoginReq(0, 0, 0, "13910000003", StringUtils.MD5("pass03")), true, 1);
		UserInfoResp user = (UserInfoResp) handler.await(1).obj;
		// A profile status of 1 and positive age, gender and family fields show that all three
		// choices reached the server.
		assertEquals(1, user.getProfile_status());
		assertTrue(user.getProfile_age() > 0 && user.getProfile_gender() > 0 && user.getProfile_family() > 0);
	}
}
