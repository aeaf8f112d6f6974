/*
 * Holds a Serializable pair of strings, _id and name, set through the two-argument constructor or
 * through set_id and setName.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

public class GroupInfoObj implements Serializable {

	private static final long serialVersionUID = 1L;
	private String _id;
	private String name;

	public GroupInfoObj() {

	}

	public GroupInfoObj(String _id, String name) {
		this._id = _id;
		this.name = name;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
