/*
 * Builds the child-achievement page of the growing module: background art, a header with the
 * child's avatar, name and age/grade, a segment control and a category row. The header is refilled
 * from the child JSON kept in preferences on every onResume, so changes saved in ChildInfoActivity
 * appear when the user comes back. Clicks open the info editor or the footprint activity, or ask
 * the parent GrowingHomeFragment to switch to tab 0. The parent hands itself in through
 * setGrowingHomeFragment and can call setStartAnim(true) before a transaction so that the next
 * transition uses a custom animation.
 */
package com.alvovik.educationarea.ui.growing;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.educationarea.R;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.logic.GradeUtil;
import com.alvovik.educationarea.model.ChildObj;
import com.alvovik.educationarea.ui.BaseActivity;
import com.alvovik.educationarea.ui.BaseFragment;
import com.alvovik.educationarea.ui.animation.fragment.AnimationFactory;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.widget.CircleImageView;
import com.alvovik.educationarea.widget.SegmentView;

/**
 * 成长模块孩子成就页面
 */
public class ChildAchievementFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = ChildAchievementFragment.class.getSimpleName();
    private ImageView footPrintButton;
    private CircleImageView avatarView;
    private RelativeLayout infoLayout;
    private TextView nameView;
    private TextView ageGradeView;

    private ImageView backgroundImage;
    private SegmentView segmentView;
    /**
     * Package-private, unlike the other views, and filled in initView.
     */
    ImageView iconImage;
    private LinearLayout categoryLayout;
    /**
     * Parent page, set from outside; null until setGrowingHomeFragment is called.
     */
    private GrowingHomeFragment growingHomeFragment;
    /**
     * One-shot flag that onCreateAnimation reads and clears.
     */
    private boolean startAnim;

    @Override
    public int getContentView() {
        return R.layout.fragment_child_achievement;
    }

    @Override
    public void initView(View view) {
        infoLayout = (RelativeLayout) view.findViewById(R.id.layout_info);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        ageGradeView = (TextView) view.findViewById(R.id.txt_age_grade);
        avatarView = (CircleImageView) view.findViewById(R.id.avatar);
        footPrintButton = (ImageView) view.findViewById(R.id.form_btn);
        backgroundImage = (ImageView) view.findViewById(R.id.img_bg);
        segmentView = (SegmentView) view.findViewById(R.id.segment_view);
        iconImage = (ImageView) view.findViewById(R.id.img_icon);
        categoryLayout = (LinearLayout) view.findViewById(R.id.layout_category);
    }

    @Override
    public void initData() {
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.bg_my_image, backgroundImage);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_child_achievement, iconImage);
    }

    private void loadChildInfo() {
        // "USER_CHILD_INFO" is the key that ChildInfoActivity writes after a successful save; if
        // it is empty or missing, the header keeps whatever it showed before.
        String json = AppPreferences.getInstance(getActivity()).getString("USER_CHILD_INFO");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            ChildObj childObj = gson.fromJson(json, ChildObj.class);
            if (childObj != null) {
                BaseActivity act = (BaseActivity) getActivity();
                // The avatar URL is the download base plus the stored relative path.
                act.display(avatarView, getActivity(), ApiUrls.fileDownloadUrl + childObj.getAvatar(), R.drawable.bg_img_default, 2);
                nameView.setText(childObj.getNickname());

                GradeUtil gradeUtil = new GradeUtil(getActivity());
                // The grade id stored on the child is turned into a display name here.
                String gradeName = gradeUtil.getGradeById(childObj.getGrade());
                String age = "";
                // Age "7" with grade name G gives "7岁  G" (two spaces); a null age or "0" gives
                // just G.
                if (childObj.getAge() != null && !childObj.getAge().equals("0")) {
                    age += childObj.getAge() + "岁" + "  " + gradeName;
                } else {
                    age += gradeName;
                }
                ageGradeView.setText(age);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the header every time the page returns to
        // the foreground.
        loadChildInfo();
    }

    @Override
    public void initEvent() {
        categoryLayout.setOnClickListener(this);
        footPrintButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        // Segment clicks are handled by AchievementSegmentListener, which is given this fragment.
        segmentView.setOnSegmentViewClickListener(new AchievementSegmentListener(this));
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_info:
                startActivity(new Intent(getActivity(), ChildInfoActivity.class));
                break;
            case R.id.form_btn:
                startActivity(new Intent(getActivity(), GrowingFootPrintActivity.class));
                break;
            case R.id.layout_category:
                // The null check covers the case where the parent never called
                // setGrowingHomeFragment.
                if (growingHomeFragment != null) {
                    growingHomeFragment.switchTab(0);
                }
                break;
        }
    }

    public void setGrowingHomeFragment(GrowingHomeFragment growingHomeFragment) {
        this.growingHomeFragment = growingHomeFragment;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim;
        // The flag is cleared before the animation is built, so only the first transition after
        // setStartAnim(true) is custom.
        if (startAnim) {
            startAnim = false;
            // growingHomeFragment is dereferenced without a null check, so the parent must be set
            // whenever startAnim is true. Factory type 3 is used when the parent's currentIndex is
            // 0, otherwise 4, each with a duration of 1000 ms.
            anim = AnimationFactory.create(growingHomeFragment.currentIndex == 0 ? 3 : 4, enter, 1000L);
        } else {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anim;
    }

    public void setStartAnim(boolean startAnim) {
        this.startAnim = startAnim;
    }

    @Override
    protected boolean shouldRecreateView() {
        return true;
    }
}
