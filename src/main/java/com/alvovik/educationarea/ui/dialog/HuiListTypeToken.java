/*
 * Subclasses Gson's TypeToken so that getType yields ArrayList<HuiObj>, which ZhDialog uses to
 * parse its JSON list.
 */
package com.alvovik.educationarea.ui.dialog;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.HuiObj;

import java.util.ArrayList;

class HuiListTypeToken extends TypeToken<ArrayList<HuiObj>> {
	final ZhDialog dialog;
	
	HuiListTypeToken(ZhDialog dialog){
		this.dialog = dialog;
	}
}
