/*
 * Runs when a scroll-to-top scale animation ends: it hides the button only after a shrink and
 * clears animating, so ScrollVisibilityListener may start the next animation.
 */
package com.alvovik.educationarea.logic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ScaleAnimatorListener extends AnimatorListenerAdapter {
    ScaleAnimatorListener(ScrollToTopHelper scrollToTopHelper) {
        this.helper = scrollToTopHelper;
    }

    final ScrollToTopHelper helper;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (helper.hidden) {
            helper.scrollTopButton.setVisibility(View.GONE);
        }
        helper.animating = false;
    }
}
