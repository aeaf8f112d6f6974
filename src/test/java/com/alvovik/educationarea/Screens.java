package com.alvovik.educationarea;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Follows the app from screen to screen, letting its timers and OkHttp answers run. */
public final class Screens {

	/** Runs the main looper (and the clock) until the condition holds, 10 s at most. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	/** The texts the screen shows now, as Start prints them. */
	public static String texts(Activity activity) {
		StringBuilder texts = new StringBuilder();
		Start.collectTexts(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	/** Waits until the screen shows this text and returns all it shows. */
	public static String awaitText(Activity activity, String text) throws InterruptedException {
		idleUntil(() -> texts(activity).contains(text));
		return texts(activity);
	}

	/** Waits for the screen that activity starts and starts it the same way. */
	public static Activity next(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertNotNull(activity.getClass().getSimpleName() + " started nothing", started[0]);
		Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}
}
