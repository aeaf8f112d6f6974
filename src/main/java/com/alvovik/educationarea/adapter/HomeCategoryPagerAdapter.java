/*
 * Lays out a list of home categories as swipeable pages of up to eight entries each, with four
 * entries per row. getCount works out the page count from the list size. instantiateItem inflates
 * a page layout and passes it to fillPage. fillPage builds each cell in code: a circular cover
 * image loaded through the hosting BaseActivity, a single-line name, and a click listener bound to
 * that category. The page view is itself the key object returned to the ViewPager, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.alvovik.educationarea.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ServerConfig;
import com.alvovik.educationarea.model.HomeTypeObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.DensityUtils;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 首页物品分类pagerAdapter
 */
public class HomeCategoryPagerAdapter extends PagerAdapter {
	Context context;
	private Activity activity;
	/**
	 * Caller's list, held by reference and not copied; null gives zero pages, so fillPage is never
	 * reached.
	 */
	private ArrayList<HomeTypeObj> categories = null;
	private int screenWidth;

	public HomeCategoryPagerAdapter(Context context, Activity activity,
			ArrayList<HomeTypeObj> categories) {
		this.context = context;
		this.activity = activity;
		this.categories = categories;
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		// Measured once at construction; each cell is a quarter of this width, and later display
		// size changes are not picked up.
		screenWidth = metrics.widthPixels;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page is filled before it is attached; the container must be a ViewPager because of
		// the cast below.
		View view = activity.getLayoutInflater().inflate(
				R.layout.home_category_page_layout, null);
		fillPage(view, position);
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		int size = 0;
		if (categories != null) {
			// Ceiling of size / 8: 19 categories give 2 full pages plus 3 left over, so 3 pages.
			size = categories.size() / 8;
			if (categories.size() % 8 != 0)
				size++;
		}
		return size;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Saved state is ignored; pages are rebuilt from the list whenever they are instantiated.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	private void fillPage(View view, int page) {
		LinearLayout homeContent = (LinearLayout) view
				.findViewById(R.id.viewpager_linear_type);
		// Clears whatever the inflated layout already holds, so the page contains only the rows
		// built below.
		homeContent.removeAllViews();
		int size = categories.size();
		// Slice for this page: for page 2 of 19 items, start is 16, end is 24, and count is
		// min(24, 19) - 16 = 3.
		int start = page * 8;
		int end = start + 8;
		int count = Math.min(end, size) - start;
		LinearLayout linear = null;
		for (int i = 0; i < count; i++) {
			HomeTypeObj category = categories.get(i + start);
			Logger.D("loadItemView_kk:" + (i % 4));
			// Items 0 and 4 open a new horizontal row; the other items append to the row currently
			// held in linear.
			if (i % 4 == 0) {
				linear = new LinearLayout(context);
				linear.setOrientation(LinearLayout.HORIZONTAL);
				linear.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				homeContent.addView(linear);
			}
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			// A fixed quarter-screen width keeps four cells per row whatever the text length;
			// padding is 10dp on top and sides and 0 at the bottom.
			layout.setLayoutParams(new LayoutParams(screenWidth / 4, LayoutParams.WRAP_CONTENT));
			layout.setBackgroundResource(R.drawable.bg_edu_list_item);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			layout.setPadding(
					DensityUtils.dpToPxInt(context, 10),
					DensityUtils.dpToPxInt(context, 10),
					DensityUtils.dpToPxInt(context, 10),
					DensityUtils.dpToPxInt(context, 00));
			linear.addView(layout);
			CircleImageView imageView = new CircleImageView(context);
			imageView.setLayoutParams(new LayoutParams(
					DensityUtils.dpToPxInt(context, 35),
					DensityUtils.dpToPxInt(context, 35)));
			// The activity must be a BaseActivity for the cast in the next statement; the image
			// URL is the server download base followed by the category's cover value.
			layout.addView(imageView);

			((BaseActivity) activity).display(imageView, context,
					ServerConfig.fileDownloadUrl + category.getCover(),
					R.drawable.icon_default_big, 2);

			TextView text = new TextView(context);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.topMargin = DensityUtils.dpToPxInt(context, 5);
			text.setSingleLine(true);
			text.setLayoutParams(params);
			text.setText(category.getName());
			layout.addView(text);
			// Each cell gets its own listener carrying the category it shows, plus this adapter.
			layout.setOnClickListener(new CategoryClickListener(this, category));
		}
	}

}
