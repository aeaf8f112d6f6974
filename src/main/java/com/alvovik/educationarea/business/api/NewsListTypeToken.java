/*
 * Holds the generic type List<NewsItemObj>, so getType can give Gson the element type for
 * NewsListRequest's payload.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.NewsItemObj;

import java.util.List;

class NewsListTypeToken extends TypeToken< List<NewsItemObj> > {

    final NewsListRequest request;
    NewsListTypeToken(NewsListRequest request) {
        this.request = request;
    }
}
