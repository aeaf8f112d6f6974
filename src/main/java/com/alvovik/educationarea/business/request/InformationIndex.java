/*
 * Pairs the banner ads with a page of information items.
 */
package com.alvovik.educationarea.business.request;

import com.alvovik.educationarea.model.AdDomain;
import java.io.Serializable;
import java.util.List;

/**
 * A page of information items with the banner ads.
 */
public class InformationIndex implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists stay null, not empty, when nothing filled them, so callers check before
     * iterating.
     */
    private List<AdDomain> mAdDomain;
    private List<Information> mInformation;

    public List<AdDomain> getmAdDomain() {
        return mAdDomain;
    }

    public List<Information> getmInformation() {
        return mInformation;
    }
}
