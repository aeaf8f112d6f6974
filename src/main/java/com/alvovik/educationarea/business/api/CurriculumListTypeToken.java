/*
 * Subclassing TypeToken keeps List<CurriculumObj> as a runtime Type, which GetCurriculumListTask
 * passes to Gson when it parses its response.
 */
package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.CurriculumObj;

import java.util.List;

class CurriculumListTypeToken extends TypeToken<List<CurriculumObj>> {
	final GetCurriculumListTask owner;

	CurriculumListTypeToken(GetCurriculumListTask owner) {
		this.owner = owner;
	}

}
