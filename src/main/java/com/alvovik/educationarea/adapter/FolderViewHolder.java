/*
 * Caches a folder row's name label and cover image for FolderAdapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder{
	TextView nameView;
	ImageView coverView;
}
