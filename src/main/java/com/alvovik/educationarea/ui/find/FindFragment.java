/*
 * Lays out four square entry tiles. initEvent registers a FindLayoutListener, which reads the
 * first tile's width once laid out; fields are package-private for it.
 */
package com.alvovik.educationarea.ui.find;

import android.os.Message;
import android.view.View;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.ui.BaseFragment;

/**
 * 发现页：一行四个方块入口。第一次布局后 FindLayoutListener 把四块的高都设成第一块的宽。
 */
public class FindFragment extends BaseFragment {
	View firstItem;
	View secondItem;
	View thirdItem;
	View fourthItem;

	@Override
	public int getContentView() {
		return R.layout.fragment_find;
	}

	@Override
	public void initView(View view) {
		firstItem = view.findViewById(R.id.find_first_item);
		secondItem = view.findViewById(R.id.find_second_item);
		thirdItem = view.findViewById(R.id.find_third_item);
		fourthItem = view.findViewById(R.id.find_fourth_item);
	}

	@Override
	public void initEvent() {
		// Widths are only known after layout, so the sizing waits for the first global layout pass
		// of the first tile's tree.
		firstItem.getViewTreeObserver().addOnGlobalLayoutListener(new FindLayoutListener(this));
	}

	@Override
	public void initData() {

	}

	@Override
	protected void handleMessage(Message msg) {

	}
}
