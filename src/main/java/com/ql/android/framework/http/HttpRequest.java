/*
 * Mutable value object describing one HTTP request: URL, GET or POST type, form pairs, headers, a
 * prebuilt or string entity, files to upload and an int post type. The constructor takes every
 * field at once, with null for parts that do not apply, and each field has a getter and a setter.
 * Lists and maps are stored as the given references, so later changes by the caller show through.
 */
package com.ql.android.framework.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.ql.android.framework.bean.HttpHeader;
import com.ql.android.framework.http.QLHttpConfig.HttpRequestType;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public class HttpRequest {

	private String url;
	private HttpRequestType requestType;
	private ArrayList<NameValuePair> nameValuePairs;
	private List<HttpHeader> headers;
	private HttpEntity httpEntity;
	private String stringEntity;
	private Map<String, File> files;
	/**
	 * Stored and returned as given; this class does not interpret it.
	 */
	private int postType;

	public HttpRequest(String url, HttpRequestType requestType,
			ArrayList<NameValuePair> nameValuePairs, List<HttpHeader> headers,
			HttpEntity httpEntity, String stringEntity,
			Map<String, File> files, int postType) {
		this.url = url;
		this.requestType = requestType;
		this.nameValuePairs = nameValuePairs;
		this.headers = headers;
		this.httpEntity = httpEntity;
		this.stringEntity = stringEntity;
		this.files = files;
		this.postType = postType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public HttpRequestType getHttpRequestType() {
		return requestType;
	}

	public void setHttpRequestType(HttpRequestType requestType) {
		this.requestType = requestType;
	}

	public ArrayList<NameValuePair> getmNameValuePairs() {
		return nameValuePairs;
	}

	public void setmNameValuePairs(ArrayList<NameValuePair> nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}

	public List<HttpHeader> getHeaders() {
		return headers;
	}

	public void setHeaders(List<HttpHeader> headers) {
		this.headers = headers;
	}

	public HttpEntity getmHttpEntity() {
		return httpEntity;
	}

	public void setmHttpEntity(HttpEntity httpEntity) {
		this.httpEntity = httpEntity;
	}

	public String getStringEntity() {
		return stringEntity;
	}

	public void setStringEntity(String stringEntity) {
		this.stringEntity = stringEntity;
	}

	public Map<String, File> getFiles() {
		return files;
	}

	public void setFiles(Map<String, File> files) {
		this.files = files;
	}

	public int getPostType() {
		return postType;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	
	

}
