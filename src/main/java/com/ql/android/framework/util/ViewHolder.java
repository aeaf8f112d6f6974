package com.ql.android.framework.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通用 ViewHolder：每个 convertView 一个，缓存 findViewById 的结果
 */
public class ViewHolder {

	private final SparseArray<View> views;
	private final View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	/**
	 * Inflates layoutId into a new row when convertView is null; otherwise returns the holder
	 * kept in the recycled row's tag. position is not stored: a recycled row may belong to
	 * any position.
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent,
			int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		return (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * Finds the child by id once per row and caches it; null if the row has no such view.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	/**
	 * Loads the image into the ImageView through the shared ImageLoader, which must already be
	 * initialised. A plain file path such as "/sdcard/DCIM/a.jpg" is read as "file://" + path;
	 * a uri with a scheme is used as is.
	 */
	public ViewHolder setImageByUrl(int viewId, String url) {
		ImageView view = getView(viewId);
		String uri = url.contains("://") ? url : "file://" + url;
		ImageLoader.getInstance().displayImage(uri, view);
		return this;
	}

}
