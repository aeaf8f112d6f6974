/*
 * Builds a grid of image thumbnails, three per row, inside a given vertical LinearLayout. The
 * constructor works out a square cell size once from the screen width. createImg then clears the
 * container and adds a new horizontal row before every third image. It loads each image through
 * the hosting BaseActivity, using the download base URL plus the image's path. The context must be
 * an Activity for the constructor and a BaseActivity for createImg, because both cast it.
 */
package com.alvovik.educationarea.logic;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;

public class CreateImgLayout {

    Context context;
    private int margin;
    private int columnWidth;

    public CreateImgLayout(Context context) {
        this.context = context;
        margin = (int) context.getResources().getDimension(R.dimen.dp5);
        columnWidth = 0;
        // 获得手机屏幕宽度
        WindowManager windowManager = ((Activity)context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // 计算每个条目的宽度，保证无缝对齐
        columnWidth = (screenW - (int)context.getResources().getDimension(R.dimen.layout_left)*  2 -margin * 2) / 3;
    }

    /**
     * Null or empty paths hide the container instead of adding views; the earlier removeAllViews
     * means a reused container never keeps old thumbnails.
     */
    public void createImg(String [] imgPaths,LinearLayout img_layout) {
        img_layout.removeAllViews();
        if (null != imgPaths && imgPaths.length > 0) {
            img_layout.setVisibility(View.VISIBLE);
            int length = imgPaths.length;
            LinearLayout lnl = null;

            ImageView addImgView = null;

            for (int i = 0; i < length; i++) {

                Logger.debug("length%3:" + length % 3);

                // 每三张图片换一行
                if (i % 3==0) {
                    lnl = new LinearLayout(context);
                    lnl.setOrientation(LinearLayout.HORIZONTAL);
                    lnl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    img_layout.addView(lnl);
                }

                addImgView = new ImageView(context);
                addImgView.setScaleType(ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
                // Every cell gets a top margin, but only the middle cell (index % 3 == 1) gets
                // side margins, which keeps the three cells flush with the computed width.
                params.setMargins(i % 3==1 ? margin : 0, margin,i % 3 ==  1? margin : 0 , 0);
                addImgView.setLayoutParams(params);
                lnl.addView(addImgView);
                ((BaseActivity)context).display(addImgView, context, ApiUrls.fileDownloadUrl + imgPaths [i], R.drawable.icon_default_img, 0);
                // Each listener gets the whole path array and this image's index.
                addImgView.setOnClickListener(new ImageClickListener(this,imgPaths,i));
            }

        } else {
            img_layout.setVisibility(View.GONE);
        }

    }
}
