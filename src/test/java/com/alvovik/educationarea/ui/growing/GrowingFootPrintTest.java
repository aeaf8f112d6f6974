/*
 * Checks that closing the footprint notice dialog calls a cancel callback set on the dialog
 * fragment found under the tag childInfoDialog.
 */
package com.alvovik.educationarea.ui.growing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.dialog.FootPrintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The growing footprint screen's notice dialog. */
@RunWith(RobolectricTestRunner.class)
public class GrowingFootPrintTest {

	@Test
	public void closingTheFootprintNoticeTellsTheScreenThatSetACancelCallback() {
		GrowingFootPrintActivity footprint = Robolectric.buildActivity(GrowingFootPrintActivity.class).setup().get();
		footprint.findViewById(R.id.footprint_hint).performClick();
		// Idling the main looper lets the dialog fragment be added, so it can be found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		// A one-element array lets the lambda record the call, since a lambda cannot assign a
		// local variable.
		boolean[] told = {false};
		((FootPrintDialog) footprint.getSupportFragmentManager().findFragmentByTag("childInfoDialog")).setOnCancer(() -> told[0] = true);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_close).performClick();
		assertTrue(told[0]);
	}
}
