/*
 * Checks how BaseRequest sorts replies into handler messages, using LoginRequest and PlainRequest
 * against TestServer. A Recorder keeps every message so a test can look for one what value. A good
 * login yields the parsed user under the caller's what. A wrong password yields the server's own
 * text under CODE_ERROR. A refused token yields the code403_desc string under CODE_FORBIDDEN. A
 * body that is not JSON yields data_error under CODE_ERROR.
 */
package com.alvovik.educationarea.business.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Message;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.TestServer;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.ServerConfig;
import com.alvovik.educationarea.business.request.LoginReq;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.StringUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseRequest's dispatch, through the app's own request classes against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
	}

	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh activity and an empty
	 * recorder.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final TestServer.Recorder handler = new TestServer.Recorder();

	@Test
	public void loginWithTheRightPasswordAnswersTheUser() throws Exception {
		new LoginRequest(activity, handler, new LoginReq(0, 0, 0, "13800000001", StringUtils.MD5("123456")), true, 1);
		UserInfoResp user = (UserInfoResp) handler.await(1).obj;
		assertEquals("李老师", user.getName());
		assertFalse(user.getToken().isEmpty());
		// The first message recorded carries what 0, ahead of the what-1 answer awaited above.
		assertEquals(0, handler.messages.get(0).what);
	}

	@Test
	public void anErrorCodeHandsOnTheServersMessage() throws Exception {
		new LoginRequest(activity, handler, new LoginReq(0, 0, 0, "13800000001", StringUtils.MD5("654321")), true, 1);
		assertEquals("手机号或密码错误", handler.await(BaseRequest.CODE_ERROR).obj);
	}

	@Test
	public void aTokenTheServerRefusesIsForbidden() throws Exception {
		// These are saved credentials the server does not know, so the order-count request is
		// refused.
		AppPreferences.getInstance(activity).save("USER_ID", "u1");
		AppPreferences.getInstance(activity).save("USER_TOKEN", "stale");
		new PlainRequest(activity, handler, ApiUrls.findOrderNumUrl, 1);
		Message msg = handler.await(BaseRequest.CODE_FORBIDDEN);
		assertEquals(activity.getString(R.string.code403_desc), msg.obj);
	}

	@Test
	public void aBodyThatIsNotJsonIsADataError() throws Exception {
		// A download path answers with image bytes rather than JSON, so the parse step fails.
		new PlainRequest(activity, handler, ServerConfig.fileDownloadUrl + "img-1", 1);
		assertEquals(activity.getString(R.string.data_error), handler.await(BaseRequest.CODE_ERROR).obj);
	}
}
