/*
 * Relays HTTP events for a BbsDeleteTask back into that task: start always triggers its start
 * notice, while failure (status and body) and success (body) are logged, then passed with the
 * task's context and handler to the task's handlers.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class BbsDeleteCallback extends Callback {
    final BbsDeleteTask task;
    BbsDeleteCallback(BbsDeleteTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onStart() {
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
