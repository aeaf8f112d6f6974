/*
 * Holds three lists: goods type objects, shop objects and goods objects. Only a no-arg constructor
 * exists, so each list is null until its setter is called.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.HomeGoodTypeObj;
import com.alvovik.educationarea.model.HomeGoodsObj;
import com.alvovik.educationarea.model.HomeShopsObj;

import java.util.ArrayList;

/*
课程信息实体类
 */
public class HomeCurriculumResp {
    private ArrayList<HomeGoodTypeObj> goods_type;//推荐所有分类
    private ArrayList<HomeShopsObj> shops;//课程分类推荐的店铺
    private ArrayList<HomeGoodsObj> goods;//课程分类推荐的课程

  /**
   * Sets nothing. Callers must fill goods_type, shops and goods through their setters.
   */
  public HomeCurriculumResp(){}

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<HomeGoodTypeObj> getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(ArrayList<HomeGoodTypeObj> goods_type) {
        this.goods_type = goods_type;
    }

    public ArrayList<HomeShopsObj> getShops() {
        return shops;
    }

    public void setShops(ArrayList<HomeShopsObj> shops) {
        this.shops = shops;
    }

    public ArrayList<HomeGoodsObj> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<HomeGoodsObj> goods) {
        this.goods = goods;
    }
}
