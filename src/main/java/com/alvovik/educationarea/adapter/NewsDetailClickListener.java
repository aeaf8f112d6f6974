/*
 * Opens NewsDetailActivity for one news item, starting it from the owning NewsAdapter's activity.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.NewsObj;
import com.alvovik.educationarea.ui.consult.NewsDetailActivity;

class NewsDetailClickListener implements View.OnClickListener{
    final NewsObj news;
    final NewsAdapter owner;
    NewsDetailClickListener(NewsAdapter owner, NewsObj news){
        this.owner = owner;
        this.news = news;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new  Intent (owner.activity,NewsDetailActivity.class);
        // Putting an object into an Intent extra requires NewsObj to be Serializable or
        // Parcelable.
        intent.putExtra("INTENT_ACTIVE_DETAIL_KEY", news);
        owner.activity.startActivity(intent);

    }
}
