/*
 * Pages through server images given as a JSON string array, starting at a requested index, with a
 * row of dots marking the current page. initView parses the array with Gson through
 * StringArrayTypeToken, attaches PhotoPagerAdapter and PhotoPageChangeListener, draws the dots and
 * jumps to the start page. onSaveInstanceState saves the current page, which is restored from the
 * bundle kept in onCreate.
 */
package com.alvovik.educationarea.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.DensityUtils;
import com.alvovik.educationarea.widget.HackyViewPager;

@SuppressWarnings("deprecation")
public class PhotoViewPagerActivity extends BaseActivity {

	private static final String stateKey = "STATE_POSITION";
	private HackyViewPager viewPager;
	private String[] imageUrls;
	LinearLayout indicatorLayout;
	/**
	 * Package-private because PhotoPageChangeListener updates it on every page selection.
	 */
	int currentPosition;
	private Bundle savedState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so that initView can restore the page saved under stateKey after the activity is
		// recreated.
		savedState = savedInstanceState;
	}

	@Override
	public int getContentView() {
		return R.layout.activity_photo_viewpager;
	}

	@Override
	public void initView() {
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.indicatorLayout);

		String imgUrls = getIntent().getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
		Gson gson = new Gson();
		// Gson needs the TypeToken subclass to learn the String[] target type through getType().
		imageUrls = gson.fromJson(imgUrls, new StringArrayTypeToken(this).getType());

		currentPosition = getIntent().getIntExtra("INTENT_IMGURL_INDEX_PHOTOVIEWACTIVITY", 0);

		PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, getSupportFragmentManager(), imageUrls);

		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
		// A saved position takes priority over the intent's index, so recreating the screen
		// returns to the page the user last viewed.
		if (savedState != null) {
			currentPosition = (int) savedState.getInt(stateKey);
		}
		showIndicators(currentPosition);
		viewPager.setCurrentItem(currentPosition);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {

	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(stateKey, viewPager.getCurrentItem());
	}

	private void showIndicators(int currentPosition){
		indicatorLayout.removeAllViews();
		// Exactly one dot is added per URL, so dot indices match page indices, which
		// PhotoPageChangeListener relies on in getChildAt.
		for (int i = 0; i < imageUrls.length; i++) {
			TextView iv = new TextView(this);
			iv.setBackgroundResource(R.drawable.ic_radio_on_disable);
			// Each dot is an 8dp square with 5dp side margins and 3dp top and bottom margins,
			// converted to pixels by DensityUtils.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dpToPxInt(this, 8), DensityUtils.dpToPxInt(this, 8));
			lp.setMargins(DensityUtils.dpToPxInt(this, 5), DensityUtils.dpToPxInt(this, 3), DensityUtils.dpToPxInt(this, 5), DensityUtils.dpToPxInt(this, 3));
			iv.setLayoutParams(lp);
			if(i == currentPosition){
				iv.setBackgroundResource(R.drawable.ic_round_small_white);
			}
			indicatorLayout.addView(iv);
		}
	}

}
