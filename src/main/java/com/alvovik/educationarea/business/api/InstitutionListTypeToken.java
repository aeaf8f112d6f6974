/*
 * Keeps List<InstitutionObj> as a runtime Type, so Gson can parse GetInstitutionListTask's JSON
 * array into institution objects.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.InstitutionObj;

import java.util.List;

class InstitutionListTypeToken extends TypeToken<List<InstitutionObj>> {
	final GetInstitutionListTask owner;

	InstitutionListTypeToken(GetInstitutionListTask owner) {
		this.owner = owner;
	}

}
