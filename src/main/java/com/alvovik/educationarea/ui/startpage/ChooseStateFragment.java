/*
 * Shows the chosen gender's picture with three family-state options, records the pick under
 * USER_IDENTITY_FAMILY and decides whether the age step is needed. initData reads
 * USER_IDENTITY_GENDER, written by ChooseGenderFragment, so that value must be saved before this
 * fragment's data is set up. Options 1 and 2 reset the age and pass index 3 directly, while option
 * 3 passes index 2 so the age is chosen in ChooseAgeFragment.
 */
package com.alvovik.educationarea.ui.startpage;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.AppPreferences;

public class ChooseStateFragment extends BaseFragment implements
		View.OnClickListener {

	private ImageView genderImage, stateOption2Image, stateOption3Image, backButton;
	private RelativeLayout stateOption1Layout, stateOption2Layout,
			stateOption3Layout;

	@Override
	public int getContentView() {
		return R.layout.fragment_choose_state;
	}

	@Override
	public void initView(View contentView) {

		genderImage = (ImageView) contentView.findViewById(R.id.gender_image);
		stateOption2Image = (ImageView) contentView
				.findViewById(R.id.state_option2_image);
		stateOption3Image = (ImageView) contentView
				.findViewById(R.id.state_option3_image);

		stateOption3Layout = (RelativeLayout) contentView
				.findViewById(R.id.state_option3_layout);

		stateOption1Layout = (RelativeLayout) contentView
				.findViewById(R.id.state_option1_layout);
		stateOption2Layout = (RelativeLayout) contentView
				.findViewById(R.id.state_option2_layout);
		
		backButton = (ImageView) contentView.findViewById(R.id.back_button_image);

		// Only three images are resized at 0.15; the first option has a layout but no image bound
		// here.
		calcuAdersWidth(genderImage, 0.15F);
		calcuAdersWidth(stateOption2Image, 0.15F);
		calcuAdersWidth(stateOption3Image, 0.15F);

	}

	/**
	 * Same deferred pattern as ChooseAgeFragment but with StateViewResizer: the resize runs from
	 * the view's queue on the UI thread, not during initView.
	 */
	public void calcuAdersWidth(View image, float widthRatio) {
		image.post(new StateViewResizer(this, image, widthRatio));
	}

	@Override
	public void initData() {
		// Only a stored 2 selects the girl picture; 1 or any other value selects the boy picture.
		if (AppPreferences.getInstance(getActivity()).getInt(
				"USER_IDENTITY_GENDER") == 2) {
			genderImage.setImageResource(R.drawable.identity_girl);
		} else {
			genderImage.setImageResource(R.drawable.identity_boy);
		}
	}

	@Override
	public void initEvent() {
		stateOption2Layout.setOnClickListener(this);
		stateOption3Layout.setOnClickListener(this);
		stateOption1Layout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Options 1 and 2 write age 0 before the family value, overwriting any age left from an
		// earlier pass through ChooseAgeFragment, since these paths never visit it.
		case R.id.state_option1_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_AGE", 0);
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_FAMILY", 1);
			((UserIdentityActivity) getActivity())
					.clickFragment(3);
			break;
		case R.id.state_option2_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_AGE", 0);
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_FAMILY", 2);
			((UserIdentityActivity) getActivity())
				.clickFragment(3);
			break;
		// Age is not written here, because index 2 leads on to the age choice, which stores 1 to 4
		// itself. Example: option 3 followed by age option 2 leaves family 3 and age 2.
		case R.id.state_option3_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_FAMILY", 3);
			((UserIdentityActivity) getActivity())
					.clickFragment(2);
			break;
		// Back passes index 0 to the host.
		case R.id.back_button_image:
			((UserIdentityActivity) getActivity())
					.clickFragment(0);
			break;
		}
	}
}
