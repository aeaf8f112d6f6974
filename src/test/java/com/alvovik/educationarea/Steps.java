package com.alvovik.educationarea;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.educationarea.ui.startpage.LoginActivity;

import org.robolectric.Robolectric;

/** Steps the forum, news and identity tests share: signing in on LoginActivity, tapping a shown text. */
public final class Steps {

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
}
