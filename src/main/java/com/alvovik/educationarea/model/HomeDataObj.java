/*
 * Container grouping a list of HomeTypeObj, a list of HomeItemObj and an int size. size is stored
 * separately, so it need not match either list's length.
 */
package com.alvovik.educationarea.model;

import java.util.ArrayList;

public class HomeDataObj {

	private ArrayList<HomeTypeObj> homeTypeObjs;
	/**
	 * Package-private rather than private, so classes in this package can read or assign it
	 * without the setter.
	 */
	ArrayList<HomeItemObj> homeItemObjs;
	private int size;

	public ArrayList<HomeTypeObj> getHomeTypeObjs() {
		return homeTypeObjs;
	}

	public void setHomeTypeObjs(ArrayList<HomeTypeObj> homeTypeObjs) {
		this.homeTypeObjs = homeTypeObjs;
	}

	public ArrayList<HomeItemObj> getHomeItemObjs() {
		return homeItemObjs;
	}

	public void setHomeItemObjs(ArrayList<HomeItemObj> homeItemObjs) {
		this.homeItemObjs = homeItemObjs;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

}
