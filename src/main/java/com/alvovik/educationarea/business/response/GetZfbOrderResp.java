package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * An Alipay order: its out trade number.
 */
public class GetZfbOrderResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
