/*
 * Shows the web page's loading progress on the activity's progress bar. The bar is hidden at 100
 * and shown again as soon as a later load reports less.
 */
package com.alvovik.educationarea.ui.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FrontMoneyWebChromeClient extends WebChromeClient {

    final FrontMoneyProtocolActivity activity;

    FrontMoneyWebChromeClient(FrontMoneyProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            // The bar is only shown again when it is hidden, so a new page load after a finished
            // one brings it back.
            if (View.INVISIBLE == this.activity.progressBar.getVisibility()) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
            }
            this.activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
