/*
 * Opens the photo pager for a post's images, starting at the tapped slot. The image array is
 * turned into a JSON string, which is sent along with the start index.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.alvovik.educationarea.ui.activity.PhotoViewPagerActivity;

public class ImagePreviewClickListener implements View.OnClickListener {
    final BbsListAdapter2 adapter;
    private String[] images;
    private int index;

    public ImagePreviewClickListener(BbsListAdapter2 adapter, String[] images, int index) {
        super();
        this.adapter = adapter;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(adapter.activity, PhotoViewPagerActivity.class);

        // The type token supplies String[] as the serialization type, so the extra is a JSON array
        // of image ids.
        intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", new Gson().toJson(images,
                new ImageListTypeToken(this).getType()));
        intent.putExtra("INTENT_IMGURL_INDEX_PHOTOVIEWACTIVITY", index);
        adapter.activity.startActivity(intent);
    }
}
