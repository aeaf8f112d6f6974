package com.alvovik.educationarea;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.educationarea.business.http.HttpClientHolder;
import com.alvovik.educationarea.ui.startpage.LoginActivity;
import com.squareup.okhttp.Dispatcher;

import org.robolectric.Robolectric;

/** Follows the app from screen to screen, letting its timers and OkHttp answers run; signs in and taps as a user does. */
public final class Screens {

	/** The texts the screen shows now, as Start prints them. */
	public static String texts(Activity activity) {
		StringBuilder texts = new StringBuilder();
		Start.collectTexts(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	/** Waits until the screen shows this text and returns all it shows. */
	public static String awaitText(Activity activity, String text) throws InterruptedException {
		TestServer.until(() -> texts(activity).contains(text));
		return texts(activity);
	}

	/** Signs in through LoginActivity, which keeps the user in the preferences. */
	public static void login(String phone, String password) throws Exception {
		TestServer.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_pwd)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		TestServer.until(login::isFinishing);
	}

	/** Taps the text as a user does: the nearest view above it that listens, or its list row. */
	public static void tap(View root, String text) throws InterruptedException {
		View[] found = new View[1];
		TestServer.until(() -> (found[0] = find(root, text)) != null);
		for (View v = found[0]; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.hasOnClickListeners()) {
				v.performClick();
				return;
			}
			if (v.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		assertNotNull("nothing to tap at " + text, null);
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Waits until no request is in flight and the answers have reached the screens. The home tab
	 * shows its coupon dialog when its answer comes, which fails once another tab has replaced it.
	 */
	public static void settle() throws InterruptedException {
		Dispatcher calls = HttpClientHolder.getInstace().getDispatcher();
		TestServer.until(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the result the screen finished with to the screen that started it. */
	public static void back(Activity from, Activity to) {
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Waits for the screen that activity starts and starts it the same way. */
	public static Activity next(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		TestServer.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertNotNull(activity.getClass().getSimpleName() + " started nothing", started[0]);
		Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}
}
