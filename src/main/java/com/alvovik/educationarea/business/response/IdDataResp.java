/*
 * A read-only identity record. It has no setters or constructor, so it is filled field by field
 * from the JSON keys with the same names.
 */
package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * A saved identity as the forms read it back: area, school, classes, subject, the teacher's name
 * and phone, and the child's name.
 */
public class IdDataResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private String province;
    private String city;
    private String district;
    /**
     * school_id and school are separate fields, one an id and one a name. Either may be null when
     * the answer omits it.
     */
    private String school_id;
    private String school;
    /**
     * Because class is a Java keyword, the field is named cclass, and the JSON key must use that
     * name for Gson to fill it.
     */
    private String cclass;
    private String sub_class;
    private String subject;
    private String phone;
    private String teacher_name;
    private String child;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool() {
        return school;
    }

    public String getCclass() {
        return cclass;
    }

    public String getSub_class() {
        return sub_class;
    }

    public String getSubject() {
        return subject;
    }

    public String getPhone() {
        return phone;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getChild() {
        return child;
    }
}
