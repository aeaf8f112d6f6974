/*
 * Collects six parts of one result: carousel images, a list of HomeTypeObj types, a single
 * HomeTypeObj activity and a second list of them, institution objects and Favourable objects. Only
 * a no-arg constructor exists, so every field starts null and is filled through setters.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.CarouselImageObj;
import com.alvovik.educationarea.model.Favourable;
import com.alvovik.educationarea.model.HomeTypeObj;
import com.alvovik.educationarea.model.InstitutionObj;

import java.util.ArrayList;
import java.util.List;

/*
机构信息实体类
 */
public class HomeInstitutionResp {
    /**
     * Typed as List, while the other collections are ArrayList, so any List implementation can be
     * stored here.
     */
    private List<CarouselImageObj> ad;//首页滚动图片
    private ArrayList<HomeTypeObj> types;// 首页热门课程
    /**
     * A single object, whereas activity2 holds a list of the same type. Callers must use the
     * matching setter for each.
     */
    private HomeTypeObj activity;// 优惠活动1广告
    private ArrayList<HomeTypeObj> activity2;//优惠活动2广告
    private ArrayList<InstitutionObj> shops;//首页推荐课程
    private ArrayList<Favourable> favourable;//优惠活动


  /**
   * The only constructor. Until a setter runs, getters return null.
   */
  public HomeInstitutionResp(){}
    public ArrayList<Favourable> getFavourable() {
        return favourable;
    }

    public void setFavourable(ArrayList<Favourable> favourable) {
        this.favourable = favourable;
    }

    public ArrayList<InstitutionObj> getShops() {
        return shops;
    }

    public void setShops(ArrayList<InstitutionObj> shops) {
        this.shops = shops;
    }

    /**
     * Returns the list reference itself, not a copy.
     */
    public ArrayList<HomeTypeObj> getActivity2() {
        return activity2;
    }

    public void setActivity2(ArrayList<HomeTypeObj> activity2) {
        this.activity2 = activity2;
    }

    public HomeTypeObj getActivity() {
        return activity;
    }

    public void setActivity(HomeTypeObj activity) {
        this.activity = activity;
    }

    public List<CarouselImageObj> getAd() {
        return ad;
    }

    public void setAd(List<CarouselImageObj> ad) {
        this.ad = ad;
    }

    public ArrayList<HomeTypeObj> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<HomeTypeObj> types) {
        this.types = types;
    }
}
