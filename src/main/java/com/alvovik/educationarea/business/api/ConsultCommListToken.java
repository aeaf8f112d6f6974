package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.ConsultCommObj;

import java.util.List;

/**
 * Supplies Gson with the full generic type List<ConsultCommObj>, which a plain class literal
 * cannot express.
 */
class ConsultCommListToken extends TypeToken<List<ConsultCommObj>> {
	final ConsultCommListRequest owner;

	ConsultCommListToken(ConsultCommListRequest owner) {
		this.owner = owner;
	}


}
