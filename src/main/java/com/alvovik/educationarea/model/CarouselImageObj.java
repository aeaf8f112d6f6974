package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A carousel ad: the picture file, the id of what it opens and its type (1 institution, 2 course,
 * 3 news, 4 activity, 5 post).
 */
public class CarouselImageObj implements Serializable {

    private static final long serialVersionUID = 1L;

    public String file_id;
    public String ad_id;
    private int ad_type;

    public String getAd_id() {
        return ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }
}
