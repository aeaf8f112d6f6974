/*
 * Is filled field by field through setters and has no getters, so its values are read only by code
 * that walks the whole object, such as a serializer. If it is serialized with Gson, as
 * PublishNoticeTask does with PublishNoticeReq, each field name becomes a JSON key, so renaming a
 * field changes the body.
 */
package com.alvovik.educationarea.business.request;

/**
 * An identity to save: its id, area, school, classes, subject, the phone and name of the teacher,
 * the child's name and the verification code.
 */
public class IdDataSubmitReq extends BaseRequset {

    /**
     * Every field starts as null and stays so unless its setter is called; a default Gson leaves
     * null fields out of its output.
     */
    private String id;
    private String province;
    private String city;
    private String district;
    private String school;
    /**
     * Uses the spelling cclass; keep it as is, because the field name is what gets serialized.
     */
    private String cclass;
    private String sub_class;
    private String subject;
    private String phone;
    private String name;
    private String child;
    private String code;

    public void setId(String id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCclass(String cclass) {
        this.cclass = cclass;
    }

    public void setSub_class(String sub_class) {
        this.sub_class = sub_class;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
