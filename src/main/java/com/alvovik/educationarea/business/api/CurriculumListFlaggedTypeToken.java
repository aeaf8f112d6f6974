/*
 * Captures List<CurriculumObj> as a runtime Type, which lets Gson parse a JSON array into
 * curriculum objects for GetCurriculumListFlaggedTask.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.CurriculumObj;

import java.util.List;

class CurriculumListFlaggedTypeToken extends TypeToken<List<CurriculumObj>> {
	final GetCurriculumListFlaggedTask owner;

	CurriculumListFlaggedTypeToken(GetCurriculumListFlaggedTask owner) {
		this.owner = owner;
	}

}
