/*
 * Passes events to its RefundApplyTask. It gates the start notice on showLoading. It logs the
 * failure code and body, or the success body, before calling the task's handleFailure or
 * handleSuccess with its context and Handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class RefundApplyCallback extends Callback {
	final RefundApplyTask owner;

	RefundApplyCallback(RefundApplyTask owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// False keeps the start notice from reaching the handler.
		if(owner.showLoading){
			owner.notifyStart(owner.handler);
		}
	}

	@Override
	public void onFailure(String str, int code) {
		Logger.debug("onFailure:" + code);
		Logger.debug("onFailure_str:" + str);
		owner.handleFailure(owner.context, owner.handler, str, code);
	}

	@Override
	public void onSuccess(String str) {
		Logger.debug("onSuccess:" + str);
		owner.handleSuccess(owner.context, owner.handler, str);
	}
}
