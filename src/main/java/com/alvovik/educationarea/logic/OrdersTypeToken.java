/*
 * Gson type token for int[], used when saving the user's orders.
 */
package com.alvovik.educationarea.logic;

import com.google.gson.reflect.TypeToken;

final class OrdersTypeToken extends TypeToken<int[]> {
}
