/*
 * Holds a name with its count.
 */
package com.ql.android.framework.bean;

public class NameCount {

	public String name;
	public int count;

	public NameCount(String name, int count) {
		this.name = name;
		this.count = count;
	}

}
