/*
 * Shows a grid of picked images from a caller-supplied list of local file paths, held by
 * reference. Each cell reuses a PickedImageViewHolder tag and loads its image through Universal
 * Image Loader.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.widget.MyImageView;

import java.util.List;

public class PickedImageAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	private List<String> paths;
	private Context context;

    public PickedImageAdapter(Context context, List<String> paths) {
		super();
		this.paths = paths;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public String getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so rows are told apart only by their position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PickedImageViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grid_image, null);
			holder = new PickedImageViewHolder(this);
			holder.image = (MyImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (PickedImageViewHolder) convertView.getTag();
			// Clears the recycled cell to the placeholder before the new path loads, so the old
			// image does not show.
			holder.image.setImageResource(R.drawable.pic_bbs_defaultpic);
		}
		String path = paths.get(position);
		ImageLoader.getInstance()
				.displayImage("file://" + path,
						holder.image);
		return convertView;
	}
}
