/*
 * Relays events to its GetInstitutionListTask. It raises a start notice only if showLoading is
 * true. It logs the failure code or success body, then calls the task's matching handler with its
 * context and Handler.
 */
package com.alvovik.educationarea.business.api;

import com.alvovik.educationarea.business.http.Callback;
import com.alvovik.educationarea.util.Logger;

class GetInstitutionListCallback extends Callback {
	final GetInstitutionListTask owner;

	GetInstitutionListCallback(GetInstitutionListTask owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		// This unboxes a Boolean, and a null value would throw here.
		if (owner.showLoading) {
			owner.notifyStart(owner.handler);
		}
	}

	@Override
	public void onFailure(String str, int code) {
		Logger.debug("onFailure:" + code);
		owner.handleFailure(owner.context, owner.handler, str, code);
	}

	@Override
	public void onSuccess(String str) {
		Logger.debug("onSuccess:" + str);
		owner.handleSuccess(owner.context, owner.handler, str);
	}
}
