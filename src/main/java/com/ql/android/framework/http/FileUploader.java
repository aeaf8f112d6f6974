/*
 * Starts multipart file uploads on a background UploadThread, handing this object to the thread.
 * Every constructor that takes a URL, and each fileUpload overload, stores its arguments in fields
 * and starts an upload at once. The no-argument constructor only builds the HttpClientHelper.
 * Fields set by an earlier call stay in place when a later overload does not overwrite them, so
 * headers or form pairs from a previous upload remain on the object.
 */
package com.ql.android.framework.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ql.android.framework.bean.HttpHeader;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;

/**
 * 文件上传
 * 
 */
@SuppressWarnings("deprecation")
public class FileUploader {

	HttpClientHelper httpClient = null;
	String url;
	ArrayList<NameValuePair> nameValuePairs;
	Map<String, File> files;
	HttpResponseListener listener;
	List<HttpHeader> headers;

	public FileUploader() {
		if (null == httpClient) {
			httpClient = new HttpClientHelper();
		}
	}

	public FileUploader(String url, Map<String, File> files,
			HttpResponseListener listener) {
		this.url = url;
		this.files = files;
		this.listener = listener;
		if (null == httpClient) {
			httpClient = new HttpClientHelper();
		}
		this.startUpload();
	}

	public FileUploader(String url,
			ArrayList<NameValuePair> nameValuePairs, Map<String, File> files,
			HttpResponseListener listener) {
		this.url = url;
		this.nameValuePairs = nameValuePairs;
		this.files = files;
		this.listener = listener;
		if (null == httpClient) {
			httpClient = new HttpClientHelper();
		}
		this.startUpload();
	}

	public FileUploader(String url, List<HttpHeader> headers,
			ArrayList<NameValuePair> nameValuePairs, Map<String, File> files,
			HttpResponseListener listener) {
		this.url = url;
		this.headers = headers;
		this.nameValuePairs = nameValuePairs;
		this.files = files;
		this.listener = listener;
		if (null == httpClient) {
			httpClient = new HttpClientHelper();
		}
		this.startUpload();
	}

	public void fileUpload(String url, Map<String, File> files,
			HttpResponseListener listener) {
		this.url = url;
		this.files = files;
		this.listener = listener;
		// The helper is created once per uploader and reused by every later upload through it.
		if (null == httpClient) {
			httpClient = new HttpClientHelper();
		}
		this.startUpload();
	}

	public void fileUpload(String url,
			ArrayList<NameValuePair> nameValuePairs, Map<String, File> files,
			HttpResponseListener listener) {
		this.url = url;
		this.nameValuePairs = nameValuePairs;
		this.files = files;
		this.listener = listener;
		if (null == httpClient) {
			httpClient = new HttpClientHelper();
		}
		this.startUpload();
	}

	public void fileUpload(String url, List<HttpHeader> headers,
			ArrayList<NameValuePair> nameValuePairs, Map<String, File> files,
			HttpResponseListener listener) {
		this.url = url;
		this.headers = headers;
		this.nameValuePairs = nameValuePairs;
		this.files = files;
		this.listener = listener;
		if (null == httpClient) {
			httpClient = new HttpClientHelper();
		}
		this.startUpload();
	}

	private void startUpload() {
		// Without a listener the call is a silent no-op and no thread is started.
		if (null != listener) {
			new UploadThread(this).start();
		}
	}

	/**
	 * Returns the Apache client inside this uploader's own helper.
	 */
	public HttpClient getHttpClient() {
		return httpClient.getHttpClient();
	}

}
