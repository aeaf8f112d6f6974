/*
 * Wraps one Apache DefaultHttpClient to send GET, POST and multipart upload requests synchronously
 * and return the raw HttpResponse. Each public method builds its request through createGet or
 * createPost, which add the given headers, then attaches an optional body. It passes the request
 * to execute, which returns null instead of throwing when the request fails. The client uses a
 * thread-safe connection manager, browser-compatible cookie rules, no automatic redirects and the
 * timeouts from QLHttpConfig.
 */
package com.ql.android.framework.http;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ql.android.framework.bean.HttpHeader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class HttpClientHelper {

	private DefaultHttpClient httpClient = null;
	private DefaultHttpClient secondaryHttpClient = null;

	public HttpClientHelper() {
		httpClient = createHttpClient();
		// Cookies received are kept by the client and sent on later requests under
		// browser-compatible matching rules.
		HttpClientParams.setCookiePolicy(httpClient.getParams(),
				CookiePolicy.BROWSER_COMPATIBILITY);
	}

	/**
	 * Closes expired connections, then shuts down the connection manager, releasing every pooled
	 * connection.
	 */
	public void close() {
		if (httpClient != null) {
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * A POST with no headers and no body.
	 */
	public HttpResponse doHttpPost(String uri) {
		HttpPost httpPost = createPost(uri);
		return this.execute(httpPost);
	}

	public HttpResponse doHttpPost(String uri,
			ArrayList<NameValuePair> nameValuePairs) {
		HttpPost httpPost = createPost(uri);
		// Without pairs the POST goes out with no body; if UTF-8 form encoding fails, the stack
		// trace is printed and the request is still sent without a body.
		if (null != nameValuePairs) {
			try {
				if (null != nameValuePairs) {
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
							"UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return this.execute(httpPost);
	}

	/**
	 * Headers only, with no body.
	 */
	public HttpResponse doHttpPost(String uri, List<HttpHeader> headers) {
		HttpPost httpPost = createPost(uri, headers);
		return this.execute(httpPost);
	}

	public HttpResponse doHttpPost(String uri, String stringEntity) {
		HttpPost httpPost = createPost(uri);
		try {
			// A null string sends no body; otherwise the text is sent as a UTF-8 string entity.
			if (null != stringEntity) {
				httpPost.setEntity(new StringEntity(stringEntity, "UTF-8"));
			}
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		return this.execute(httpPost);
	}

	public HttpResponse doHttpPost(String uri,
			ArrayList<NameValuePair> nameValuePairs, List<HttpHeader> headers) {
		HttpPost httpPost = createPost(uri, headers);
		try {
			if (null != nameValuePairs) {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return this.execute(httpPost);
	}

	public HttpResponse doHttpPost(String uri, String stringEntity,
			List<HttpHeader> headers) {
		HttpPost httpPost = createPost(uri, headers);
		try {
			if (null != stringEntity) {
				httpPost.setEntity(new StringEntity(stringEntity, "UTF-8"));
			}
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		return this.execute(httpPost);
	}

	/**
	 * The entity is attached as given, without wrapping or re-encoding.
	 */
	public HttpResponse doHttpPost(String uri, HttpEntity httpEntity) {
		HttpPost httpPost = createPost(uri);
		if (null != httpEntity) {
			httpPost.setEntity(httpEntity);
		}
		return this.execute(httpPost);
	}

	public HttpResponse doHttpPost(String uri, List<HttpHeader> headers,
			HttpEntity httpEntity) {
		HttpPost httpPost = createPost(uri, headers);
		if (null != httpEntity) {
			httpPost.setEntity(httpEntity);
		}
		return this.execute(httpPost);
	}

	public HttpResponse doHttpPost(String uri, List<HttpHeader> headers,
			String stringEntity) {
		HttpPost httpPost = createPost(uri, headers);
		try {
			if (null != stringEntity) {
				httpPost.setEntity(new StringEntity(stringEntity, "UTF-8"));
			}
		} catch (UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		return this.execute(httpPost);
	}

	/**
	 * A GET with no headers.
	 */
	public HttpResponse doHttpGet(String uri) {
		HttpGet httpGet = createGet(uri);
		return this.execute(httpGet);
	}

	public HttpResponse doHttpGet(String uri, List<HttpHeader> headers) {
		HttpGet httpGet = createGet(uri, headers);
		return this.execute(httpGet);
	}

	/**
	 * 上传图片
	 * 
	 * @param uri
	 * @param headers
	 * @param nameValuePairs
	 * @param key
	 * @param imagePaths
	 * @return
	 */
	public HttpResponse doImageUpload(String uri, List<HttpHeader> headers,
			ArrayList<NameValuePair> nameValuePairs, String key, File[] imagePaths) {
		// Every file in imagePaths goes under the same part name key, in array order; null entries
		// and files missing on disk are skipped without error.
		HttpPost httpPost = createPost(uri, headers);
		MultipartEntity multipartEntity = new MultipartEntity();
		// Form pairs become UTF-8 text parts ahead of the files; if an encoding error occurs, the
		// remaining pairs are skipped, but the files are still added and the request still goes
		// out.
		if (null != nameValuePairs) {
			try {
				for (NameValuePair nameValuePair : nameValuePairs) {
					multipartEntity
							.addPart(
									nameValuePair.getName(),
									new org.apache.http.entity.mime.content.StringBody(
											nameValuePair.getValue(), Charset
													.forName("UTF-8")));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (null != imagePaths) {
			for (File imagePath : imagePaths) {
				if (imagePath != null && imagePath.exists()) {
					multipartEntity.addPart(key,
							new org.apache.http.entity.mime.content.FileBody(imagePath));
				}
			}
		}
		// The multipart entity is attached even when it has no parts.
		httpPost.setEntity(multipartEntity);
		return this.execute(httpPost);
	}

	public HttpResponse doImageUpload(String uri, List<HttpHeader> headers,
			ArrayList<NameValuePair> nameValuePairs, Map<String, File> files) {
		HttpPost httpPost = createPost(uri, headers);
		MultipartEntity multipartEntity = new MultipartEntity();
		if (null != nameValuePairs) {
			try {
				for (NameValuePair nameValuePair : nameValuePairs) {
					multipartEntity
							.addPart(
									nameValuePair.getName(),
									new org.apache.http.entity.mime.content.StringBody(
											nameValuePair.getValue(), Charset
													.forName("UTF-8")));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		if (null != files) {
			// One part per map entry, named by its key, so part order follows the map's iteration
			// order; null or missing files are skipped.
			for (String key : files.keySet()) {
				File file = files.get(key);
				if (file != null && file.exists()) {
					multipartEntity.addPart(key,
							new org.apache.http.entity.mime.content.FileBody(file));
				}
			}
		}
		httpPost.setEntity(multipartEntity);
		return this.execute(httpPost);
	}

	/**
	 * Returns null when there is no client or when the request throws a protocol or I/O error, so
	 * every caller must check for null. Expired pooled connections are closed first, and each
	 * request gets its own new context.
	 */
	private HttpResponse execute(HttpRequestBase httpRequestBase) {
		HttpResponse response = null;
		if (httpClient != null) {
			httpClient.getConnectionManager().closeExpiredConnections();
			HttpContext httpContext = new SyncBasicHttpContext(
					new BasicHttpContext());
			try {
				response = httpClient.execute(httpRequestBase, httpContext);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	private HttpGet createGet(String url) {
		HttpGet httpGet = new HttpGet(url);
		return httpGet;
	}

	private HttpGet createGet(String url, List<HttpHeader> headers) {
		HttpGet httpGet = new HttpGet(url);
		// Headers whose value is the empty string are skipped; a null value is not equal to "" and
		// so is still added. For example, [("A","1"),("B","")] yields only header A.
		if (null != headers && headers.size() > 0) {
			for (int i = 0; i < headers.size(); i++) {
				HttpHeader header = headers.get(i);
				if (!"".equals(header.value)) {
					httpGet.addHeader(header.name, header.value);
				}
			}
		}
		return httpGet;
	}

	private HttpPost createPost(String url, List<HttpHeader> headers) {

		HttpPost post = new HttpPost(url);
		// Same header rules as createGet: empty-string values are skipped, all others are added in
		// list order.
		if (null != headers && headers.size() > 0) {
			for (int i = 0; i < headers.size(); i++) {
				HttpHeader header = headers.get(i);
				if (!"".equals(header.value)) {
					post.addHeader(header.name, header.value);
				}
			}
		}
		return post;
	}

	private HttpPost createPost(String url) {
		HttpPost post = new HttpPost(url);
		return post;
	}

	private static DefaultHttpClient createHttpClient() {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Ports 80 and 443 are the defaults used when a URL gives no port.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		HttpParams params = createHttpParams();
		// With redirects off, a 3xx response comes back to the caller as it is.
		HttpClientParams.setRedirecting(params, false);

		// The thread-safe manager lets several threads run requests on this one client at the same
		// time.
		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		return new DefaultHttpClient(manager, params);
	}

	private static HttpParams createHttpParams() {
		HttpParams params = new BasicHttpParams();
		// With stale checking off, pooled connections are not tested before reuse; execute only
		// closes connections already past their expiry.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, QLHttpConfig.CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, QLHttpConfig.SO_TIMEOUT);
		// 2 * 1024 gives a 2048-byte socket buffer.
		HttpConnectionParams.setSocketBufferSize(params, 2 * 1024);
		return params;
	}

	/**
	 * Exposes the live client, so changes made to it affect every later request through this
	 * helper.
	 */
	public DefaultHttpClient getHttpClient() {
		return httpClient;
	}

}
