/*
 * Presents four age choices and a back button inside the UserIdentityActivity flow. initView binds
 * the views and queues a resize of each option image at a 0.2 ratio, and initEvent routes every
 * click to onClick. onClick writes the chosen age to AppPreferences and then passes an index to
 * the host's clickFragment. The fragment must be hosted by UserIdentityActivity, because each
 * click casts getActivity() to it.
 */
package com.alvovik.educationarea.ui.startpage;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.util.AppPreferences;

public class ChooseAgeFragment extends BaseFragment implements View.OnClickListener {

	private ImageView ageOption1Image, ageOption2Image, ageOption3Image,
			ageOption4Image, backButton;
	private RelativeLayout ageOption1Layout, ageOption2Layout,
			ageOption3Layout, ageOption4Layout;

	@Override
	public int getContentView() {
		return R.layout.fragment_choose_age;
	}

	@Override
	public void initView(View contentView) {
		ageOption1Image = (ImageView) contentView
				.findViewById(R.id.age_option1_image);
		ageOption2Image = (ImageView) contentView
				.findViewById(R.id.age_option2_image);
		ageOption3Image = (ImageView) contentView
				.findViewById(R.id.age_option3_image);
		ageOption4Image = (ImageView) contentView
				.findViewById(R.id.age_option4_image);

		ageOption1Layout = (RelativeLayout) contentView
				.findViewById(R.id.age_option1_layout);
		ageOption2Layout = (RelativeLayout) contentView
				.findViewById(R.id.age_option2_layout);
		ageOption3Layout = (RelativeLayout) contentView
				.findViewById(R.id.age_option3_layout);
		ageOption4Layout = (RelativeLayout) contentView
				.findViewById(R.id.age_option4_layout);
		backButton = (ImageView) contentView
				.findViewById(R.id.back_button_image);

		// The four images share one ratio, so changing it here changes all options alike; the
		// resizing itself is done in AgeViewResizer, not in this method.
		calcuAdersWidth(ageOption1Image, 0.2F);
		calcuAdersWidth(ageOption2Image, 0.2F);
		calcuAdersWidth(ageOption3Image, 0.2F);
		calcuAdersWidth(ageOption4Image, 0.2F);
	}

	@Override
	public void initData() {

	}

	/**
	 * Posting the resizer to the view's queue makes it run later on the UI thread, after the
	 * current layout work, instead of synchronously inside initView.
	 */
	public void calcuAdersWidth(View imageView, float widthRatio) {
		imageView.post(new AgeViewResizer(this, imageView, widthRatio));
	}

	@Override
	public void initEvent() {
		ageOption1Layout.setOnClickListener(this);
		ageOption2Layout.setOnClickListener(this);
		ageOption3Layout.setOnClickListener(this);
		ageOption4Layout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each option stores its own number, 1 to 4, under USER_IDENTITY_AGE and then passes index
		// 3; LoginActivity later reads this stored value into its LoginReq.
		case R.id.age_option1_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_AGE", 1);
			((UserIdentityActivity) getActivity())
					.clickFragment(3);
			break;
		case R.id.age_option2_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_AGE", 2);
			((UserIdentityActivity) getActivity())
					.clickFragment(3);
			break;
		case R.id.age_option3_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_AGE", 3);
			((UserIdentityActivity) getActivity())
					.clickFragment(3);
			break;
		case R.id.age_option4_layout:
			AppPreferences.getInstance(getActivity()).save(
					"USER_IDENTITY_AGE", 4);
			((UserIdentityActivity) getActivity())
					.clickFragment(3);
			break;
		// Back passes index 1, the same index ChooseGenderFragment passes after a gender is
		// picked.
		case R.id.back_button_image:
			((UserIdentityActivity) getActivity())
					.clickFragment(1);
			break;
		}
	}
}
