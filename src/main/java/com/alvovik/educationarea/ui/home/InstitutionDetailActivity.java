/*
 * Hosts an institution's detail screen as three ViewPager pages: introduction, courses and
 * comments, in that order. The institution from the launching intent goes into one shared Bundle
 * given to all three fragments, each of which reads it back from its arguments. The tab layouts
 * and MyTabLine are tied to the pager, so taps switch pages and the indicator follows the current
 * page. The introduction fragment can also switch pages through setPagerCurr.
 */
package com.alvovik.educationarea.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.ConsultDetailPagerAdapter;
import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.MyTabLine;

import java.util.ArrayList;

/**
 * 咨询机构详情
 */
public class InstitutionDetailActivity extends BaseActivity implements View.OnClickListener {
	// 控件
	private RelativeLayout tabIntroLayout, tabCurriculumLayout, tabCommLayout;
	private TextView tabIntroText, tabCurriculumText, tabCommText;
	private MyTabLine tabLine;
	private ImageView backButton;
	private ViewPager viewPager;
	// 适配器
	private ConsultDetailPagerAdapter pagerAdapter;

	@Override
	public int getContentView() {
		return R.layout.activity_consult_detail;
	}

	@Override
	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Keeps up to three pages on each side alive, so with only three pages no fragment is torn
		// down while swiping and their loaded lists are kept.
		viewPager.setOffscreenPageLimit(3);

		tabLine = (MyTabLine) findViewById(R.id.tab_line);

		backButton = (ImageView) findViewById(R.id.back_btn);

		tabIntroLayout = (RelativeLayout) this.findViewById(R.id.tabIntroLayout);
		tabIntroText = (TextView) this.findViewById(R.id.tabIntroText);

		tabCurriculumLayout = (RelativeLayout) this.findViewById(R.id.tabCurriculumLayout);
		tabCurriculumText = (TextView) this.findViewById(R.id.tabCurriculumText);

		tabCommLayout = (RelativeLayout) this.findViewById(R.id.tabCommLayout);
		tabCommText = (TextView) this.findViewById(R.id.tabCommText);

	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		InstitutionObj consultOrgObj = (InstitutionObj) intent.getSerializableExtra("INTENT_INSTITUTION_OBJ_KEY");
		pagerAdapter = new ConsultDetailPagerAdapter(this.getSupportFragmentManager(), createFragments(consultOrgObj));
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void initEvent() {
		tabIntroLayout.setOnClickListener(this);
		tabCurriculumLayout.setOnClickListener(this);
		tabCommLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		tabLine.setViewPager(viewPager);
		// Tab texts are given in page order so the indicator can color the one for the current
		// page.
		tabLine.setTextColor(tabIntroText, tabCurriculumText, tabCommText);
	}

	private ArrayList<Fragment> createFragments(InstitutionObj consultOrgObj) {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		Bundle bundle = new Bundle();
		// One Bundle instance is shared by all three fragments under the key each of them reads in
		// initData.
		bundle.putSerializable("INTENT_INSTITUTION_OBJ_KEY", consultOrgObj);

		InstitutionIntroduceFragment fragment1 = new InstitutionIntroduceFragment();
		fragment1.setArguments(bundle);
		InstitutionCurriculumFragment fragment2 = new InstitutionCurriculumFragment();
		fragment2.setArguments(bundle);
		InstitutionCommFragment fragment3 = new InstitutionCommFragment();
		fragment3.setArguments(bundle);

		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		return fragments;
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		}
	}

	@Override
	public void failureOperation(Object obj) {
		super.failureOperation(obj);
	}

	@Override
	public void onClick(View v) {
		// Indexes follow the order in createFragments: 0 introduction, 1 courses, 2 comments.
		switch (v.getId()) {
		case R.id.tabIntroLayout:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tabCurriculumLayout:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tabCommLayout:
			viewPager.setCurrentItem(2);
			break;
		case R.id.back_btn:
			finish();
			break;
		}
	}

	public void setPagerCurr(int position) {
		// The check makes the call do nothing if it comes before initView has found the pager.
		if (viewPager != null)
			viewPager.setCurrentItem(position);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.D("ConsultDetailActivity_onActivityResult");
	}
}
