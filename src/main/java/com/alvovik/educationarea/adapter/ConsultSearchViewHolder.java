/*
 * Holds the six views of a consult search row, looked up once by id in the constructor; an id
 * missing from the layout leaves its field null.
 */
package com.alvovik.educationarea.adapter;

import android.view.View;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.widget.RoundAngleImageView;

class ConsultSearchViewHolder {
	RoundAngleImageView coverImage;
	TextView titleText;
	TextView priceText;
	TextView periodsText;
	TextView nameText;
	TextView origPriceText;

	public ConsultSearchViewHolder(View view) {
		coverImage = (RoundAngleImageView) view.findViewById(R.id.consult_search_image);
		titleText = (TextView) view.findViewById(R.id.consult_search_title);
		priceText = (TextView) view.findViewById(R.id.consult_search_price);
		periodsText = (TextView) view.findViewById(R.id.consult_search_periods);
		origPriceText = (TextView) view.findViewById(R.id.consult_search_origprice);
		nameText = (TextView) view.findViewById(R.id.consult_search_name);

	}

	/**
	 * Returns the holder cached in the view's tag, creating and caching one on first use. A tag
	 * holding any other type makes the cast throw ClassCastException.
	 */
	public static ConsultSearchViewHolder getHolder(View view) {

		ConsultSearchViewHolder vh = (ConsultSearchViewHolder) view.getTag();
		if (vh == null) {
			vh = new ConsultSearchViewHolder(view);
			view.setTag(vh);
		}
		return vh;
	}

}
