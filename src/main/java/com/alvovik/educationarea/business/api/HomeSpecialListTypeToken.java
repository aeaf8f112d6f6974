/*
 * Carries the generic type List<HomeSpecialObj>, so getType can return it for
 * HomeSpecialListRequest to parse its list payload.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.HomeSpecialObj;

import java.util.List;

class HomeSpecialListTypeToken extends TypeToken< List<HomeSpecialObj> > {

    final HomeSpecialListRequest request;
    HomeSpecialListTypeToken(HomeSpecialListRequest request) {
        this.request = request;
    }
}
