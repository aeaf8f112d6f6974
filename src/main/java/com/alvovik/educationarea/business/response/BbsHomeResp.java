/*
 * Bundles a BbsFriendInfoResp user, a list of post objects and a list of carousel image objects
 * into one result. Every field is null until it is set through the constructor or a setter.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.BbsObj;
import com.alvovik.educationarea.model.CarouselImageObj;

import java.util.ArrayList;
import java.util.List;

public class BbsHomeResp {

    private BbsFriendInfoResp user;//用户信息
    private ArrayList<BbsObj> data;//帖子
    private List<CarouselImageObj> ads;//广告

    /**
     * The arguments come in the order user, ads, data, not field order. Swapping the two lists
     * would not compile, because their element types differ.
     */
    public BbsHomeResp(BbsFriendInfoResp user, List<CarouselImageObj> ads, ArrayList<BbsObj> data){
        this.user = user;
        this.data = data;
        this.ads = ads;
    }

    public BbsHomeResp(){}

    /**
     * Typed as List while data is an ArrayList, so any List implementation can be stored here.
     */
    public List<CarouselImageObj> getAds() {
        return ads;
    }

    public void setAds(List<CarouselImageObj> ads) {
        this.ads = ads;
    }

    public BbsFriendInfoResp getUser() {
        return user;
    }

    public void setUser(BbsFriendInfoResp user) {
        this.user = user;
    }

    public ArrayList<BbsObj> getData() {
        return data;
    }

    public void setData(ArrayList<BbsObj> data) {
        this.data = data;
    }
}
