/*
 * Subclassing TypeToken with int[] lets Gson parse the stored label ids as an int array.
 */
package com.alvovik.educationarea.ui.bbs;

import com.google.gson.reflect.TypeToken;

class LabelIdsTypeToken extends TypeToken<int[]> {

    final BbsTagActivity activity;

    LabelIdsTypeToken(BbsTagActivity activity) {
        this.activity = activity;
    }

}
