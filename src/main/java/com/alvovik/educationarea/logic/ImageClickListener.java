/*
 * Click handler for one image of a CreateImgLayout that opens PhotoViewPagerActivity on the whole
 * image set, starting at the tapped image.
 */
package com.alvovik.educationarea.logic;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.ui.activity.PhotoViewPagerActivity;
import com.alvovik.educationarea.util.Logger;

class ImageClickListener implements View.OnClickListener {
    final CreateImgLayout layout;
    final String[] images;
    final int imageIndex;

    ImageClickListener(CreateImgLayout layout, String[] images,
                       int imageIndex) {
        super();
        this.layout = layout;
        this.images = images;
        this.imageIndex = imageIndex;
    }

    @Override
    public void onClick(View v) {
        Logger.D("imgUrlTo:" + ApiUrls.fileDownloadUrl + images[imageIndex]);

        Intent intent = new Intent(layout.context,
                PhotoViewPagerActivity.class);

        // The full array is sent as JSON, serialized with StringArrayTypeToken so Gson knows the
        // String[] type, and the index goes in a separate extra; imageIndex must lie within
        // images, or the log line above throws first.
        intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY",
                new Gson().toJson(images, new StringArrayTypeToken(this).getType()));

        intent.putExtra("INTENT_IMGURL_INDEX_PHOTOVIEWACTIVITY",
                imageIndex);

        layout.context.startActivity(intent);
    }
}
