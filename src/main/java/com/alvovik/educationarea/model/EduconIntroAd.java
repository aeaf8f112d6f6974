/*
 * Holds a picture file id and an id as strings; EducaIntroResp keeps a list of these in its ad
 * field.
 */
package com.alvovik.educationarea.model;

public class EduconIntroAd {
	public String getPicture_file_id() {
		return picture_file_id;
	}

	public void setPicture_file_id(String picture_file_id) {
		this.picture_file_id = picture_file_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String picture_file_id;
	private String id;
}
