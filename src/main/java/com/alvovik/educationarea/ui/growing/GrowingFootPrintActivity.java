/*
 * 成长页足印界面：顶部显示宝宝头像、昵称和年龄/年级，下方是五张装饰用的足印图片。initView must run before initData and initEvent, because
 * both use the views it looks up. The child details come from a Gson JSON string kept in app
 * preferences and are read again on every resume. Tapping the header opens ChildInfoActivity,
 * tapping the hint, the button or the label opens one shared footprint dialog, and the back arrow
 * closes the screen.
 */
package com.alvovik.educationarea.ui.growing;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.logic.GradeUtil;
import com.alvovik.educationarea.model.ChildObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.dialog.FootPrintDialog;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.widget.CircleImageView;

/**
 * 类说明：成长页足印界面
 */
public class GrowingFootPrintActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout childInfoLayout;
	private ImageView backButton;
	private CircleImageView avatarView;
	private TextView nicknameView;
	private TextView ageGradeView;
	private TextView childInfoButton;
	private TextView childInfoHint;
	private TextView childInfoLabel;
    private ImageView topIcon;
	private ImageView leftFootIcon;
	private ImageView middleIcon;
	private ImageView rightIcon;
	private ImageView bottomIcon;
	
	/**
	 * Created on the first footprint tap and reused for later taps, so the activity keeps a single
	 * dialog instance.
	 */
	private FootPrintDialog footPrintDialog;

	@Override
	public int getContentView() {
		return R.layout.growing_footprint_view;
	}

	@Override
	public void initView() {
		topIcon = (ImageView) findViewById(R.id.foot_top_icon);
		childInfoLabel = (TextView) findViewById(R.id.child_info_label);
		childInfoLayout = (RelativeLayout) findViewById(R.id.child_info_layout);
		nicknameView = (TextView) findViewById(R.id.childinfo_nickname);
		ageGradeView = (TextView) findViewById(R.id.childinfo_age_grade);
		childInfoButton = (TextView) findViewById(R.id.foot_footprint_button);
		childInfoHint = (TextView) findViewById(R.id.footprint_hint);
        backButton = (ImageView) findViewById(R.id.childiminfo_back);
        avatarView = (CircleImageView) findViewById(R.id.childinfo_logo);
        leftFootIcon = (ImageView) findViewById(R.id.foot_left_icon);
        middleIcon = (ImageView) findViewById(R.id.foot_middle_icon);
        rightIcon = (ImageView) findViewById(R.id.foot_right_icon);
        bottomIcon = (ImageView) findViewById(R.id.foot_bottom_icon);
	}

	@Override
	public void initData() {

		// 加载足印页的图片
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.growing_left_foot, leftFootIcon);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.growing_middle_icon, middleIcon);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.growing_right_icon, rightIcon);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.growing_foot_bottom, bottomIcon);
		ImageLoader.getInstance().displayImage("drawable://" + R.drawable.growing_foot_top, topIcon);

	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		childInfoButton.setOnClickListener(this);
		childInfoHint.setOnClickListener(this);
		childInfoLayout.setOnClickListener(this);
		childInfoLabel.setOnClickListener(this);
	}
	
	// 加载宝宝个人信息
	private void loadChildInfo() {
		// This key holds a serialised ChildObj. TextUtils.isEmpty treats both null and "" as
		// empty; in either case the header keeps its layout defaults.
		String data = AppPreferences.getInstance(this).getString("USER_CHILD_INFO");
		if (!TextUtils.isEmpty(data)) {
			ChildObj childobj = new Gson().fromJson(data, ChildObj.class);
			if (null != childobj) {
				// The avatar URL is the download base URL with the stored avatar path appended,
				// and normal_head_icon is the placeholder image.
				display(avatarView, this, ApiUrls.fileDownloadUrl + childobj.getAvatar(), R.drawable.normal_head_icon, 2);
				nicknameView.setText(childobj.getNickname());
				String str = "";
				// A null age or an age of "0" is left out. So age "5" shows "5岁  " followed by the
				// grade name, while age "0" shows only the grade name.
				if (childobj.getAge()!=null&&!childobj.getAge().equals("0")) {
					str = childobj.getAge() + "岁  ";
				}
				ageGradeView.setText(str+ new GradeUtil(this).getGradeById(childobj.getGrade()));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reading the preferences here, and not once in initData, refreshes the header every time
		// the screen comes back to the foreground, so it picks up any change to the stored child
		// info.
		loadChildInfo();
	}

	@Override
	protected void handleMessage(Message msg) {

	}
	
	// 点击足印
	private void showFootPrintDialog() {
		if ( footPrintDialog== null) {
			footPrintDialog = new FootPrintDialog();
		}
		// The tag identifies this dialog fragment inside the support fragment manager.
		footPrintDialog.show(getSupportFragmentManager(), "childInfoDialog");
	}

	@Override
	public void onClick(View v) {
		// Three different views all lead to the same dialog. Only the header layout starts another
		// activity.
		switch (v.getId()) {
		case R.id.child_info_layout:
			startActivity(new Intent(this, ChildInfoActivity.class));
			break;
		case R.id.childiminfo_back:
			finish();
			break;
		case R.id.footprint_hint:
			showFootPrintDialog();
			break;
		case R.id.foot_footprint_button:
			showFootPrintDialog();
			break;
		case R.id.child_info_label:
			showFootPrintDialog();
			break;
		}
	}
}
