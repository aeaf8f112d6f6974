/*
 * Holds one comment for display: an avatar thumb file id, a user name, the comment text and the
 * createds time as a long. The only constructor is the full one, so every instance starts with all
 * four fields given, and the setters allow later changes. A fixed serialVersionUID keeps
 * serialized copies compatible.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 类描述:新闻评论实体
 */
public class NewsCommObj implements Serializable{
	private static final long serialVersionUID = 1L;
	private String avatar_thumb_file_id;
	private String user_name;
	private String comment;
	private long createds;
	public NewsCommObj(String avatar_thumb_file_id, String user_name,
			String comment, long createds) {
		super();
		this.avatar_thumb_file_id = avatar_thumb_file_id;
		this.user_name = user_name;
		this.comment = comment;
		this.createds = createds;
	}
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getAvatar_thumb_file_id() {
		return avatar_thumb_file_id;
	}
	public void setAvatar_thumb_file_id(String avatar_thumb_file_id) {
		this.avatar_thumb_file_id = avatar_thumb_file_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public long getCreateds() {
		return createds;
	}
	public void setCreateds(long createds) {
		this.createds = createds;
	}
	
}
