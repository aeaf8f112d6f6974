package com.alvovik.educationarea.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter 的 ViewHolder，行的复用和控件缓存交给框架的 ViewHolder
 */
public class ViewHolder {

	private final com.ql.android.framework.util.ViewHolder holder;

	private ViewHolder(com.ql.android.framework.util.ViewHolder holder) {
		this.holder = holder;
	}

	/**
	 * Inflates a new row when convertView is null, otherwise reuses the recycled row and its
	 * cached views.
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent,
			int layoutId, int position) {
		return new ViewHolder(com.ql.android.framework.util.ViewHolder.get(context,
				convertView, parent, layoutId, position));
	}

	public View getConvertView() {
		return holder.getConvertView();
	}

	/**
	 * The row's child with this id, looked up once per row; null if there is none.
	 */
	public <T extends View> T getView(int viewId) {
		return holder.getView(viewId);
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		holder.setImageResource(viewId, resId);
		return this;
	}

}
