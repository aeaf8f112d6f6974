package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * BBS排行榜实体
 * 
 */
public class BbsObj implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户昵称 */
	private String name;

	/** 用户头像 */
	private String avatar_file_id;

	/** 帖子内容 */
	private String body;

	/** 帖子标题 */
	private String title;

	/** 发帖时间 */
	private long created;

	/** 点赞人数 */
	private int likes;

	/** 浏览量 */
	private int views;
	/** 帖子Id */
	private String _id;

	/** 用户ID */
	private String user_id;

	/** 点赞标识 */
	private int like_tag;

	/** 是否删除 */
	private int is_delete = 1;

	/** 话题ID */
	private int[] label_id;

	/** 帖子图片组 */
	private String[] images;

	/** 热度 */
	private int hot;

	/** 评论条数 */
	private int reply;

	/** 精华帖 */
	private int digest;

	/** 转发的帖子实体 */
	private BbsObj forward;

	/**
	 * 无参构造方法
	 */
	public BbsObj() {

	}

	/**
	 * 构造方法
	 * 
	 * @param user_id
	 *            用户ID
	 * @param name
	 *            用户昵称
	 */
	public BbsObj(String user_id, String name) {
		// Only the id and name are set. Counters stay 0, arrays and forward stay null, and
		// is_delete keeps its default of 1.
		this.user_id = user_id;
		this.name = name;
	}

	/**
	 * 构造方法
	 * 
	 * @param name
	 *            用户昵称
	 * @param avatar_file_id
	 *            用户头像
	 * @param body
	 *            帖子内容
	 * @param title
	 *            帖子标题
	 * @param created
	 *            发帖时间
	 * @param likes
	 *            点赞数
	 * @param views
	 *            浏览量
	 * @param _id
	 *            帖子Id
	 * @param user_id
	 *            用户ID
	 * @param like_tag
	 *            点赞标识
	 * @param images
	 *            图片组
	 * @param forward
	 *            转发的帖子实体
	 * @param label_id
	 *            话题ID
	 */
	public BbsObj(String name, String avatar_file_id, String body,
			String title, long created, int likes, int views, String _id,
			String user_id, int like_tag, String[] images, BbsObj forward,
			int[] label_id) {
		// hot, reply and digest are not parameters and stay 0. is_delete stays 1. The arrays are
		// kept by reference, not copied. forward may hold another BbsObj, which is serialized
		// along with this one.
		this.name = name;
		this.avatar_file_id = avatar_file_id;
		this.body = body;
		this.title = title;
		this.created = created;
		this.likes = likes;
		this.views = views;
		this._id = _id;
		this.user_id = user_id;
		this.like_tag = like_tag;
		this.images = images;
		this.forward = forward;
		this.label_id = label_id;
	}

	/**
	 * 搜索帖子
	 * 
	 * @param name
	 *            用户昵称
	 * @param _id
	 *            帖子Id
	 * @param user_id
	 *            用户ID
	 * @param body
	 *            帖子内容
	 * @param created
	 *            发帖时间
	 * @param title
	 *            帖子标题
	 * @param label_id
	 *            话题ID
	 * @param images
	 *            图片组
	 */
	public BbsObj(String name, String _id, String user_id, String body,
			long created, String title, int[] label_id, String[] images) {
		// Search form. Avatar, likes, views, like_tag and forward are left unset.
		this.name = name;
		this._id = _id;
		this.user_id = user_id;
		this.body = body;
		this.created = created;
		this.title = title;
		this.label_id = label_id;
		this.images = images;
	}

	public int getDigest() {
		return digest;
	}

	public void setDigest(int digest) {
		this.digest = digest;
	}

	public int getHot() {
		return hot;
	}

	public void setHot(int hot) {
		this.hot = hot;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Objects built by any constructor here start with is_delete set to 1, not 0.
	 */
	public int getIs_delete() {
		return is_delete;
	}

	public void setIs_delete(int is_delete) {
		this.is_delete = is_delete;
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

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public int getLikes() {
		return likes;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getLike_tag() {
		return like_tag;
	}

	public void setLike_tag(int like_tag) {
		this.like_tag = like_tag;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller show up in this object.
	 */
	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public int getReply() {
		return reply;
	}

	public void setReply(int reply) {
		this.reply = reply;
	}

	/**
	 * These accessors use the name BbsForwardObj, while the field they read and write is named
	 * forward.
	 */
	public BbsObj getBbsForwardObj() {
		return forward;
	}

	public void setBbsForwardObj(BbsObj bbsForwardObj) {
		this.forward = bbsForwardObj;
	}

	public int[] getLabel_id() {
		return label_id;
	}

	/**
	 * Keeps the caller's array by reference.
	 */
	public void setLabel_id(int[] label_id) {
		this.label_id = label_id;
	}

}
