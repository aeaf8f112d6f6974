/*
 * Captures List<ActiveObj> by subclassing TypeToken, so Gson can build typed activity elements for
 * ActiveListRequest.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.ActiveObj;

import java.util.List;

class ActiveListType extends TypeToken<List<ActiveObj>> {
    final ActiveListRequest owner;

    ActiveListType(ActiveListRequest request) {
        owner = request;
    }
}
