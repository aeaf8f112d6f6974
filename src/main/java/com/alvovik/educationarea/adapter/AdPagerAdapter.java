/*
 * Supplies a carousel of image pages that can be swiped practically without end, built from an
 * array of file ids. The pager is told there are Integer.MAX_VALUE pages, and each requested
 * position is folded back onto the array by modulo. Each page inflates a layout holding one
 * ImageView. It then passes the download URL and a placeholder drawable to the hosting
 * BaseActivity's display method, so the Activity given to the constructor must be a BaseActivity.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;

/**
 * 广告轮播
 * 
 */
public class AdPagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * These file ids are appended to ApiUrls.fileDownloadUrl. The array must be non-null and
     * non-empty, because an empty array makes the modulo in instantiateItem throw
     * ArithmeticException.
     */
    private String[] urls = null;
    /**
     * Selects the placeholder image: 1 chooses loading8 and any other value chooses zwt.
     */
    private int style;
    private int iconRes;

    public AdPagerAdapter(Activity activity, String[] urls, int style) {
        this.activity = activity;
        this.urls = urls;
        this.style = style;
        iconRes = R.drawable.loading8;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.D("ad2:" + urls);
        // Example: with 3 urls, position 7 gives 7 % 3 = 1, so that page shows urls[1].
        final int pos = position % urls.length;
        View view = activity.getLayoutInflater().inflate(
                R.layout.curriculum_detail_imageview_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        // iconRes is reassigned here on every call, so the constructor's initial value is never
        // the one displayed.
        switch (style) {
        case 1:
            iconRes = R.drawable.loading8;
            break;
        default:
            iconRes = R.drawable.zwt;
            break;
        }
        ((BaseActivity) activity).display(imageView, ApiUrls.fileDownloadUrl
                + urls[pos], iconRes, 0);

        ((ViewPager) container).addView(view);
        return view;
    }

    /**
     * 根据位置，设置对应的广告图标
     * 
     * @param index
     */
    private void setIconForIndex(int index) {
        switch (index) {
        case 0:
            iconRes = R.drawable.checked_default;
            break;
        case 1:
            iconRes = R.drawable.checked_default_selected;
            break;
        case 2:
            iconRes = R.drawable.consult_org_img3;
            break;
        case 3:
            iconRes = R.drawable.consult_org_img4;
            break;
        default:
            break;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Every page is a freshly inflated view, so removing it from the container is the only
        // cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

}
