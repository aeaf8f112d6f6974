/*
 * Writes the signed-in user's profile from a UserInfoResp into AppPreferences and blanks it again.
 * saveUserInfo stores scalar fields directly and stores label ids, orders and the child as Gson
 * JSON strings, then mirrors a subset through saveShared. clearUserInfo resets the same keys to
 * empty strings or 0, including KEY_PASSWORD, which saveUserInfo never writes, and then blanks the
 * mirror. Keys are overwritten rather than removed, so readers see empty values after a clear.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.alvovik.educationarea.business.response.UserInfoResp;
import com.alvovik.educationarea.model.ChildObj;
import com.alvovik.educationarea.util.AppPreferences;
import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.util.SharedPrefs;

/**
 * Stores the signed-in user's profile in AppPreferences under fixed keys.
 * Its id, name, phone, gender, about, avatar, school role and level also go to SharedPrefs, under
 * the keys that other screens read.
 */
public class UserInfoStore {
	/**
	 * These strings are the storage keys; renaming one loses values already saved under the old
	 * name, including the spelling of USER_LABLE_ID.
	 */
	public final static String KEY_TOKEN = "USER_TOKEN";
	public final static String KEY_ID = "USER_ID";
	public final static String KEY_NAME = "USER_NAME";
	public final static String KEY_PHONE = "USER_PHONE";
	public final static String KEY_PASSWORD = "USER_PASSWORD";
	public final static String KEY_EMAIL = "USER_EMAIL";
	public final static String KEY_HEAD_IMG = "USER_HEAD_IMG";
	public final static String KEY_BIRTHDAY = "USER_BIRTHDAY";
	public final static String KEY_GENDER = "USER_GENDER";
	public final static String KEY_ABOUT = "USER_ABOUT";
	public final static String KEY_FANS = "USER_FANS";
	public final static String KEY_FOLLOW = "USER_FOLLOW";
	public final static String KEY_POST_NUM = "USER_POST_NUM";
	public final static String KEY_LABEL_ID = "USER_LABLE_ID";
	public final static String KEY_CREDIT = "USER_CREDIT";
	public final static String KEY_COUPON = "USER_COUPEN";
	public final static String KEY_ORDERS = "USER_ORDERS";
	public final static String KEY_IS_FIRST_LOGIN = "IS_FIRST_LOGIN1";
	public final static String KEY_IDENTITY_GENDER = "USER_IDENTITY_GENDER";
	public final static String KEY_IDENTITY_AGE = "USER_IDENTITY_AGE";
	public final static String KEY_IDENTITY_FAMILY="USER_IDENTITY_FAMILY";
	public final static String KEY_CHILD_INFO="USER_CHILD_INFO";
	
	/**
	 * userInfo must be non-null. The SharedPrefs mirror is written last, so once this returns both
	 * stores hold the same id, name, phone, gender, about and avatar.
	 */
	public static void saveUserInfo(Context context, UserInfoResp userInfo) {
		AppPreferences appPreferences = AppPreferences
				.getInstance(context);
		appPreferences.save(KEY_ID, userInfo.getUser_id());
		appPreferences.save(KEY_NAME, userInfo.getName());
		appPreferences.save(KEY_PHONE, userInfo.getPhone());
		appPreferences.save(KEY_TOKEN, userInfo.getToken());
		appPreferences.save(KEY_EMAIL, userInfo.getEmail());
		appPreferences.save(KEY_HEAD_IMG, userInfo.getAvatar_file_id());
		appPreferences.save(KEY_BIRTHDAY, userInfo.getBirthday());
		appPreferences.save(KEY_GENDER, userInfo.getGender());
		appPreferences.save(KEY_ABOUT, userInfo.getAbout());
		appPreferences.save(KEY_FANS, userInfo.getFans());
		appPreferences.save(KEY_FOLLOW, userInfo.getFollow());
		appPreferences.save(KEY_POST_NUM, userInfo.getPost_num());
		// Label ids become a JSON array string; for example, ids 3 and 7 are saved as "[3,7]", and
		// a null array as "null".
		Gson g = new Gson();
		String vjson = g.toJson(userInfo.getLabel_id(),
				new LabelIdTypeToken().getType());
		Logger.debug("userInfo.getLable_id():" + vjson);
		appPreferences.save(KEY_LABEL_ID, vjson);
		appPreferences.save(KEY_CREDIT, userInfo.getCredit());
		appPreferences.save(KEY_COUPON, userInfo.getCoupon());
		// Orders are serialized in the same way, using the int[] type of OrdersTypeToken.
		appPreferences.save(KEY_ORDERS,new Gson().toJson(userInfo.getOrders(), new OrdersTypeToken().getType()));
		// The child is stored as a JSON object of ChildObj's fields.
		appPreferences.save(KEY_CHILD_INFO, new Gson().toJson(userInfo.getChild(),ChildObj.class));
		// role and level go only to SharedPrefs, not to AppPreferences.
		saveShared(context, userInfo.getUser_id(), userInfo.getName(), userInfo.getPhone(), userInfo.getGender(),
				userInfo.getAbout(), userInfo.getAvatar_file_id(), userInfo.getRole(), userInfo.getLevel());
	}

	/**
	 * The same user under the keys that the SharedPrefs readers (notices, tasks, chat, ui/mine) use.
	 */
	private static void saveShared(Context context, String id, String name, String phone, String gender,
			String about, String avatarFileId, int role, int level) {
		SharedPrefs sharedPrefs = SharedPrefs.getInstance(context);
		sharedPrefs.save("user_id", id);
		sharedPrefs.save("user_name", name);
		sharedPrefs.save("phone", phone);
		sharedPrefs.save("gender", gender);
		sharedPrefs.save("user_about", about);
		sharedPrefs.save("avatar_file_id", avatarFileId);
		sharedPrefs.save("role", role);
		sharedPrefs.save("user_level", level);
	}

	/**
	 * Afterwards KEY_ID holds "" and the counters hold 0.
	 */
	public static void clearUserInfo(Context context) {
		AppPreferences appPreferences = AppPreferences.getInstance(context);
		appPreferences.save(KEY_ID, "");
		appPreferences.save(KEY_NAME, "");
		// The password is blanked here even though saveUserInfo never stores one.
		appPreferences.save(KEY_PASSWORD, "");
		appPreferences.save(KEY_PHONE, "");
		appPreferences.save(KEY_TOKEN, "");
		appPreferences.save(KEY_EMAIL, "");
		appPreferences.save(KEY_HEAD_IMG, "");
		appPreferences.save(KEY_BIRTHDAY, "");
		appPreferences.save(KEY_GENDER, "");
		appPreferences.save(KEY_ABOUT, "");
		appPreferences.save(KEY_FANS, 0);
		appPreferences.save(KEY_FOLLOW, 0);
		appPreferences.save(KEY_POST_NUM, 0);
		appPreferences.save(KEY_COUPON, 0);
		appPreferences.save(KEY_CREDIT, 0);
		appPreferences.save(KEY_ORDERS, "");
		appPreferences.save(KEY_LABEL_ID, "");
		appPreferences.save(KEY_CREDIT,0);
		appPreferences.save(KEY_COUPON,0);
		appPreferences.save(KEY_CHILD_INFO, "");
		appPreferences.save(KEY_ORDERS,null);
		// Blanks the SharedPrefs mirror too, resetting role and level to 0.
		saveShared(context, "", "", "", "", "", "", 0, 0);
	}
}
