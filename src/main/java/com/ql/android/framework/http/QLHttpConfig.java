package com.ql.android.framework.http;

/**
 * http 配置：超时与请求、请求体类型
 */
public class QLHttpConfig {

	/** 建立连接的超时（毫秒） */
	public static final int CONNECTION_TIMEOUT = 10 * 1000;

	/** 等待数据的超时（毫秒），两次读取之间超过它即失败 */
	public static final int SO_TIMEOUT = 30 * 1000;

	/** 请求方式 */
	public enum HttpRequestType {
		GET, POST
	}

	/** 请求体的种类，对应 RequestConfig 里的 stringEntity、nameValuePairs、httpEntity */
	public enum HttpEntityType {
		STRING_ENTITY, NAME_VALUE_PAIRS, HTTP_ENTITY
	}

}
