/*
 * Holds a prepay order whose fields are handed on to start a WeChat payment, plus out_trade_no
 * identifying the order.
 */
package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * A WeChat prepay order with the fields of the pay request, and the out trade number.
 */
public class WeixinPayResultResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Because package is a Java keyword, the field is named ppackage and is filled only from a
     * JSON key with that name.
     */
    private String ppackage;
    private String noncestr;
    /**
     * timestamp is kept as text, the type that the WeChat pay request field uses.
     */
    private String timestamp;
    private String sign;
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPpackage() {
        return ppackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
