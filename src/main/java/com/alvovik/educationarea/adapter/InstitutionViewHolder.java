/*
 * Caches the views of one InstitutionAdapter row: icon, title, rating, count, price, subtitle,
 * description, logo, level and address, plus LinearLayout sections named for tags, courses,
 * teachers, photos, comments, rows, map and contact.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.RatingBar;

class InstitutionViewHolder {
    final InstitutionAdapter owner;
    InstitutionViewHolder(InstitutionAdapter owner){
        this.owner = owner;
    }
    ImageView iconView;
    TextView titleView;
    RatingBar ratingBar;
    TextView countView;
    TextView priceView;
    RelativeLayout headerLayout;
    TextView subtitleView;
    TextView descView;
    LinearLayout tagsLayout;
    LinearLayout courseLayout;
    LinearLayout teacherLayout;
    LinearLayout photoLayout;
    LinearLayout commentLayout;
    LinearLayout rowLayout;
    ImageView logoView;
    TextView levelView;
    TextView addressView;
    LinearLayout mapLayout;
    LinearLayout contactLayout;
}
