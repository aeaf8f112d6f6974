/*
 * Shows four full-page images in a swipeable pager and reveals the start button only on the last
 * page. Tapping that button stores the "frist_login" flag, switches three message preferences on,
 * opens StartPageActivity and closes this screen. initData fills guideViews with one ImageView per
 * drawable and hands the list to the adapter. onPageSelected compares the selected index with that
 * list's size, so both rely on the same list.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.GuidepagerAdapter;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.SharedPrefs;

import java.util.ArrayList;

/**
 * 导航页
 * 
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener {

	public final static String	TAG				= GuideActivity.class.getSimpleName();
	private ViewPager			vp_guide_pager;
	/**
	 * Pages appear in this array order. Adding or removing drawables changes the page count and
	 * which page shows the start button.
	 */
	private int[]				guideImages	= { R.drawable.guide_frist, R.drawable.guide_second, R.drawable.guide_third, R.drawable.guide_four };
	private ArrayList<ImageView>	guideViews			= new ArrayList<ImageView>();
	private Button				btn_start_taste;
  
 
	/**
	 * 设置默认
	 */
	private void saveDefaultSettings() {
		SharedPrefs.getInstance(this).save("SHARE_NEW_MESSAGE_SWITH", true);
		SharedPrefs.getInstance(this).save("SHARE_SHOCK_MESSAGE", true);
		SharedPrefs.getInstance(this).save("SHARE_SOUND_MESSAGE", true);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// With four images the last index is 3, so page 3 shows the button and pages 0 to 2 hide
		// it.
		if(guideViews.size() - 1 == index){
			btn_start_taste.setVisibility(View.VISIBLE);
		}else{
			btn_start_taste.setVisibility(View.GONE);
		}
	}

	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.btn_start_taste:
				SharedPrefs.getInstance(getApplicationContext()).save("frist_login", true);
				saveDefaultSettings();
				intent = new Intent(this, StartPageActivity.class);
				startActivity(intent);
				// Finishing removes the guide from the back stack, so Back from the start page
				// does not return here.
				finish();
				break;
		}
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public int getContentView() {
		return R.layout.activity_guide;
	}

	@Override
	public void initView() {
		vp_guide_pager = (ViewPager) findViewById(R.id.vp_guide_pager);
		btn_start_taste = (Button) findViewById(R.id.btn_start_taste);
	}

	@Override
	public void initData() {

		for (int i = 0; i < guideImages.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setBackgroundResource(guideImages[i]);
			guideViews.add(iv);
		}
		// initView must already have run, or vp_guide_pager is still null here.
		vp_guide_pager.setAdapter(new GuidepagerAdapter(guideViews));
	}

	@Override
	public void initEvent() {
		btn_start_taste.setOnClickListener(this);
		vp_guide_pager.setOnPageChangeListener(this);
	}
}
