/*
 * When a delete is confirmed, records the chosen curriculum's cart id on the activity and starts a
 * request that clears that cart entry.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetSimpleTask;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.ui.dialog.DeleteConfirmCallback;

class DiscountCurriculumDeleteListener implements DeleteConfirmCallback {

    final DiscountCurriculumDActivity activity;
    final CurriculumObj curriculum;

    DiscountCurriculumDeleteListener(DiscountCurriculumDActivity activity, CurriculumObj curriculum) {
        this.activity = activity;
        this.curriculum = curriculum;
    }

    @Override
    public void OnDeleteClick() {
        // Stored as activity.removedCartId before the request starts, and the same value is
        // appended to clearShopCartUrl.
        this.activity.removedCartId = this.curriculum.getCart_id();
        // The result goes to activity.handler; 3 is passed as the task's last argument.
        new GetSimpleTask(this.activity, this.activity.handler, ApiUrls.clearShopCartUrl + this.activity.removedCartId, 3);
    }
}
