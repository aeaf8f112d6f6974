/*
 * Serializable holder for one user entry: id, avatar file id, name, about text and an int follow
 * flag. It is filled through the full constructor or individual setters and read back through
 * getters, with no checks or conversion.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 美课人实体
 * 
 */
public class BbsFansObj implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it stops earlier serialized instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户id
	 */
	private String user_id;
	/**
	 * 用户头像
	 */
	private String avatar_file_id;

	/**
	 * 用户名
	 */
	private String name;

	/**
	 * 签名
	 */
	private String about;
	/**
	 * 是否关注
	 */
	private int is_follow;

	/**
	 * 无参数构造法
	 */
	public BbsFansObj() {
	}

	/**
	 * 有参数构造法
	 */
	public BbsFansObj(String user_id, String avatar_file_id, String name,
			String about, int is_follow) {
		this.user_id = user_id;
		this.avatar_file_id = avatar_file_id;
		this.name = name;
		this.about = about;
		// The follow flag is kept as a raw int; this class gives its values no meaning.
		this.is_follow = is_follow;
	}

	/**
	 * Static accessor for the serialization constant, not a per-instance value.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAvatar_file_id() {
		return avatar_file_id;
	}

	public void setAvatar_file_id(String avatar_file_id) {
		this.avatar_file_id = avatar_file_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public int getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}

}
