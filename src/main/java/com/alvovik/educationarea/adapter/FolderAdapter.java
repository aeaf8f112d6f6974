/*
 * Lists ImgcImageFloder folders for an image picker. Each row shows the folder name with its image
 * count in parentheses and a cover that Universal Image Loader loads from the folder's first image
 * on local storage. The list is passed in once and read directly, so a null list gives zero rows.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.ImgcImageFloder;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter{
	
	ArrayList<ImgcImageFloder> folders;
	Activity activity;
	LayoutInflater inflater =null;
	public FolderAdapter(Activity activity,ArrayList<ImgcImageFloder> folders){
		this.activity=activity;
		this.folders=folders;
		inflater=LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		return folders==null?0:folders.size();
	}

	@Override
	public ImgcImageFloder getItem(int position) {
		// Returns null only for a null or empty list; any other position goes straight to get.
		return (folders==null||folders.size()==0)?null:folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder=null;
		if(convertView==null){
		     holder=new FolderViewHolder();
			convertView=inflater.inflate(R.layout.imagechoose_folder_item, null);
			holder.nameView= (TextView) convertView.findViewById(R.id.name);
 			holder.coverView= (ImageView) convertView.findViewById(R.id.cover);
 			convertView.setTag(holder);
		}else{
			holder=(FolderViewHolder) convertView.getTag();
		}
		ImgcImageFloder folder=folders.get(position);
		// For example, a folder named Camera with 12 images reads "Camera (12)".
		holder.nameView.setText(folder.getName()+" ("+folder.getCount()+")");
		ImageLoader.getInstance().displayImage("file://"+folder.getFirstImagePath(), holder.coverView);

		return convertView;
	}

}
