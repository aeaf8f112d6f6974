/*
 * Runs one HTTP request on its own thread and reports the result there. Each constructor chains to
 * the first one and fills only its own body fields, so the others stay null and postType must name
 * the overload whose fields were set. run calls execute, reads the body, and calls
 * listener.onSuccess for status 200 or onFailure otherwise; callbackBase.end() comes last in every
 * case. readBody and consumeQuietly are shared with UploadThread.
 */
package com.ql.android.framework.http;

import java.util.ArrayList;
import java.util.List;

import com.ql.android.framework.bean.HttpHeader;
import com.ql.android.framework.http.QLHttpConfig.HttpRequestType;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 请求线程：在本线程里发请求，并在本线程里回调 listener，最后调用 callbackBase.end()。
 * postType 说明用的是 HttpManager 的哪个 post 重载（0 到 7，按 HttpManager 里的顺序）；
 * GET 只看有没有 headers。
 */
@SuppressWarnings("deprecation")
public class HttpRequestThread extends Thread {

	private HttpClientHelper client;
	private String url;
	private HttpRequestType requestType;
	private List<HttpHeader> headers;
	private ArrayList<NameValuePair> nameValuePairs;
	private HttpEntity httpEntity;
	private String stringEntity;
	private HttpResponseListener listener;
	private HttpCallbackBase callbackBase;
	/**
	 * Picks the doHttpPost overload in execute: 1 pairs, 2 entity, 3 string, 4 pairs with headers,
	 * 5 headers with entity, 6 headers with string, 7 headers only, and anything else the URL
	 * alone. GET ignores it.
	 */
	private int postType;

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType, HttpResponseListener listener,
			HttpCallbackBase callbackBase, int postType) {
		this.client = client;
		this.url = url;
		this.requestType = requestType;
		this.listener = listener;
		this.callbackBase = callbackBase;
		this.postType = postType;
	}

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType,
			ArrayList<NameValuePair> nameValuePairs,
			HttpResponseListener listener, HttpCallbackBase callbackBase,
			int postType) {
		this(client, url, requestType, listener, callbackBase, postType);
		this.nameValuePairs = nameValuePairs;
	}

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType, HttpEntity httpEntity,
			HttpResponseListener listener, HttpCallbackBase callbackBase,
			int postType) {
		this(client, url, requestType, listener, callbackBase, postType);
		this.httpEntity = httpEntity;
	}

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType, String stringEntity,
			HttpResponseListener listener, HttpCallbackBase callbackBase,
			int postType) {
		this(client, url, requestType, listener, callbackBase, postType);
		this.stringEntity = stringEntity;
	}

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType, List<HttpHeader> headers,
			HttpResponseListener listener, HttpCallbackBase callbackBase,
			int postType) {
		this(client, url, requestType, listener, callbackBase, postType);
		this.headers = headers;
	}

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType, List<HttpHeader> headers,
			ArrayList<NameValuePair> nameValuePairs,
			HttpResponseListener listener, HttpCallbackBase callbackBase,
			int postType) {
		this(client, url, requestType, listener, callbackBase, postType);
		this.headers = headers;
		this.nameValuePairs = nameValuePairs;
	}

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType, List<HttpHeader> headers,
			HttpEntity httpEntity, HttpResponseListener listener,
			HttpCallbackBase callbackBase, int postType) {
		this(client, url, requestType, listener, callbackBase, postType);
		this.headers = headers;
		this.httpEntity = httpEntity;
	}

	public HttpRequestThread(HttpClientHelper client, String url,
			HttpRequestType requestType, List<HttpHeader> headers,
			String stringEntity, HttpResponseListener listener,
			HttpCallbackBase callbackBase, int postType) {
		this(client, url, requestType, listener, callbackBase, postType);
		this.headers = headers;
		this.stringEntity = stringEntity;
	}

	@Override
	public void run() {
		try {
			// Stays 0 when there was no response or the call threw, so onFailure then receives 0
			// as the code.
			int statusCode = 0;
			String result = null;
			boolean success = false;
			HttpResponse response = null;
			try {
				response = execute();
				// A null response is reported as onFailure("no response", 0).
				if (null == response) {
					// 没有响应：连接失败、超时等，HttpClientHelper 已打印异常
					result = "no response";
				} else {
					statusCode = response.getStatusLine().getStatusCode();
					result = readBody(response);
					// Only 200 counts as success. A 201 or a 404 both go to onFailure with the
					// body text and their code, for example onFailure(body, 404).
					success = statusCode == HttpStatus.SC_OK;
				}
			} catch (Exception e) {
				// 如地址不合法，或读响应体时出错
				e.printStackTrace();
				// response is non-null here only when getStatusLine or readBody threw after
				// execute returned. Its entity is drained so the connection is released.
				consumeQuietly(response);
				// An exception without a message, such as a bare NullPointerException, is reported
				// by its toString, so result is not null here.
				result = null != e.getMessage() ? e.getMessage() : e.toString();
				success = false;
			}
			// 回调放在 try 外，listener 自己抛出的异常不会变成第二次回调
			if (success) {
				// If the listener throws, the finally block still calls end, and the exception
				// then ends this thread.
				listener.onSuccess(result);
			} else {
				listener.onFailure(result, statusCode);
			}
		} finally {
			// callbackBase is optional; when it is set, end runs after the callback, or after a
			// listener exception.
			if (null != callbackBase) {
				callbackBase.end();
			}
		}
	}

	/** 按请求方式和 postType 选 HttpClientHelper 的方法 */
	private HttpResponse execute() {
		if (requestType == HttpRequestType.GET) {
			// 两个 get 都传 0；headers 为 null 时与 doHttpGet(url) 相同
			if (null != headers) {
				return client.doHttpGet(url, headers);
			}
			return client.doHttpGet(url);
		}
		switch (postType) {
		case 1:
			return client.doHttpPost(url, nameValuePairs);
		case 2:
			return client.doHttpPost(url, httpEntity);
		case 3:
			return client.doHttpPost(url, stringEntity);
		case 4:
			return client.doHttpPost(url, nameValuePairs, headers);
		case 5:
			return client.doHttpPost(url, headers, httpEntity);
		case 6:
			return client.doHttpPost(url, headers, stringEntity);
		case 7:
			return client.doHttpPost(url, headers);
		default:
			// Covers postType 0 and any value outside 1 to 7.
			return client.doHttpPost(url);
		}
	}

	/** 读出响应体（UTF-8，除非响应声明了别的字符集），同时释放连接；没有响应体时返回 "" */
	static String readBody(HttpResponse response) throws Exception {
		HttpEntity entity = response.getEntity();
		if (null == entity) {
			return "";
		}
		return EntityUtils.toString(entity, "UTF-8");
	}

	/** 出错后尽量把响应体读完，让连接回到连接池 */
	static void consumeQuietly(HttpResponse response) {
		if (null != response && null != response.getEntity()) {
			try {
				// A drain that fails is ignored, because the original error is already being
				// reported.
				response.getEntity().consumeContent();
			} catch (Exception ignored) {
			}
		}
	}

}
