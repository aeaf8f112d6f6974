/*
 * Flat record of one item's detail: ids, names, times, prices as strings, counts, flags, content,
 * cover ids, a list of FavourableObj and one FavourablePlatObj, plus favorite, cart id and url.
 * Only the implicit no-arg constructor exists, so every value comes from a setter, and unset
 * fields stay null, 0 or false. The class implements Serializable, so for default Java
 * serialization to succeed, FavourableObj and FavourablePlatObj must be serializable too.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.FavourableObj;
import com.alvovik.educationarea.model.FavourablePlatObj;

import java.io.Serializable;
import java.util.ArrayList;

/*
课程详情返回实体类

 */
public class SubjectDetailResp implements Serializable{


    private String _id;// 商品id
    private String name;// 商品名称
    private String avatar_file_id;// 机构图标
    private String user_id;// 机构id
    private String title;// 商品标题
    /**
     * A String, while start_time and end_time are long values; nothing here converts between them.
     */
    private String school_time;// 开学时间
    /**
     * An int set independently of sale_num and of any list, with no check that it is positive.
     */
    private int total;//课程总数
    private String periods;// 课程周期
    private String target_people;// 适合对象
    private int sale_num;// 销量
    /**
     * Both prices are strings, so they compare as text, not numbers. For example,
     * "199.00".compareTo("99.00") is negative because '1' sorts before '9', which puts 199 before
     * 99. Parse them before comparing.
     */
    private String orig_price;// 原价
    private String price;// 销售价
    /**
     * An int flag stored as given; nothing limits it to 0 or 1.
     */
    private int allow_refund;// 是否允许退款
    /**
     * A long, so values set here keep full precision. Nothing checks that end_time is not earlier.
     */
    private long start_time;// 开课时间
    private long end_time;// 结课时间
    private String address;// 机构地址
    private String content;// 课程内容
    private String cover_id;// 图标
    /**
     * Null until setFavourable is called. The getter returns the list itself, not a copy.
     */
    private ArrayList<FavourableObj> favourable;// 店铺活动
    /**
     * A single object, unlike the favourable list above.
     */
    private FavourablePlatObj plat_favourable;//平台活动
    /**
     * An int flag with no range check, like allow_refund.
     */
    private int special_offer;//是否有特价优惠
    /**
     * Kept separately from cover_id; setting one leaves the other unchanged.
     */
    private String cover_thumb_id;
    /**
     * An int stored as given, defaulting to 0.
     */
    private int favorite;
    /**
     * Null unless setCart_id is called.
     */
    private String cart_id;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSpecial_offer() {
        return special_offer;
    }

    public void setSpecial_offer(int special_offer) {
        this.special_offer = special_offer;
    }

    /**
     * The read method isRecommend maps to the bean property recommend, while the write method
     * setIsRecommend maps to isRecommend.
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Declared after its accessors, which does not matter in Java. It defaults to false.
     */
    private boolean isRecommend;//是否推荐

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

    /**
     * Under JavaBeans naming, get_id and set_id form a property called _id.
     */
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

    /**
     * Holds an id string, not image data.
     */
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

    public ArrayList<FavourableObj> getFavourable() {
        return favourable;
    }

    public void setFavourable(ArrayList<FavourableObj> favourable) {
        this.favourable = favourable;
    }

    /**
     * Returns null until setPlat_favourable is called.
     */
    public FavourablePlatObj getPlat_favourable() {
        return plat_favourable;
    }

    public void setPlat_favourable(FavourablePlatObj plat_favourable) {
        this.plat_favourable = plat_favourable;
    }

    /**
     * Returns null unless set, independent of getCover_id.
     */
    public String getCover_thumb_id() {
        return cover_thumb_id;
    }

    public void setCover_thumb_id(String cover_thumb_id) {
        this.cover_thumb_id = cover_thumb_id;
    }
}
