package com.alvovik.educationarea;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.Robolectric;

/** Follows the app from screen to screen, letting its timers and OkHttp answers run. */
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

	/** Clicks the shown view whose text is this one. */
	public static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull(text, view);
		view.performClick();
	}

	private static View find(View view, String text) {
		if (!view.isShown() || view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view.isShown() ? view : null;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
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
