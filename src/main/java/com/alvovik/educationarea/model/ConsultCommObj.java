/*
 * Serializable record of one course comment: comment id, the commenter's avatar file id, name and
 * id, the text, a long creation time, a float star rating and an array of picture ids. An instance
 * is filled either all at once by the eight-argument constructor, or field by field through
 * setters after the no-argument constructor. The no-argument constructor leaves the strings and
 * the array null and the numbers at zero.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * 课程评论
 * 
 */
public class ConsultCommObj implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it stops earlier serialized instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	/** 评论ID */
	private String _id;

	/** 用户头像 */
	private String avatar_file_id;

	/** 用户名 */
	private String user_name;

	/** 用户ID */
	private String user_id;

	/** 评论内容 */
	private String comment;

	/** 评论时间 */
	private long created;

	/** 星级 */
	private float star;

	/** 评论图片组 */
	private String[] picture_id;

	/** 构造方法*/
	public ConsultCommObj() {

	}

	/**
	 * 构造方法
	 * 
	 * @param _id
	 *            评论Id
	 * @param avatar_file_id
	 *            用户头像
	 * @param user_name
	 *            用户名
	 * @param user_id
	 *            用户ID
	 * @param comment
	 *            评论内容
	 * @param created
	 *            评论时间
	 * @param star
	 *            星级
	 * @param picture_id
	 *            评论图片组
	 */
	public ConsultCommObj(String _id, String avatar_file_id, String user_name,
			String user_id, String comment, long created, float star,
			String[] picture_id) {
		this._id = _id;
		this.avatar_file_id = avatar_file_id;
		this.user_name = user_name;
		this.user_id = user_id;
		this.comment = comment;
		this.created = created;
		// star is a float and no range is enforced, so values such as 3.5 pass through unchanged.
		this.star = star;
		// The array reference is stored as given, so later edits the caller makes to that array
		// show through getPicture_id.
		this.picture_id = picture_id;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getAvatar_file_id() {
		return avatar_file_id;
	}

	public void setAvatar_file_id(String avatar_file_id) {
		this.avatar_file_id = avatar_file_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	/**
	 * Returns the stored array itself; a caller who edits it edits this comment's pictures.
	 */
	public String[] getPicture_id() {
		return picture_id;
	}

	public void setPicture_id(String[] picture_id) {
		this.picture_id = picture_id;
	}

}
