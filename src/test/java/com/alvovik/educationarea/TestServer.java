package com.alvovik.educationarea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.LoginRequest;
import com.alvovik.educationarea.business.api.PhoneCodeRequest;
import com.alvovik.educationarea.business.api.RegisterTask;
import com.alvovik.educationarea.business.request.LoginReq;
import com.alvovik.educationarea.business.request.RegisterReq;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.logic.UserInfoStore;
import com.alvovik.educationarea.server.StubServer;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.StringUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in, started once for the whole test run on a free loopback port; the app is
 * pointed at it through its one setting, edu.server, before any request class loads.
 */
public final class TestServer {
	private static StubServer server;

	public static synchronized void start() throws java.io.IOException {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("edu.server", server.baseUrl());
		}
	}

	/** The code the last phone-code call issued for this phone, as the stand-in's log prints it. */
	public static String phoneCode(String phone) {
		return server.phoneCode(phone);
	}

	/** Registers a new account through the app's own code and register requests. */
	public static void register(Activity activity, String phone, String password) throws InterruptedException {
		Recorder handler = new Recorder();
		new PhoneCodeRequest(activity, handler, ApiUrls.getCodeUrl + phone, 1);
		handler.await(1);
		new RegisterTask(activity, handler, new RegisterReq(phone, StringUtils.MD5(password), phoneCode(phone), ""), 2);
		handler.await(2);
	}

	/** Signs in through the app's LoginRequest and stores the user as the login screen does. */
	public static void login(Activity activity, String phone, String password) throws InterruptedException {
		Recorder handler = new Recorder();
		new LoginRequest(activity, handler, new LoginReq(0, 0, 0, phone, StringUtils.MD5(password)), true, 1);
		UserInfoStore.saveUserInfo(activity, (UserInfoResp) handler.await(1).obj);
	}

	/** A new account (password 123456), signed in. */
	public static void newUser(Activity activity, String phone) throws InterruptedException {
		register(activity, phone, "123456");
		login(activity, phone, "123456");
	}

	/** What the stand-in holds: its whole answer to a GET as the signed-in user. */
	public static String get(Activity activity, String path) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
			c.setRequestProperty("user_id", AppPreferences.getInstance(activity).getString("USER_ID"));
			c.setRequestProperty("token", AppPreferences.getInstance(activity).getString("USER_TOKEN"));
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds (10 s at most); replies come on OkHttp's threads. */
	public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("condition not reached");
	}

	/** A main-thread Handler that keeps every message the app sends it. */
	public static class Recorder extends Handler {
		public final List<Message> messages = new ArrayList<Message>();

		public Recorder() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}

		/** Runs the main looper until a message with this what arrives (10 s at most). */
		public Message await(int what) throws InterruptedException {
			for (int i = 0; i < 500; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				for (Message m : messages) {
					if (m.what == what) {
						return m;
					}
				}
				Thread.sleep(20);
			}
			throw new AssertionError("no message " + what + ", got " + messages);
		}
	}
}
