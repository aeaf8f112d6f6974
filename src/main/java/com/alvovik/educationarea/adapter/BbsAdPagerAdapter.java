/*
 * Drives a carousel of ad images for the community screen from a list of CarouselImageObj, and it
 * can be swiped practically without end. Pager positions are folded onto the list by modulo. Each
 * page loads its ad's file through the hosting BaseActivity with a fixed loading8 placeholder.
 * Each image gets a BbsAdPagerClickListener that holds this adapter and the folded index. openAd
 * turns an index into navigation: it reads that ad's type and id and starts the matching detail
 * activity with a new model object that carries only the id.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.model.ActiveObj;
import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.model.CarouselImageObj;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.model.NewsObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.bbs.BbsDetailActivity;
import com.alvovik.educationarea.ui.consult.ActiveDetailActivity;
import com.alvovik.educationarea.ui.consult.NewsDetailActivity;
import com.alvovik.educationarea.ui.home.CurriculumDetailActivity;
import com.alvovik.educationarea.ui.home.InstitutionDetailActivity;

import java.util.List;

/**
 * 社区广告轮播
 * 
 */
public class BbsAdPagerAdapter extends PagerAdapter {

    /**
     * This context must be a BaseActivity, because instantiateItem casts it in order to call
     * display.
     */
    private Context context;
    /**
     * The list must be non-empty, because instantiateItem takes position % ads.size(), which
     * throws ArithmeticException on zero.
     */
    private List<CarouselImageObj> ads = null;
    /**
     * Set only in the constructor, so every page shows the same placeholder.
     */
    private int iconRes;

    public BbsAdPagerAdapter(Context context, List<CarouselImageObj> ads) {
        this.context = context;
        this.ads = ads;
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
        // Example: with 4 ads, position 10 gives 10 % 4 = 2, which is the third ad. The same
        // folded index goes to the click listener, so the ad that is opened matches the image that
        // is shown.
        final int pos = position % ads.size();
        View view = View.inflate(context, R.layout.curriculum_detail_imageview_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        ((BaseActivity) context).display(
                imageView, 
                ApiUrls.fileDownloadUrl + ads.get(pos).file_id, 
                iconRes, 
                0);
        imageView.setOnClickListener(new BbsAdPagerClickListener(this, pos));
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }
    
    /**
     * 根据位置和类型，觉得广告点击后跳转到对应的详情
     * 
     * @param position
     * @param intent
     */
    final void openAd(int position, Intent intent) {
        // The intent parameter is ignored and replaced in each branch, and an ad type outside 1–5
        // does nothing. Each branch sets only the id on its model object and attaches it under a
        // key string, which must match the key the receiving activity reads.
        switch (ads.get(position).getAd_type()) {
        case 1:// 机构
            InstitutionObj obj = new InstitutionObj();
            // Institution ads are identified by setting user_id from the ad_id field, while every
            // other type uses set_id.
            obj.setUser_id(ads.get(position).ad_id);
            intent = new Intent(context, InstitutionDetailActivity.class);
            intent.putExtra("INTENT_INSTITUTION_OBJ_KEY", obj);
            context.startActivity(intent);
            break;
        case 2:// 课程
            CurriculumObj curObj = new CurriculumObj();
            curObj.set_id(ads.get(position).getAd_id());
            intent = new Intent(context, CurriculumDetailActivity.class);
            intent.putExtra("INTENT_CURRICULUM_OBJ", curObj);
            context.startActivity(intent);
            break;
        case 3: // 新闻
            NewsObj newsObj = new NewsObj();
            newsObj.set_id(ads.get(position).getAd_id());
            intent = new Intent(context, NewsDetailActivity.class);
            // News objects travel under INTENT_ACTIVE_DETAIL_KEY, so this string must stay in step
            // with NewsDetailActivity.
            intent.putExtra("INTENT_ACTIVE_DETAIL_KEY", newsObj);
            context.startActivity(intent);
            break;
        case 4:// 活动
            ActiveObj activeObj = new ActiveObj();
            activeObj.set_id(ads.get(position).getAd_id());
            intent = new Intent(context, ActiveDetailActivity.class);
            intent.putExtra("INTENT_ACTIVE_OBJ", activeObj);
            context.startActivity(intent);
            break;
        case 5:// 帖子
            BbsObj bbsObj = new BbsObj();
            bbsObj.set_id(ads.get(position).getAd_id());
            intent = new Intent(context, BbsDetailActivity.class);
            intent.putExtra("INTENT_STUDENT_BBS_DETAIL_KEY", bbsObj);
            context.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
