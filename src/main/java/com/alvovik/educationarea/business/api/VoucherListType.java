/*
 * Subclassing TypeToken captures List<VoucherObj> at runtime, which Gson needs to build typed
 * voucher elements from the success JSON.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.VoucherObj;

import java.util.List;

class VoucherListType extends TypeToken<List<VoucherObj>> {
    final VoucherListRequest owner;

    VoucherListType(VoucherListRequest request) {
        owner = request;
    }
}
