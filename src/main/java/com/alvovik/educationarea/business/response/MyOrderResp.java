/*
 * Holds a list of order objects with an int array of totals. It extends BaseResponse, so it is
 * Serializable.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.MyOrderObj;

import java.util.ArrayList;

public class MyOrderResp extends BaseResponse {

    //0-在线支付，1-货到付款，2-分期
    private int[] totals;
    /**
     * The constructor always overwrites this empty list, so result is null whenever null is passed
     * in.
     */
    private ArrayList<MyOrderObj> result= new ArrayList<MyOrderObj>();


    /**
     * The only constructor, so both values must be supplied. The array is stored by reference, not
     * copied.
     */
    public MyOrderResp(int[] totals,ArrayList<MyOrderObj> result){
        this.totals = totals;
        this.result = result;
    }

    public int[] getTotals() {
        return totals;
    }

    public void setTotals(int[] totals) {
        this.totals = totals;
    }

    public ArrayList<MyOrderObj> getResult() {
        return result;
    }

    public void setResult(ArrayList<MyOrderObj> result) {
        this.result = result;
    }

}
