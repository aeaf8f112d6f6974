/*
 * Lets the user pick one of two genders, stores the pick as 1 or 2 under USER_IDENTITY_GENDER and
 * passes index 1 to the host's clickFragment. The back button is shown only when the host
 * UserIdentityActivity reports isHomeClickIn, and it passes index -1. Image sizing goes through
 * BaseActivity.calcuAdersWidth with a 0.5 ratio rather than a resizer of this fragment's own.
 */
package com.alvovik.educationarea.ui.startpage;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.AppPreferences;

public class ChooseGenderFragment extends BaseFragment implements
		View.OnClickListener {

	private ImageView genderOption2Image, genderOption1Image, homeButton;
	private RelativeLayout genderOption2Layout, genderOption1Layout;
	/**
	 * Copied from the host in initData and used only to decide whether the back button is visible.
	 */
	private boolean homeClickIn;

	@Override
	public int getContentView() {
		return R.layout.fragment_choose_gender;
	}

	@Override
	public void initView(View contentView) {
		genderOption2Image = (ImageView) contentView
				.findViewById(R.id.gender_option2_image);
		genderOption1Image = (ImageView) contentView
				.findViewById(R.id.gender_option1_image);
		genderOption2Layout = (RelativeLayout) contentView
				.findViewById(R.id.gender_option2_layout);
		genderOption1Layout = (RelativeLayout) contentView
				.findViewById(R.id.gender_option1_layout);
		homeButton = (ImageView) contentView
				.findViewById(R.id.back_button_image);

		((BaseActivity) getActivity()).calcuAdersWidth(genderOption2Image,
				0.5F);
		((BaseActivity) getActivity()).calcuAdersWidth(genderOption1Image,
				0.5F);

	}

	@Override
	public void initData() {
		homeClickIn = ((UserIdentityActivity) getActivity()).isHomeClickIn();
		if (homeClickIn) {
			homeButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space in the layout, so the other
			// views keep their positions in both cases.
			homeButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initEvent() {
		genderOption2Layout.setOnClickListener(this);
		genderOption1Layout.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Option 2 stores gender 2, which ChooseStateFragment turns into the girl picture; option
		// 1 stores 1, which gives the boy picture there.
		case R.id.gender_option2_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_GENDER", 2);
			((UserIdentityActivity) getActivity())
					.clickFragment(1);
			break;
		case R.id.gender_option1_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_GENDER", 1);
			((UserIdentityActivity) getActivity())
					.clickFragment(1);
			break;
		// Passes -1 to the host, unlike the non-negative indices the forward choices use.
		case R.id.back_button_image:
			((UserIdentityActivity) getActivity())
					.clickFragment(-1);
			break;
		}
	}
}
