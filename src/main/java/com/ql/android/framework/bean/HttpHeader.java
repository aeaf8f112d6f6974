/*
 * One HTTP header as a name and value pair.
 */
package com.ql.android.framework.bean;

public class HttpHeader {
	public String name;// 名称
	public String value;// 值

	public HttpHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}

}
