/*
 * Supplies the int[] type that MyOrderNumRequest hands to Gson when parsing its payload.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;

class MyOrderNumTypeToken extends TypeToken<int[]> {

    final MyOrderNumRequest request;
    MyOrderNumTypeToken(MyOrderNumRequest request) {
        this.request = request;
    }
}
