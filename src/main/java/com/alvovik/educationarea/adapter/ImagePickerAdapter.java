/*
 * Adapter for picking images from one folder. Each cell shows the file folderPath + "/" + name
 * through ImageLoader, with a check icon. A tap toggles that full path in the static selectedPaths
 * list, swaps the check icon, adds or clears a dark tint, and reports the new selection count to
 * the registered CountCallback. Because the list is static, picks outlive this adapter and span
 * folders until something clears it.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.util.CountCallback;
import com.alvovik.educationarea.util.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ImagePickerAdapter extends CommonAdapter<String> {

    /**
     * Entries are full paths made as folderPath + "/" + file name, and the same string is used to
     * add, remove and look them up.
     */
    public static List<String> selectedPaths = new LinkedList<String>();
    String folderPath;
    CountCallback selectCallback;
    Context context2;

    public ImagePickerAdapter(Context context, List<String> items, int layoutId, String folderPath) {
        super(context, items, layoutId);
        this.folderPath = folderPath;
        this.context2 = context;
    }


    @Override
    public void convert(ViewHolder helper, String item) {
        // The placeholder image, the unchecked icon and the cleared tint are set first, so a cell
        // that last showed another file starts out unselected; the selected look is then applied
        // only if the path is in selectedPaths.
        helper.setImageResource(R.id.image_selected_image, R.drawable.home_default_config);
        helper.setImageResource(R.id.image_selected_checkbox, R.mipmap.picture_unselected);
        ImageView imageView = (ImageView) helper.getView(R.id.image_selected_image);
        final ImageView imgChecked = (ImageView) helper.getView(R.id.image_selected_checkbox);
        ImageLoader.getInstance().displayImage("file://" + folderPath
                + "/" + item, imageView);
        imageView.setColorFilter(null);
        imageView.setOnClickListener(new ImageCheckClickListener(item,imgChecked,imageView));

        if (selectedPaths.contains(folderPath + "/" + item)) {
            imgChecked.setImageResource(R.drawable.pictures_selected);
            // A black tint with alpha 0x77 darkens a selected image.
            imageView.setColorFilter(Color.parseColor("#77000000"));
        }

    }


    /**
     * Registering a callback also reports the current count at once; passing null stops reporting.
     */
    public void setOnSelectImgCall(CountCallback callback) {
        this.selectCallback = callback;
        if (this.selectCallback != null) {
            this.selectCallback.getCount(ImagePickerAdapter.selectedPaths.size());
        }

    }

    class ImageCheckClickListener implements View.OnClickListener {
        String item;
        ImageView imgChecked;
        ImageView imageView;
        public ImageCheckClickListener(String item, ImageView imgChecked, ImageView imageView) {
            this.item = item;
            this.imgChecked = imgChecked;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            if (selectedPaths.contains(folderPath + "/" + item)) {
                selectedPaths.remove(folderPath + "/" + item);
                imgChecked.setImageResource(R.mipmap.picture_unselected);
                imageView.setColorFilter(null);
            } else {
                selectedPaths.add(folderPath + "/" + item);
                imgChecked.setImageResource(R.drawable.pictures_selected);
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }

            // Registering the same callback again pushes the count after this toggle.
            setOnSelectImgCall(selectCallback);

        }
    }


}
