/*
 * Serves a ViewPager of advertisement images, one page per AdDomain entry. The constructor builds
 * every ImageView up front and starts each image loading. instantiateItem then attaches the
 * prebuilt view for a position and destroyItem detaches it, so the same view object is reattached
 * when the user pages back.
 */
package com.alvovik.educationarea.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ServerConfig;
import com.alvovik.educationarea.model.AdDomain;
import com.alvovik.educationarea.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EduconHomePagerAdapter extends PagerAdapter{
	private Context context;
	private List<AdDomain> adDomains = null;
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	public EduconHomePagerAdapter(Context context, List<AdDomain> adDomains) {
		this.context = context;
		this.adDomains = adDomains;
		// Must run in the constructor because instantiateItem indexes imageViews by position and
		// expects one view per ad.
		createPageViews();
	}

	@Override
	public int getCount() {
		return adDomains.size();
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View imageView = imageViews.get(position);
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}


	/**
	 * The page key returned by instantiateItem is the view itself, so an identity comparison is
	 * enough.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Left empty, so no saved pager state is applied; pages come only from the ads given at
	 * construction.
	 */
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}
	
	private void createPageViews(){
		if(adDomains!=null&&adDomains.size()>0){
			for(int x=0;x<adDomains.size();x++){
				ImageView imageView = new ImageView(context);
				imageView.setImageResource(R.drawable.icon_default_img);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				
				 // The URL is imageBaseUrl followed by the ad's picture file id. The context must
				 // be a BaseActivity, or the cast throws ClassCastException while the adapter is
				 // being built.
				 ImageLoader.getInstance().displayImage(ServerConfig.imageBaseUrl+adDomains.get(x).getPicture_file_id(), imageView,((BaseActivity)context).getDisplayImageOptions(R.drawable.icon_default_img));

				imageViews.add(imageView);
			}
		}
		
	}

}
