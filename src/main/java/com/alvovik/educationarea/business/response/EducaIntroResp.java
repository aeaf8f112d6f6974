/*
 * Gathers one company object and three lists (comments, news and ad entries) into a single
 * response holder. The constructor and each setter keep the list reference passed in, so later
 * changes to that list show through the getters.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.ActivityConsObj;
import com.alvovik.educationarea.model.EducaCompanyObj;
import com.alvovik.educationarea.model.EduconIntroAd;
import com.alvovik.educationarea.model.InfoHotCommObj;

import java.util.ArrayList;

public class EducaIntroResp {

	private EducaCompanyObj company;
	private ArrayList<InfoHotCommObj> comment;
	private ArrayList<ActivityConsObj> news;
	private ArrayList<EduconIntroAd> ad;
	
	public EducaIntroResp()
	{
		
	}
	
	/**
	 * Sets only company, comment and news; ad stays null until setAd is called.
	 */
	public EducaIntroResp(EducaCompanyObj company,ArrayList<InfoHotCommObj> comment,ArrayList<ActivityConsObj> news)
	{
		this.company=company;
		this.comment=comment;
		this.news=news;
	}

	public EducaCompanyObj getCompany() {
		return company;
	}

	public void setCompany(EducaCompanyObj company) {
		this.company = company;
	}

	public ArrayList<ActivityConsObj> getNews() {
		return news;
	}

	public void setNews(ArrayList<ActivityConsObj> news) {
		this.news = news;
	}

	public ArrayList<EduconIntroAd> getAd() {
		return ad;
	}

	public void setAd(ArrayList<EduconIntroAd> ad) {
		this.ad = ad;
	}

	public ArrayList<InfoHotCommObj> getComment() {
		return comment;
	}

	public void setComment(ArrayList<InfoHotCommObj> comment) {
		this.comment = comment;
	}
	
	
}
