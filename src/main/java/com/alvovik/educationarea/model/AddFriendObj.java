/*
 * Holds an _id, a name, an avatar file id and a type, all strings, filled through the
 * four-argument constructor in that order or through the setters.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

public class AddFriendObj implements Serializable {

	/**
	 * Fixed at 1L so serialized copies stay readable while the value is unchanged;
	 * getSerialversionuid only returns it.
	 */
	private static final long serialVersionUID = 1L;
	private String _id; 
    private String name; 
    private String avatar_file_id; 
    private String type;
    
    public AddFriendObj()
    {
    	
    }
    
    public AddFriendObj(String _id,String name,String avatar_file_id,String type)
    {
    	this._id=_id;
    	this.name=name;
    	this.avatar_file_id=avatar_file_id;
    	this.type=type;
    }
    
	/**
	 * get_id and set_id keep the underscore of the field.
	 */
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
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	} 
    
}
