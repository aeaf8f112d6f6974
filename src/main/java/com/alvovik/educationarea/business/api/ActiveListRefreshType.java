/*
 * Captures List<ActiveObj> by subclassing TypeToken, so Gson builds typed activity elements for
 * ActiveListRefreshRequest's reply.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.ActiveObj;

import java.util.List;

class ActiveListRefreshType extends TypeToken<List<ActiveObj>> {
    final ActiveListRefreshRequest owner;

    ActiveListRefreshType(ActiveListRefreshRequest request) {
        owner = request;
    }
}
