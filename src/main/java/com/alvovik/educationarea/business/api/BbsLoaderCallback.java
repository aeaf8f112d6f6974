/*
 * Relays HTTP events for a BbsCreateRequest back into that request, logging the failure status,
 * failure body and success body before passing them with its context and handler to its handlers.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class BbsLoaderCallback extends Callback {
    final BbsCreateRequest task;
    BbsLoaderCallback(BbsCreateRequest task) {
        super();
        this.task = task;
    }

    @Override
    public void onStart() {
        // Start is reported only when the request's showProgress flag is set.
        if(task.showProgress)
            task.notifyStart(task.handler);
    }

    @Override
    public void onFailure(String string, int statusCode) {
        Logger.debug("onFailure:" + statusCode);
        Logger.debug("onFailure_str:" + string);
        task.handleFailure(task.context, task.handler, string, statusCode);
    }

    @Override
    public void onSuccess(String string) {
        Logger.debug("onSuccess:" + string);
        task.handleSuccess(task.context, task.handler, string);
    }
}
