/*
 * Carries a pair of strings, prJototype and thumb, and lets Android pass it between components as
 * a Parcelable. writeToParcel flattens both strings, and CREATOR rebuilds an object through the
 * Parcel constructor, which must read them back in the same order.
 */
package com.alvovik.educationarea.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述:图片和缩略图
 */
public class ImgAndThumbObj implements Parcelable{
	public String  prJototype;
	public String thumb;
	
	public ImgAndThumbObj(String prJototype, String thumb) {
		super();
		this.prJototype = prJototype;
		this.thumb = thumb;
	}
	public ImgAndThumbObj() {
		super();
	}
	
	public String getPrJototype() {
		return prJototype;
	}
	public void setPrJototype(String prJototype) {
		this.prJototype = prJototype;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The write order is the wire format: prJototype goes first, then thumb.
		parcel.writeString(prJototype);
		parcel.writeString(thumb);
	}
	public static final Parcelable.Creator<ImgAndThumbObj> CREATOR = new Parcelable.Creator<ImgAndThumbObj>() {
		@Override
		public ImgAndThumbObj createFromParcel(Parcel source) {
			return new ImgAndThumbObj(source);
		}

		@Override
		public ImgAndThumbObj[] newArray(int size) {
			return new ImgAndThumbObj[size];
		}
	};
	/**
	 * Reads in the order writeToParcel wrote. Swapping these two lines would swap the fields on
	 * the receiving side.
	 */
	public ImgAndThumbObj(Parcel parcel) {
		prJototype=parcel.readString();
		thumb=parcel.readString();
	}
	
}
