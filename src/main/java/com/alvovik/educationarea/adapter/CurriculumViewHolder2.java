/*
 * Caches one course row's views for CurriculumAdapter: the cover, the text fields, the
 * special-offer badge and the container that CreateFavourableLayout fills with discount entries.
 * It also keeps the owning adapter.
 */
package com.alvovik.educationarea.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.educationarea.widget.RoundAngleImageView;

class CurriculumViewHolder2 {
    RoundAngleImageView cover;
    TextView name;
    TextView price;
    TextView originalPrice;
    TextView title;
    TextView periods;
    ImageView specialOfferBadge;

    LinearLayout favourableContainer;
    LinearLayout extraLayoutA, extraLayoutB, extraLayoutC;
    TextView extraTextA, extraTextB, extraTextC;
    final CurriculumAdapter owner;
    CurriculumViewHolder2(CurriculumAdapter owner){
        this.owner=owner;
    }
}
