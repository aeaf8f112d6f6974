/*
 * Holds one information item for list and detail views, read-only through getters, and
 * Serializable so it can be stored or passed whole.
 */
package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * An information item (an activity of an organization): title, address, time, content,
 * organization, join count, rating and application status.
 */
public class Information implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String name;
    private String userId;
    private String content;
    /**
     * The acticity spelling is part of the field and getter names; renaming either breaks code
     * that uses them.
     */
    private String acticityAddress;
    private String acticityTime;
    private String organizationName;
    private String organizationImage;
    /**
     * joinNum, level and status are primitives, so a value that was never filled in reads as 0,
     * not null.
     */
    private int joinNum;
    /**
     * A float, so a fractional rating such as 4.5 survives.
     */
    private float level;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public String getActicityAddress() {
        return acticityAddress;
    }

    public String getActicityTime() {
        return acticityTime;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationImage() {
        return organizationImage;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public float getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }
}
