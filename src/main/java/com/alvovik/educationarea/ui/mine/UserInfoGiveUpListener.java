/*
 * Runs when the user confirms giving up edits on the profile screen. It clears the pending
 * avatar_file_path preference, so a later onResume does not show the unsaved picture or save it,
 * and then finishes the screen.
 */
package com.alvovik.educationarea.ui.mine;

import com.alvovik.educationarea.ui.dialog.OnSureListener;
import com.alvovik.educationarea.util.SharedPrefs;

/**
 * UserInfoActivity界面的放弃修改后的监听器
 *  
 */
class UserInfoGiveUpListener implements OnSureListener {

	private final UserInfoActivity activity;

	/**
	 * 构造函数
	 */
	UserInfoGiveUpListener(UserInfoActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onSure() {
		SharedPrefs.getInstance(activity).save("avatar_file_path","");
		activity.finish();
	}
	
}
