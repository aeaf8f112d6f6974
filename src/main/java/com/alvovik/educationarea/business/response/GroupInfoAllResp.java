/*
 * Holds an id, an int role, a name and an avatar file id, and the constructor takes them in that
 * order.
 */
package com.alvovik.educationarea.business.response;

public class GroupInfoAllResp {
	private String _id;
	private int  role;
	private String name;
	private String avatar_file_id;
	
	public GroupInfoAllResp()
	{
		
	}
	
	public GroupInfoAllResp(String _id,int role,String name,String avatar_file_id)
	{
		this._id=_id;
		this.role=role;
		this.name=name;
		this.avatar_file_id=avatar_file_id;
	}
	
	public String getAvatar_file_id() {
		return avatar_file_id;
	}

	public void setAvatar_file_id(String avatar_file_id) {
		this.avatar_file_id = avatar_file_id;
	}

	/**
	 * getId and setId read and write the _id field; no accessor carries the underscore in its
	 * name.
	 */
	public String getId() {
		return _id;
	}
	public void setId(String _id) {
		this._id = _id;
	}
	public int getRole() {
		return role;
	}
	public void setRole(int role) {
		this.role = role;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
