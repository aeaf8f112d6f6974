/*
 * Pair of int positions, new and old, that starts at 1 and 1 unless given explicitly. Both fields
 * are package-private, so classes in this package can also change them without the setters.
 */
package com.alvovik.educationarea.model;

/**
 * 咨询地址
 * 
 */
public class ConsultLocObj {
	/** 新地址 */
	int newLoc;
	/** 老地址 */
	int oldLoc;

	/**
	 * 默认构造方法
	 */
	public ConsultLocObj() {
		newLoc = 1;
		oldLoc = 1;

	}

	/**
	 * 构造方法
	 * 
	 * @param newLoc
	 *            新位置
	 * @param oldLoc
	 *            老位置
	 */
	public ConsultLocObj(int newLoc, int oldLoc) {
		this.newLoc = newLoc;
		this.oldLoc = oldLoc;
	}

	public int getNewLoc() {
		return newLoc;
	}

	public void setNewLoc(int newLoc) {
		this.newLoc = newLoc;
	}

	public int getOldLoc() {
		return oldLoc;
	}

	public void setOldLoc(int oldLoc) {
		this.oldLoc = oldLoc;
	}

}
