/*
 * Carries the data for an installment check: a course account amount, a type, real name and id
 * number, a credit limit and current amount, the strings ya and yue, a record id, a class name, an
 * original price, a voucher id, and two InstallmentHuiObj values, shan and shou. Its two
 * constructors fill different subsets of these fields. voucher_id is never set by a constructor,
 * only by setVoucher_id. Identity data such as the id number is held as plain strings and returned
 * as is.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.InstallmentHuiObj;

import java.io.Serializable;

/*
办理分期信息返回实体类

 */
public class InstallmentVerifyResp implements Serializable {

    /**
     * A float while orig_price is a double; arithmetic mixing them widens to double.
     */
    private float money;//当前课程账户金额
    private int type;//类型
    private String true_name;//真实姓名
    private String id_number;//身份证号码
    /**
     * Kept as a String while credit_limit_current is a float, so comparing the two needs parsing
     * first. For example, "5000" must become 5000f before it can be compared with 3200.5f.
     */
    private String credit_limit;//授信额度
    private float credit_limit_current;//当前金额
    private String ya;
    private String yue;
    
    /**
     * Returns null unless setVoucher_id was called, since neither constructor assigns this field.
     */
    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    private String voucher_id;//云测测评id
    /**
     * Filled from the id parameter of the thirteen-argument constructor, or through set_id.
     */
    private String _id;
    private String class_name;//测评课程（课程名称）
    private double orig_price;//课程价格

    /**
     * Set only by the thirteen-argument constructor or its setter; the seven-argument constructor
     * leaves both null.
     */
    private InstallmentHuiObj shan;
    private InstallmentHuiObj shou;

    public InstallmentHuiObj getShan() {
        return shan;
    }

    public void setShan(InstallmentHuiObj shan) {
        this.shan = shan;
    }

    public InstallmentHuiObj getShou() {
        return shou;
    }

    public void setShou(InstallmentHuiObj shou) {
        this.shou = shou;
    }

    public double getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(double orig_price) {
        this.orig_price = orig_price;
    }

    /**
     * Leaves strings and objects null and numbers at 0.
     */
    public InstallmentVerifyResp() {
    }

    /**
     * Fills every field except voucher_id, and its id parameter goes into _id. The order is id,
     * money, class_name, orig_price, type, true_name, id_number, credit_limit,
     * credit_limit_current, ya, yue, shan, shou. money and credit_limit_current are both float, so
     * passing them swapped compiles.
     */
    public InstallmentVerifyResp(String id,float money,String class_name,double orig_price,int type, String true_name, String id_number, String credit_limit, float credit_limit_current, String ya, String yue,InstallmentHuiObj shan, InstallmentHuiObj shou) {
        this._id = id;
        this.money = money;
        this.class_name = class_name;
        this.orig_price = orig_price;
        this.type = type;
        this.true_name = true_name;
        this.id_number = id_number;
        this.credit_limit = credit_limit;
        this.credit_limit_current = credit_limit_current;
        this.ya = ya;
        this.yue = yue;
        this.shan = shan;
        this.shou = shou;
    }

    /**
     * Fills only type, the identity and credit fields, ya and yue. _id, money, class_name,
     * orig_price, voucher_id, shan and shou stay null or 0.
     */
    public InstallmentVerifyResp(int type, String true_name, String id_number, String credit_limit, float credit_limit_current, String ya, String yue) {
        this.type = type;
        this.true_name = true_name;
        this.id_number = id_number;
        this.credit_limit = credit_limit;
        this.credit_limit_current = credit_limit_current;
        this.ya = ya;
        this.yue = yue;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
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

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getCredit_limit() {
        return credit_limit;
    }

    public void setCredit_limit(String credit_limit) {
        this.credit_limit = credit_limit;
    }

    public float getCredit_limit_current() {
        return credit_limit_current;
    }

    public void setCredit_limit_current(float credit_limit_current) {
        this.credit_limit_current = credit_limit_current;
    }

    public String getYa() {
        return ya;
    }

    public void setYa(String ya) {
        this.ya = ya;
    }

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }
}
