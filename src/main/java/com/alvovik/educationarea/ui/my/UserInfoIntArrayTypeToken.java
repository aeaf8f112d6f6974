/*
 * Gson type token for int[], built with a reference to the user info activity.
 */
package com.alvovik.educationarea.ui.my;

import com.google.gson.reflect.TypeToken;

class UserInfoIntArrayTypeToken extends TypeToken<int[]> {
	final UserInfoActivity activity;
	UserInfoIntArrayTypeToken(UserInfoActivity activity){
		this.activity=activity;
	}
}
