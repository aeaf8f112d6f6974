/*
 * Holds one course search result as read-only text fields that other code displays. No constructor
 * or setter assigns the fields, so they stay null unless a deserializer writes them directly.
 */
package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * A course found by the consult search: title, prices, periods, institution name and logo.
 */
public class ConsultSearchReq implements Serializable {

    /**
     * Fixed so that stored serialized copies stay readable after recompiling; change it only when
     * the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Both prices are strings, so any comparison or arithmetic needs parsing first.
     */
    private String price;
    private String orig_price;
    private String periods;
    private String name;
    private String avatar_file_id;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public String getPeriods() {
        return periods;
    }

    public String getName() {
        return name;
    }

    public String getAvatar_file_id() {
        return avatar_file_id;
    }
}
