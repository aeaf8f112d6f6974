/*
 * Subclasses Gson's TypeToken to capture ArrayList<PProvinceObj>, so Gson can turn a JSON array
 * into a province list. The activity passed in is only stored.
 */
package com.alvovik.educationarea.ui.growing;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.PProvinceObj;

import java.util.ArrayList;

class ProvinceListTypeToken extends TypeToken<ArrayList<PProvinceObj>> {
    ProvinceListTypeToken(ChildInfoActivity activity) {
        this.activity = activity;
    }
    ChildInfoActivity activity;
}
