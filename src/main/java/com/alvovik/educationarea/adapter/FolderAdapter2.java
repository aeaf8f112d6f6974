/*
 * Lists image folders from a caller-supplied List of ImageBean, held by reference rather than
 * copied, showing each folder's name, image count and top image. Rows cache their views in a
 * FolderViewHolder2 tag. Each cover gets a FolderMeasureListener, which writes the measured size
 * into the shared measuredSize field. Top images load through Universal Image Loader from local
 * file URIs.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.request.ImageBean;
import com.alvovik.educationarea.widget.MyImageView;

import java.util.List;

public class FolderAdapter2 extends BaseAdapter {

	protected LayoutInflater inflater;

	private List<ImageBean> folders;

	/**
	 * Starts at 0,0 and then holds the size of whichever cover was measured last, since every row
	 * writes to this one Point.
	 */
	Point measuredSize = new Point(0, 0);
	private Context context;
   public FolderAdapter2(Context context, List<ImageBean> folders) {
        this.folders = folders;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {

		final ImageBean folder = folders.get(position);
		String path = folder.getTopImagePath();

		FolderViewHolder2 holder = null;
		if (convertView == null) {
			holder = new FolderViewHolder2();
			convertView = inflater.inflate(R.layout.item_folder_list, null);

			holder.cover = (MyImageView) convertView.findViewById(R.id.cover);
			holder.folderName = (TextView) convertView
					.findViewById(R.id.folder_name);
			holder.imageCount = (TextView) convertView
					.findViewById(R.id.image_count);
			// Attached once per inflated view, so a recycled cover keeps the listener it already
			// has.
			holder.cover.setOnMeasureListener(new FolderMeasureListener(this));

			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder2) convertView.getTag();
			// Resets the recycled cover to the placeholder so the previous folder's image does not
			// linger while the new one loads.
			holder.cover.setImageResource(R.drawable.pic_bbs_defaultpic);
		}

		holder.folderName.setText(folder.getFolderName());
		holder.imageCount.setText(Integer.toString(folder.getImageCounts()));

		ImageLoader.getInstance()
				.displayImage("file://" + path, holder.cover);
		return convertView;
	}

}
