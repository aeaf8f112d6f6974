package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.InstitutionObj;

import java.util.List;

/**
 * Captures the generic type List<InstitutionObj> so Gson can build typed institution elements.
 */
class InstitutionListToken extends TypeToken<List<InstitutionObj>> {
	final InstitutionListRequest owner;

	InstitutionListToken(InstitutionListRequest owner) {
		this.owner = owner;
	}


}
