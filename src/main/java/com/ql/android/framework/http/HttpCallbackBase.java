/*
 * Base callback with a no-op end(); subclasses such as EndCallback override it to react when a
 * request finishes.
 */
package com.ql.android.framework.http;

public class HttpCallbackBase {

	public void end() {

	}

}
