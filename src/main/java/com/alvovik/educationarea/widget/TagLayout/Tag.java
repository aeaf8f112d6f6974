package com.alvovik.educationarea.widget.TagLayout;

import java.io.Serializable;

/**
 * One label of TagListView: its id, whether it is picked, its text and its colour.
 */
public class Tag implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private boolean checked;
	private String title;
	private int colorlist;

	public Tag(int id, boolean checked, String title, int color) {
		this.id = id;
		this.checked = checked;
		this.title = title;
		this.colorlist = color;
	}

	public int getId() {
		return id;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getTitle() {
		return title;
	}

	public int getColorlist() {
		return colorlist;
	}
}
