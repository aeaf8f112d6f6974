/*
 * Gson type token carrying the generic ArrayList<PProvinceObj> type, holding the GradeUtil passed
 * to its constructor.
 */
package com.alvovik.educationarea.logic;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.PProvinceObj;

import java.util.ArrayList;

class ProvinceListTypeToken extends TypeToken<ArrayList<PProvinceObj>> {
    ProvinceListTypeToken(GradeUtil gradeUtil) {
        this.gradeUtil = gradeUtil;
    }

    final GradeUtil gradeUtil;
}
