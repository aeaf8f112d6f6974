package com.alvovik.educationarea.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.educationarea.model.RecommendObj;

import java.util.List;

/**
 * Carries the generic type List<RecommendObj> so Gson can build typed recommendation elements.
 */
class RecommendListToken extends TypeToken<List<RecommendObj>> {
	final RecommendListRequest owner;

	RecommendListToken(RecommendListRequest owner) {
		this.owner = owner;
	}
}
