/*
 * Serves a ViewPager of introduction images, one page per EduconIntroAd. The constructor creates
 * all ImageViews and starts their loads. instantiateItem attaches the view stored at that position
 * and destroyItem removes it, so no view is rebuilt while paging.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ServerConfig;
import com.alvovik.educationarea.model.EduconIntroAd;
import com.alvovik.educationarea.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class InfoIntroducePagerAdapter extends PagerAdapter {
	
	private Context context;
	/**
	 * The constructor argument replaces this empty list, so getCount reports the size of the
	 * caller's list.
	 */
	private List<EduconIntroAd> introAds = new ArrayList<EduconIntroAd>();
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	
	public InfoIntroducePagerAdapter(Context context, List<EduconIntroAd> introAds) {
		this.context = context;
		this.introAds = introAds;
		// Runs last in the constructor, after introAds is set, because it reads that list to build
		// one view per entry.
		createPageViews();
	}
	
	@Override
	public int getCount() {
		return introAds.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		  ImageView imageView = imageViews.get(position);
		  ((ViewPager)container).addView(imageView);  
		  return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	private void createPageViews(){
		if(introAds!=null&&introAds.size()>0){
			for(int x=0;x<introAds.size();x++){
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(R.drawable.icon_default_img);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				
				 // Each view shows icon_default_img from the lines above until the loader replaces
				 // it with the image at imageBaseUrl plus the picture file id; a context that is
				 // not a BaseActivity makes the cast fail.
				 ImageLoader.getInstance().displayImage(ServerConfig.imageBaseUrl+introAds.get(x).getPicture_file_id(), imageView,((BaseActivity)context).getDisplayImageOptions(R.drawable.icon_default_img));

				imageViews.add(imageView);
			}
		}
	}

}
