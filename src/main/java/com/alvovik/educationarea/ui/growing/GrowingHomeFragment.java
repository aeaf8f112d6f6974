/*
 * 成长首页：在本 fragment 的子 fragment 管理器里，用 home_content 容器承载素质和成就两个子 fragment。initView creates both
 * children once, gives each a reference back to this fragment, and shows the diathesis one first.
 * switchTab then replaces whichever child is showing. Before each switch, both children get their
 * start-animation flag set to true. The flag is set back to false every time this fragment's own
 * transition animation is created.
 */
package com.alvovik.educationarea.ui.growing;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseFragment;

public class GrowingHomeFragment extends BaseFragment implements View.OnClickListener {

	private ChildDiathesisFragment diathesisFragment;
	private ChildAchievementFragment achievementFragment;

	/**
	 * Holds the last index passed to switchTab. initView never sets it, so it stays 0 until the
	 * first switch.
	 */
	protected int currentIndex;
	
	public static final long ANIMATION_DELAY = 1000;

	public static final String TAG = GrowingHomeFragment.class.getSimpleName();

	@Override
	public int getContentView() {
		return R.layout.growing_home_view;
	}

	@Override
	public void initView(View root) {
		
		//创建素质和成就fragment对象
		diathesisFragment = new ChildDiathesisFragment();
		achievementFragment = new ChildAchievementFragment();
		
		diathesisFragment.setGrowingHomeFragment(this);
		achievementFragment.setGrowingHomeFragment(this);

		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 默认显示素质tab
		transaction.replace(R.id.home_content, diathesisFragment);
		transaction.commit();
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
	public void onClick(View v) {

		switch (v.getId()) {

		}
	}
	
	protected void switchTab(int index) {
		this.currentIndex = index;

		FragmentManager fragManager = getChildFragmentManager();
		FragmentTransaction transaction = fragManager.beginTransaction();

		// The flag is raised on both children, whichever one is about to be shown.
		diathesisFragment.setStartAnim(true);
		achievementFragment.setStartAnim(true);

		// Any index other than 0 or 1 still updates currentIndex, but the transaction that was
		// begun is never committed.
		switch (index) {
		case 0:
			// 切换成素质
			transaction.replace(R.id.home_content, diathesisFragment);
			// commitAllowingStateLoss lets the swap go ahead even after the host's state has been
			// saved. The cost is that this change may be lost if that state is restored.
			transaction.commitAllowingStateLoss();
			break;
		case 1:
			// 切换成成就
			transaction.replace(R.id.home_content, achievementFragment);
			transaction.commitAllowingStateLoss();
			break;
		}
	}
	
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// These null checks cover a call that comes before initView has created the children.
		if (diathesisFragment != null) {
			diathesisFragment.setStartAnim(false);
		}
		if (achievementFragment != null) {
			achievementFragment.setStartAnim(false);
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

}
