/*
 * Holds two strings, id and picture_file_id, each read and written through a plain getter and
 * setter; both start null.
 */
package com.alvovik.educationarea.model;

public class AdDomain {

		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getPicture_file_id() {
			return picture_file_id;
		}
		public void setPicture_file_id(String picture_file_id) {
			this.picture_file_id = picture_file_id;
		}
		private String id;
		private String picture_file_id;
}
