/*
 * Shows image files from one folder in a grid. It marks those already chosen with a selected icon
 * and a dark overlay. Selection is kept by full path in a static list shared by every instance.
 * Each cell gets an ImageCheckListener bound to its path and views. setOnSelectImgCall reports the
 * current selection count as soon as a listener is set.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.ql.android.framework.adapter.CommonAdapter;
import com.ql.android.framework.util.OnSelectImgCall;
import com.ql.android.framework.util.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ImageSelectAdapter extends CommonAdapter<String> {

    /**
     * Static, so choices made in one folder stay when another folder's adapter is shown; entries
     * are stored as folder + "/" + file name.
     */
    public static List<String> selectedPaths = new LinkedList<String>();
    String folder;

    public ImageSelectAdapter(Context context, List<String> items, int layoutId, String folder) {
        super(context, items, layoutId);
        this.folder = folder;
        this.context2 = context;
    }

    Context context2;

    @Override
    public void convert(ViewHolder holder, final String path) {
        // Resets both images and the overlay first, because a recycled cell may still show an
        // earlier file's selection.
        holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        holder.setImageResource(R.id.id_item_select, R.color.img_choose_color);
        holder.setImageByUrl(R.id.id_item_image, folder + "/" + path);
        final ImageView imageView = (ImageView) holder.getView(R.id.id_item_image);
        ImageView selectIcon = (ImageView) holder.getView(R.id.id_item_select);
        imageView.setColorFilter(null);
        imageView.setOnClickListener(new ImageCheckListener(this,path, selectIcon, imageView));
        // Only paths in the shared list get the selected icon and a semi-transparent black filter
        // over the picture.
        if (selectedPaths.contains(folder + "/" + path)) {
            selectIcon.setImageResource(R.drawable.pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    OnSelectImgCall selectListener;

    /**
     * A non-null listener is told the current count at once, so its display matches choices made
     * earlier.
     */
    public void setOnSelectImgCall(OnSelectImgCall selectListener) {
        this.selectListener = selectListener;
        if (selectListener != null) {
            selectListener.getCount(selectedPaths.size());
        }
    }
}
