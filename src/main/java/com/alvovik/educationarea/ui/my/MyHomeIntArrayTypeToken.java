/*
 * Gson type token for int[], built with a reference to the home fragment.
 */
package com.alvovik.educationarea.ui.my;

import com.google.gson.reflect.TypeToken;

class MyHomeIntArrayTypeToken extends TypeToken<int[]> {
	final MyHomeFragment fragment;
	MyHomeIntArrayTypeToken(MyHomeFragment fragment){
		this.fragment=fragment;
	}
}
