/*
 * Gson type token for int[], built with a reference to the user info activity.
 */
package com.alvovik.educationarea.ui.my;

import com.google.gson.reflect.TypeToken;

class UserInfoIntArrayTypeTokenAlt extends TypeToken<int[]> {
	final UserInfoActivity activity;
	UserInfoIntArrayTypeTokenAlt(UserInfoActivity activity){
		this.activity=activity;
	}
}
