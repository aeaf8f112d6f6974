/*
 * Holds the name, cover and count views of one folder row.
 */
package com.alvovik.educationarea.adapter;

import android.widget.TextView;

import com.alvovik.educationarea.widget.MyImageView;

public class FolderViewHolder2 {
	public TextView folderName;
	public MyImageView cover;
	public TextView imageCount;
}
