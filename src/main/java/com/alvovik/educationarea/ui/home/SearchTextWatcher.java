/*
 * After each edit, stores the trimmed search text in activity.keyword and switches the screen
 * between two states. With a keyword, the clear-input button and the result container show, the
 * clear-history button hides, and both labels are rebuilt around the keyword; with no keyword, the
 * reverse.
 */
package com.alvovik.educationarea.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alvovik.educationarea.R;

class SearchTextWatcher implements TextWatcher{

    final SearchActivity activity;
    SearchTextWatcher(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means input of only spaces counts as empty.
        activity.keyword = s.toString().trim();
        if (activity.keyword.length() > 0) {
            activity.clearInputView.setVisibility(View.VISIBLE);
            activity.clearHistoryView.setVisibility(View.INVISIBLE);
            activity.searchContainer.setVisibility(View.VISIBLE);
            // Each label joins the search_label1 text, the keyword and a type word from resources;
            // for the keyword "math" it reads prefix + "math" + the curriculum text.
            activity.curriculumLabel.setText(activity.getResources().getString(R.string.search_label1) + activity.keyword + activity.getResources().getString(R.string.curriculum));
            activity.institutionLabel.setText(activity.getResources().getString(R.string.search_label1) + activity.keyword + activity.getResources().getString(R.string.institution));
        } else {
            // GONE removes the container from the layout, while the two buttons use INVISIBLE and
            // keep their space.
            activity.searchContainer.setVisibility(View.GONE);
            activity.clearInputView.setVisibility(View.INVISIBLE);
            activity.clearHistoryView.setVisibility(View.VISIBLE);
        }
    }
}
