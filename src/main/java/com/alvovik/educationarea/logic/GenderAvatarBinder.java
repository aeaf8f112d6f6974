/*
 * Sets an avatar image's selection and visibility from a gender string at construction. Null or
 * empty hides the image, "女" shows it selected and "男" shows it unselected. Any other value leaves
 * the view as it was.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class GenderAvatarBinder {
	private Context context;
	private ImageView avatar;
	private String gender;

	public GenderAvatarBinder(Context context, String gender, ImageView avatar) {
		this.context = context;
		this.gender = gender;
		this.avatar = avatar;
		if (gender == null||gender.equals("")) {
			avatar.setVisibility(View.GONE);
		}else{
			if(gender.equals("女")){
				avatar.setSelected(true);
				avatar.setVisibility(View.VISIBLE);
			}else if(gender.equals("男")){
				avatar.setSelected(false);
				avatar.setVisibility(View.VISIBLE);
			}
		}
	}
}
