/*
 * Front end that runs each HTTP request on its own HttpRequestThread, all sharing one
 * HttpClientHelper created with the manager. Every method first checks that the URL is non-null
 * and non-empty and that the listener is non-null; if a check fails, nothing happens and no
 * callback is called. Otherwise onStart runs on the calling thread before the thread starts. The
 * thread receives an EndCallback that forwards end() to the listener's onEnd. The final int
 * argument differs per POST overload and is passed to HttpRequestThread unchanged.
 */
package com.ql.android.framework.http;

import java.util.ArrayList;
import java.util.List;

import com.ql.android.framework.bean.HttpHeader;
import com.ql.android.framework.http.QLHttpConfig.HttpRequestType;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * http 请求
 * 
 */

public class HttpManager {

	/**
	 * The single helper shared by every request from this manager; its thread-safe connection
	 * manager lets several request threads use it at once.
	 */
	private HttpClientHelper client = null;

	public HttpManager() {
		client = new HttpClientHelper();
	}

	public void post(String url, HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				// onStart is called here, before the request thread exists, so it runs on the
				// caller's thread.
				httpResponseListener.onStart();
				// The plain POST passes 0, the same number as both GET overloads. The POSTs taking
				// form pairs, entity, string, headers with pairs, headers with entity, headers
				// with string, and headers only pass 1 to 7 in that order.
				new HttpRequestThread(client, url,
						HttpRequestType.POST, httpResponseListener,
						this.createCallback(httpResponseListener, 1), 0).start();
			}
		}
	}

	public void post(String url, ArrayList<NameValuePair> nameValuePairs,
			HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				new HttpRequestThread(client, url,
						HttpRequestType.POST, nameValuePairs,
						httpResponseListener, callbackBase, 1).start();
			}
		}
	}

	public void post(String url, HttpEntity httpEntity,
			HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				new HttpRequestThread(client, url,
						HttpRequestType.POST, httpEntity,
						httpResponseListener, callbackBase, 2).start();
			}
		}
	}

	public void post(String url, String stringEntity,
			HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				new HttpRequestThread(client, url,
						HttpRequestType.POST, stringEntity,
						httpResponseListener, callbackBase, 3).start();
			}
		}
	}

	public void post(String url, List<HttpHeader> headers,
			ArrayList<NameValuePair> nameValuePairs,
			HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				new HttpRequestThread(client, url,
						HttpRequestType.POST, headers, nameValuePairs,
						httpResponseListener, callbackBase, 4).start();
			}
		}
	}

	public void post(String url, List<HttpHeader> headers,
			HttpEntity httpEntity, HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				new HttpRequestThread(client, url,
						HttpRequestType.POST, headers, httpEntity,
						httpResponseListener, callbackBase, 5).start();
			}
		}
	}

	public void post(String url, List<HttpHeader> headers, String stringEntity,
			HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				new HttpRequestThread(client, url,
						HttpRequestType.POST, headers, stringEntity,
						httpResponseListener, callbackBase, 6).start();
			}
		}
	}

	public void post(String url, List<HttpHeader> headers,
			HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				new HttpRequestThread(client, url,
						HttpRequestType.POST, headers, httpResponseListener,
						callbackBase, 7).start();
			}
		}
	}

	public void get(String url, HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				new HttpRequestThread(client, url,
						HttpRequestType.GET, httpResponseListener,
						this.createCallback(httpResponseListener, 1), 0).start();
			}
		}
	}

	public void get(String url, List<HttpHeader> headers,
			HttpResponseListener httpResponseListener) {
		if (url != null && !url.equals("")) {
			if (null != httpResponseListener) {
				httpResponseListener.onStart();
				HttpCallbackBase callbackBase = this.createCallback(
						httpResponseListener, 1);
				// The GET with headers also passes 0; the headers reach the thread through their
				// own constructor argument.
				new HttpRequestThread(client, url,
						HttpRequestType.GET, headers, httpResponseListener,
						callbackBase, 0).start();
			}
		}
	}

	/**
	 * Builds a new EndCallback bound to this manager and the listener, one for each request.
	 */
	private HttpCallbackBase createCallback(
			final HttpResponseListener httpResponseListener, final int type) {
		return new EndCallback(this, httpResponseListener);
	}

	/**
	 * Exposes the shared client, so changes to it affect every request this manager sends.
	 */
	public DefaultHttpClient getHttpClient() {
		return client.getHttpClient();
	}

}
