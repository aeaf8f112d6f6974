/*
 * Holds one order-submission response as a mutable bean of plain fields with getters and setters
 * and no logic of its own. Each setter stores its argument as given, and each getter returns the
 * stored value or reference. The lists youhui and favourable, and the HuiObj and FavourablePlatObj
 * objects, are therefore shared with whoever set them, and changes made through a returned list
 * show up here. The class implements Serializable, so every object it holds must also be
 * serializable for an instance to be written out by Java serialization.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.FavourableObj;
import com.alvovik.educationarea.model.FavourablePlatObj;
import com.alvovik.educationarea.model.HuiObj;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitOrderResp implements Serializable{
    
    /**
     * Every field starts at its Java default, null for objects and 0 for numbers, and stays that
     * way until its setter runs; no field is required, validated or cross-checked.
     */
    private  String _id;
    private String title;
    private String cover_id;
    private int total;
    private int sale_num;
    /**
     * Both prices are kept as strings, so any arithmetic or comparison needs the caller to parse
     * them; nothing here checks their format or that price is below orig_price.
     */
    private String orig_price;
    private String price;
    /**
     * allow_refund, special_offer and favorite are plain ints with no range enforced, so any int
     * value a setter receives is stored unchanged.
     */
    private int allow_refund;
    private String target_people;
    /**
     * The start and end times are longs with no unit or ordering check, so end_time is not
     * required to be after start_time.
     */
    private long start_time;
    private long end_time;
    private String school_time;
    private String address;
    private String content;
    private String periods;
    private String name;
    private String avatar_file_id;
    private String user_id;
    private int special_offer;
    private String cart_id;
    private int favorite;
    private String cover_thumb_id;
    /**
     * A list of HuiObj entries that is kept by reference, not copied, and may be null.
     */
    private ArrayList<HuiObj> youhui;
    /**
     * The six single HuiObj fields below are independent of each other and of youhui; any of them
     * may be null when its setter was never called.
     */
    private HuiObj tuan;
    private HuiObj shan;
    private HuiObj shou;
    private HuiObj tehui;
    private HuiObj hui;
    private HuiObj zhe;
    
    /**
     * url is declared just below its accessors; where a field is declared in a class does not
     * affect access, and it stays null until setUrl runs.
     */
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    private String url;
    
    public int getSpecial_offer() {
        return special_offer;
    }
    public void setSpecial_offer(int special_offer) {
        this.special_offer = special_offer;
    }
    public String getCart_id() {
        return cart_id;
    }
    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
    public int getFavorite() {
        return favorite;
    }
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
    public String get_id() {
        return _id;
    }
    public void set_id(String _id) {
        this._id = _id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCover_id() {
        return cover_id;
    }
    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public int getSale_num() {
        return sale_num;
    }
    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }
    public String getOrig_price() {
        return orig_price;
    }
    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public int getAllow_refund() {
        return allow_refund;
    }
    public void setAllow_refund(int allow_refund) {
        this.allow_refund = allow_refund;
    }
    public String getTarget_people() {
        return target_people;
    }
    public void setTarget_people(String target_people) {
        this.target_people = target_people;
    }
    public long getStart_time() {
        return start_time;
    }
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
    public long getEnd_time() {
        return end_time;
    }
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
    public String getSchool_time() {
        return school_time;
    }
    public void setSchool_time(String school_time) {
        this.school_time = school_time;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getPeriods() {
        return periods;
    }
    public void setPeriods(String periods) {
        this.periods = periods;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAvatar_file_id() {
        return avatar_file_id;
    }
    public void setAvatar_file_id(String avatar_file_id) {
        this.avatar_file_id = avatar_file_id;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
   /**
    * These two fields are declared after most of the accessors; favourable is the list of
    * FavourableObj entries that CreateFavourableLayout can turn into rows, and it is kept by
    * reference.
    */
   private ArrayList<FavourableObj> favourable;
   /**
    * Null until setPlat_favourable is called; the object passed in is stored as is.
    */
   private FavourablePlatObj plat_favourable;
   
   
   
   
    /**
     * @return the favourable
     */
    public ArrayList<FavourableObj> getFavourable() {
        return favourable;
    }
    /**
     * @param favourable the favourable to set
     */
    public void setFavourable(ArrayList<FavourableObj> favourable) {
        this.favourable = favourable;
    }
    /**
     * @return the plat_favourable
     */
    public FavourablePlatObj getPlat_favourable() {
        return plat_favourable;
    }
    /**
     * @param plat_favourable the plat_favourable to set
     */
    public void setPlat_favourable(FavourablePlatObj plat_favourable) {
        this.plat_favourable = plat_favourable;
    }
    public String getCover_thumb_id() {
        return cover_thumb_id;
    }
    public void setCover_thumb_id(String cover_thumb_id) {
        this.cover_thumb_id = cover_thumb_id;
    }
    /**
     * @return the youhui
     */
    public ArrayList<HuiObj> getYouhui() {
        return youhui;
    }
    /**
     * @param youhui the youhui to set
     */
    public void setYouhui(ArrayList<HuiObj> youhui) {
        this.youhui = youhui;
    }
    /**
     * @return the tuan
     */
    public HuiObj getTuan() {
        return tuan;
    }
    /**
     * @param tuan the tuan to set
     */
    public void setTuan(HuiObj tuan) {
        this.tuan = tuan;
    }
    /**
     * @return the shan
     */
    public HuiObj getShan() {
        return shan;
    }
    /**
     * @param shan the shan to set
     */
    public void setShan(HuiObj shan) {
        this.shan = shan;
    }
    /**
     * @return the shou
     */
    public HuiObj getShou() {
        return shou;
    }
    /**
     * @param shou the shou to set
     */
    public void setShou(HuiObj shou) {
        this.shou = shou;
    }
    /**
     * @return the tehui
     */
    public HuiObj getTehui() {
        return tehui;
    }
    /**
     * @param tehui the tehui to set
     */
    public void setTehui(HuiObj tehui) {
        this.tehui = tehui;
    }
    /**
     * @return the hui
     */
    public HuiObj getHui() {
        return hui;
    }
    /**
     * @param hui the hui to set
     */
    public void setHui(HuiObj hui) {
        this.hui = hui;
    }
    /**
     * @return the zhe
     */
    public HuiObj getZhe() {
        return zhe;
    }
    /**
     * @param zhe the zhe to set
     */
    public void setZhe(HuiObj zhe) {
        this.zhe = zhe;
    }

}
