/*
 * Mutable holder for the parts of an HTTP request: URL, headers, form pairs, a string or prebuilt
 * entity, an entity type and an int construct type. Each constructor fills only the fields it
 * takes and leaves the rest null, or zero for constructType. The entity and the type can only be
 * set through their setters. Lists are held as the given references.
 */
package com.ql.android.framework.bean;

import com.ql.android.framework.http.QLHttpConfig.HttpEntityType;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

/**
 * 请求配置
 * 
 */
public class RequestConfig {

	private String url;
	private String stringEntity;
	private List<HttpHeader> headers;
	private ArrayList<NameValuePair> nameValuePairs;
	private HttpEntity httpEntity;
	private HttpEntityType type;
	/**
	 * An int chosen by the caller; nothing in this class interprets it.
	 */
	private int constructType;// 构造类型

	public RequestConfig() {
	}

	public RequestConfig(String url, int constructType) {
		this.url = url;
		this.constructType = constructType;

	}

	public RequestConfig(String url, String stringEntity, int constructType) {
		this.url = url;
		this.stringEntity = stringEntity;
		this.constructType = constructType;

	}

	public RequestConfig(String url, List<HttpHeader> headers, int constructType) {
		this.url = url;
		this.headers = headers;
		this.constructType = constructType;

	}

	public RequestConfig(String url, ArrayList<NameValuePair> nameValuePairs,
			int constructType) {
		this.url = url;
		this.nameValuePairs = nameValuePairs;
		this.constructType = constructType;

	}

	public RequestConfig(String url, List<HttpHeader> headers,
			String stringEntity, int constructType) {
		this.url = url;
		this.headers = headers;
		this.stringEntity = stringEntity;
		this.constructType = constructType;

	}

	public RequestConfig(String url, List<HttpHeader> headers,
			ArrayList<NameValuePair> nameValuePairs, int constructType) {
		this.url = url;
		this.headers = headers;
		this.nameValuePairs = nameValuePairs;
		this.constructType = constructType;

	}

	public int getConstructType() {
		return constructType;
	}

	public void setConstructType(int constructType) {
		this.constructType = constructType;
	}

	public HttpEntityType getType() {
		return type;
	}

	public void setType(HttpEntityType type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStringEntity() {
		return stringEntity;
	}

	public void setStringEntity(String stringEntity) {
		this.stringEntity = stringEntity;
	}

	/**
	 * Returns the header list, which is null unless a constructor or setmLPHttpHeaders supplied
	 * one.
	 */
	public List<HttpHeader> getmLPHttpHeaders() {
		return headers;
	}

	public void setmLPHttpHeaders(List<HttpHeader> headers) {
		this.headers = headers;
	}

	public ArrayList<NameValuePair> getmNameValuePairs() {
		return nameValuePairs;
	}

	public void setmNameValuePairs(ArrayList<NameValuePair> nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}

	/**
	 * Set only through setmHttpEntitys; every constructor leaves it null.
	 */
	public HttpEntity getmHttpEntitys() {
		return httpEntity;
	}

	public void setmHttpEntitys(HttpEntity entity) {
		this.httpEntity = entity;
	}

}
