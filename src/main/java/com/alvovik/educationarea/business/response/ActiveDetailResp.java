package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * An activity's details: cover, title, summary, tags, sponsor, address, HTML content, start and
 * end times (seconds), the number of people taking part and whether the user applied (1 applied, 0
 * not).
 */
public class ActiveDetailResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String summary;
    private String cover_id;
    private String[] label_name;
    private String sponsor;
    private String address;
    private String content;
    private long start_time;
    private long end_time;
    private int partake;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover_id() {
        return cover_id;
    }

    public String[] getLabel_name() {
        return label_name;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getPartake() {
        return partake;
    }

    public void setPartake(int partake) {
        this.partake = partake;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
