package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A course on the home page: its id, cover ad picture and distance in metres.
 */
public class HomeGoodsObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;
    private String cover_ad_id;
    private int distance;

    public String get_id() {
        return _id;
    }

    public String getCover_ad_id() {
        return cover_ad_id;
    }

    public int getDistance() {
        return distance;
    }
}
