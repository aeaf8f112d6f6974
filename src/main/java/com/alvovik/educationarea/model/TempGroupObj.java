/*
 * Holds one group entry with a header, ID, name, numeric role, a text role, an avatar file ID and
 * a check flag, each with a plain getter and setter. The numeric role and strRole are stored
 * independently, so setting one leaves the other unchanged.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 合适的群组绑定类
 */
public class TempGroupObj implements Serializable {

	private static final long serialVersionUID = 1L;
	private String header;
	private String _id;
	private String name;
	private int role;
	private String avatar_file_id;
	private String strRole;
	private boolean isCheck;

	public TempGroupObj() {
		super();
	}

	/**
	 * The id parameter is stored in _id, which get_id and set_id read and write.
	 */
	public TempGroupObj(String header, String id, String name, int role,
			String avatar_file_id, String strRole, boolean isCheck) {
		super();
		this.header = header;
		this._id = id;
		this.name = name;
		this.role = role;
		this.avatar_file_id = avatar_file_id;
		this.strRole = strRole;
		this.isCheck = isCheck;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getStrRole() {
		return strRole;
	}

	public void setStrRole(String strRole) {
		this.strRole = strRole;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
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

	public String getAvatar_file_id() {
		return avatar_file_id;
	}

	public void setAvatar_file_id(String avatar_file_id) {
		this.avatar_file_id = avatar_file_id;
	}

	/**
	 * Static accessor for the fixed version ID; it always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
