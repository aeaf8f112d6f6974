/*
 * Groups one company object, its list of curriculum objects and an array of ad strings into a
 * single result.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.CompanyObj;
import com.alvovik.educationarea.model.CurriculumObj;

import java.util.ArrayList;

/*
课程详情数据实体类
 */
public class ConsultOrgResp {


    private CompanyObj company;
    private ArrayList<CurriculumObj> goods;
    /**
     * The array reference is stored and returned directly, so changing an element through getAd
     * changes this object's data.
     */
    private String[] ad;


   public ConsultOrgResp(){}
    /**
     * Takes its arguments in the order company, goods, ad. Nothing is checked, so any of them may
     * stay null.
     */
    public ConsultOrgResp(CompanyObj company ,ArrayList<CurriculumObj> goods,String[] ad){
      this.company = company;
        this.goods = goods;
        this.ad = ad;
    }

    public String[] getAd() {
        return ad;
    }

    public void setAd(String[] ad) {
        this.ad = ad;
    }

    public CompanyObj getCompany() {
        return company;
    }

    public void setCompany(CompanyObj company) {
        this.company = company;
    }

    public ArrayList<CurriculumObj> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<CurriculumObj> goods) {
        this.goods = goods;
    }
}
