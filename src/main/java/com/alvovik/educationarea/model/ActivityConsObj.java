/*
 * Holds one entry of an activity or news list: an id, an image, a name, an int type and four
 * itemAcCon_btm_ values. Gson fills it from JSON, where four fields are mapped to other keys by
 * annotation and the rest use their own field names as keys. It is Serializable, so it can travel
 * whole through a Java serialization stream.
 */
package com.alvovik.educationarea.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityConsObj implements Serializable{
		/**
		 * Fixed at 1L; changing it makes streams written under the old value fail to deserialize.
		 */
		private static final long serialVersionUID = 1L;
		private String _id;
		private String itemAcCon_img;
		private String itemAcCon_name;
		private int itemAcCon_type;
		/**
		 * JSON keys title, times, address and partake fill the four itemAcCon_btm_ fields; for
		 * example {"title":"A","partake":3} gives itemAcCon_btm_name "A" and itemAcCon_btm_joinNum
		 * 3, and leaves time and address null.
		 */
		@SerializedName("title")
		private String itemAcCon_btm_name;
		@SerializedName("times")
		private String itemAcCon_btm_time;
		@SerializedName("address")
		private String itemAcCon_btm_address;
		@SerializedName("partake")
		private int itemAcCon_btm_joinNum;
		
		public ActivityConsObj()
		{
			
		}
		
		public ActivityConsObj(String id,String itemAcCon_img,
				String itemAcCon_name,int itemAcCon_type,String itemAcCon_btm_name,
				String itemAcCon_btm_time,String itemAcCon_btm_address,int itemAcCon_btm_joinNum)
		{
			this._id=id;
			this.itemAcCon_img=itemAcCon_img;
			this.itemAcCon_name=itemAcCon_name;
			this.itemAcCon_type=itemAcCon_type;
			this.itemAcCon_btm_name=itemAcCon_btm_name;
			this.itemAcCon_btm_time=itemAcCon_btm_time;
			this.itemAcCon_btm_address=itemAcCon_btm_address;
			this.itemAcCon_btm_joinNum=itemAcCon_btm_joinNum;
		}

		/**
		 * getId and setId read and write _id; the constructor's first parameter, named id, is
		 * stored there too.
		 */
		public String getId() {
			return _id;
		}

		public void setId(String id) {
			this._id = id;
		}

		public String getItemAcCon_img() {
			return itemAcCon_img;
		}

		public void setItemAcCon_img(String itemAcCon_img) {
			this.itemAcCon_img = itemAcCon_img;
		}

		public String getItemAcCon_name() {
			return itemAcCon_name;
		}

		public void setItemAcCon_name(String itemAcCon_name) {
			this.itemAcCon_name = itemAcCon_name;
		}

		public int getItemAcCon_type() {
			return itemAcCon_type;
		}

		public void setItemAcCon_type(int itemAcCon_type) {
			this.itemAcCon_type = itemAcCon_type;
		}

		public String getItemAcCon_btm_name() {
			return itemAcCon_btm_name;
		}

		public void setItemAcCon_btm_name(String itemAcCon_btm_name) {
			this.itemAcCon_btm_name = itemAcCon_btm_name;
		}

		public String getItemAcCon_btm_time() {
			return itemAcCon_btm_time;
		}

		public void setItemAcCon_btm_time(String itemAcCon_btm_time) {
			this.itemAcCon_btm_time = itemAcCon_btm_time;
		}

		public String getItemAcCon_btm_address() {
			return itemAcCon_btm_address;
		}

		public void setItemAcCon_btm_address(String itemAcCon_btm_address) {
			this.itemAcCon_btm_address = itemAcCon_btm_address;
		}

		public int getItemAcCon_btm_joinNum() {
			return itemAcCon_btm_joinNum;
		}

		public void setItemAcCon_btm_joinNum(int itemAcCon_btm_joinNum) {
			this.itemAcCon_btm_joinNum = itemAcCon_btm_joinNum;
		}

		public static long getSerialversionuid() {
			return serialVersionUID;
		}
}
