/*
 * Uploads files and form fields through HttpClientHelper.doImageUpload on its own thread and
 * reports the result the way HttpRequestThread does: onSuccess with the body for status 200,
 * otherwise onFailure with the body or the exception text and the status code. The constructor
 * only reads the uploader's fields, and run does the whole upload.
 */
package com.ql.android.framework.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ql.android.framework.bean.HttpHeader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;

/**
 * 上传线程：在本线程里上传并回调 listener，和 HttpRequestThread 一样，最后调用 onEnd。
 * 构造时就取下 FileUploader 的参数，之后对同一个 FileUploader 再调用 fileUpload 不会影响本次上传。
 */
public class UploadThread extends Thread {

	private HttpClientHelper client;
	private String url;
	private List<HttpHeader> headers;
	private ArrayList<NameValuePair> nameValuePairs;
	private Map<String, File> files;
	private HttpResponseListener listener;

	public UploadThread(FileUploader uploader) {
		this.client = uploader.httpClient;
		this.url = uploader.url;
		this.headers = uploader.headers;
		this.nameValuePairs = uploader.nameValuePairs;
		this.files = uploader.files;
		this.listener = uploader.listener;
	}

	@Override
	public void run() {
		try {
			int statusCode = 0;
			String result = null;
			boolean success = false;
			HttpResponse response = null;
			try {
				response = client.doImageUpload(url, headers, nameValuePairs,
						files);
				// A null response is reported as onFailure("no response", 0).
				if (null == response) {
					result = "no response";
				} else {
					statusCode = response.getStatusLine().getStatusCode();
					result = HttpRequestThread.readBody(response);
					success = statusCode == HttpStatus.SC_OK;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Drains the entity when the failure came after the response arrived, so the
				// connection can be reused.
				HttpRequestThread.consumeQuietly(response);
				result = null != e.getMessage() ? e.getMessage() : e.toString();
				success = false;
			}
			if (success) {
				listener.onSuccess(result);
			} else {
				listener.onFailure(result, statusCode);
			}
		} finally {
			// listener is called without a null check, so it must be set. onEnd runs after
			// onSuccess or onFailure, even if that callback threw.
			listener.onEnd();
		}
	}

}
