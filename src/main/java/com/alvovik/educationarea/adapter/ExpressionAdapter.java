/*
 * Shows a grid or list of NativeEmo entries as images. getView reuses a recycled view when one is
 * given and inflates the item layout otherwise. It then sets the image from the entry's drawable
 * resource id.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.model.NativeEmo;

import java.util.List;

public class ExpressionAdapter extends ArrayAdapter<NativeEmo> {

    private Context context;

    public ExpressionAdapter(Context context, int textViewResourceId,
                             List<NativeEmo> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // Only a missing view is inflated; a recycled one is reused as is.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.item_expression, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_expression);
        NativeEmo item = getItem(position);
        // The image is set on every call, so a recycled view never keeps the previous entry's
        // picture.
        imageView.setImageResource(item.getResId());
        return view;
    }

}
