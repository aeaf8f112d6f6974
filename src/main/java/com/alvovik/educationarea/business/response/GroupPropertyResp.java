/*
 * Holds four string values for a group, _id, user_id, group_name and avatar_file_id, each with its
 * own getter and setter.
 */
package com.alvovik.educationarea.business.response;

public class GroupPropertyResp {

	private String user_id;
	private String _id;
	private String group_name;
	private String avatar_file_id;

	public GroupPropertyResp() {

	}

	/**
	 * Arguments come as _id then user_id, the reverse of the field declaration order; swapping
	 * them stores each id in the other's field.
	 */
	public GroupPropertyResp(String _id, String user_id,String group_name, String avatar_file_id) {
		this._id = _id;
		this.user_id = user_id;
		this.group_name = group_name;
		this.avatar_file_id = avatar_file_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getAvatar_file_id() {
		return avatar_file_id;
	}

	public void setAvatar_file_id(String avatar_file_id) {
		this.avatar_file_id = avatar_file_id;
	}

}
