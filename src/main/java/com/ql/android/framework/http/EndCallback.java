/*
 * Callback whose end() forwards to the listener's onEnd; HttpManager creates one per request and
 * has already checked that the listener is non-null.
 */
package com.ql.android.framework.http;

class EndCallback extends HttpCallbackBase {

	private final HttpResponseListener listener;
	
	final HttpManager outer;

	EndCallback(HttpManager manager, HttpResponseListener httpResponseListener) {
		super();
		outer = manager;
		this.listener = httpResponseListener;
	}

	@Override
	public void end() {
		listener.onEnd();
	}

}
