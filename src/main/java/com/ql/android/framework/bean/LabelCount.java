/*
 * Holds a label name with its count.
 */
package com.ql.android.framework.bean;

public class LabelCount {

	public String name;
	public int count;

	public LabelCount(String name, int count) {
		this.name = name;
		this.count = count;
	}

}
