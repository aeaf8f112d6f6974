/*
 * Base listener with empty callbacks; subclasses override only the events they need.
 */
package com.ql.android.framework.http;

public class HttpResponseListener {

	public void onStart() {

	}

	public void onFailure(String result, int statusCode) {

	}

	public void onEnd() {

	}

	public void onSuccess(String result) {

	}
}
