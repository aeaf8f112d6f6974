/*
 * Copies a UserInfo's fields into the shared_prefs file under fixed keys, one apply per key, so
 * later SharedPrefs readers see the logged-in user's values.
 */
package com.alvovik.educationarea.ui.startpage;

import android.content.Context;

import com.alvovik.educationarea.business.request.UserInfo;
import com.alvovik.educationarea.util.SharedPrefs;

/**
 * 把登录用户的资料存进 SharedPrefs，键名与读取它们的界面（ui/mine 的个人资料等）一致。
 */
public class UserInfoSaver {

	/**
	 * 覆盖保存 id、昵称、手机号、性别、简介、头像文件 id 和等级。字符串为 null 时该键被删除，读出为 ""。
	 */
	public static void saveUserInfo(Context context, UserInfo userInfo) {
		SharedPrefs prefs = SharedPrefs.getInstance(context);
		// Each call binds to the save overload that matches its getter's return type, so every key
		// must later be read with the getter of that same type.
		prefs.save("user_id", userInfo.getUser_id());
		prefs.save("user_name", userInfo.getName());
		prefs.save("phone", userInfo.getPhone());
		prefs.save("gender", userInfo.getGender());
		prefs.save("user_about", userInfo.getAbout());
		prefs.save("avatar_file_id", userInfo.getAvatar_file_id());
		prefs.save("user_level", userInfo.getLevel());
	}
}
