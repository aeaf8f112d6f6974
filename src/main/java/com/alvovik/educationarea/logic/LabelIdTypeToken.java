/*
 * Gson type token for int[], used to save the user's label ids.
 */
package com.alvovik.educationarea.logic;

import com.google.gson.reflect.TypeToken;

final class LabelIdTypeToken extends TypeToken<int[]> {
}
