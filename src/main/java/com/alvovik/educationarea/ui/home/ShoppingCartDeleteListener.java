/*
 * After a delete is confirmed, stores the curriculum's cart id in activity.cartId and starts a
 * request to clear that cart entry, with the result sent to activity.handler.
 */
package com.alvovik.educationarea.ui.home;

import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.api.GetSimpleTask;
import com.alvovik.educationarea.model.CurriculumObj;
import com.alvovik.educationarea.ui.dialog.DeleteConfirmCallback;

class ShoppingCartDeleteListener implements DeleteConfirmCallback {

    final ShoppingCartActivity activity;
    final CurriculumObj curriculum;

    ShoppingCartDeleteListener(ShoppingCartActivity activity, CurriculumObj curriculum) {
        this.activity = activity;
        this.curriculum = curriculum;
    }

    @Override
    public void OnDeleteClick() {
        this.activity.cartId = this.curriculum.getCart_id();
        // The cart id is appended to clearShopCartUrl; 3 is passed as the task's last argument.
        new GetSimpleTask(this.activity, this.activity.handler, ApiUrls.clearShopCartUrl + this.activity.cartId, 3);
    }
}
