/*
 * Opens the news detail screen for a single-news entry, passing its only news object under the
 * same extra key the grouped listener uses. NewsAdapter attaches it to the single-news block.
 */
package com.alvovik.educationarea.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.educationarea.model.NewsItemObj;
import com.alvovik.educationarea.ui.consult.NewsDetailActivity;

import java.io.Serializable;

class NewsSingleClickListener implements View.OnClickListener {
	final NewsItemObj newsItem;
	
	final NewsAdapter adapter;

	NewsSingleClickListener(NewsAdapter adapter, NewsItemObj newsItem) {
		this.adapter = adapter;
		this.newsItem = newsItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, NewsDetailActivity.class);
		intent.putExtra("INTENT_ACTIVE_DETAIL_KEY", (Serializable) newsItem.getNewsObjs().get(0));
		adapter.activity.startActivity(intent);
	}
}
