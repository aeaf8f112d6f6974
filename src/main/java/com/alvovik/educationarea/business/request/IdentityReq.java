/*
 * Carries a saved identity for display and transfer, read-only through getters. Its camelCase
 * fields differ from IdDataSubmitReq's names (className versus cclass, subClass versus sub_class),
 * so copying one into the other has to map each field by hand.
 */
package com.alvovik.educationarea.business.request;

import java.io.Serializable;

/**
 * A saved identity: id, area, school, classes, subject, phone, child and teacher names.
 */
public class IdentityReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String province;
    private String city;
    private String district;
    /**
     * District and school each carry both a name and an id, while province and city carry only a
     * name.
     */
    private String districtId;
    private String school;
    private String schoolId;
    private String className;
    private String subClass;
    private String subject;
    private String phone;
    private String child;
    private String teacherName;

    public String getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getClassName() {
        return className;
    }

    public String getSubClass() {
        return subClass;
    }

    public String getSubject() {
        return subject;
    }

    public String getPhone() {
        return phone;
    }

    public String getChild() {
        return child;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
