package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.business.request.ConsultSearchReq;

import java.util.List;

/**
 * Holds the generic type List<ConsultSearchReq> so Gson can parse search results into typed list
 * elements.
 */
class ConsultSearchToken extends TypeToken<List<ConsultSearchReq>> {
	final ConsultSearchRequest owner;

	ConsultSearchToken(ConsultSearchRequest owner) {
		this.owner = owner;
	}


}
