/*
 * Copies each rating change from the rating widget into activity.rating and shows it in the
 * activity's rating label.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.util.Logger;
import com.alvovik.educationarea.widget.RatingChangeListener;

class ConsultSubCommRatingListener implements RatingChangeListener {

    final ConsultSubCommActivity activity;

    ConsultSubCommRatingListener(ConsultSubCommActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRatingChange(int ratingBarCount) {
        Logger.debug("RatingBarCount:" + ratingBarCount);
        this.activity.rating = ratingBarCount;
        // The count is an int, so the decimal part is always zero: a count of 4 shows as "4.0"
        // followed by a fixed suffix character.
        this.activity.ratingLabel.setText(ratingBarCount + ".0\u5206");
    }
}
