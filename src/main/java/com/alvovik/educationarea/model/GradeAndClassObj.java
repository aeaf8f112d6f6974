/*
 * Mutable bean for a chosen grade and class, filled through its setters; each id and name and the
 * combined text are stored as separate fields.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A grade and class picked on the identity screens, with the combined text shown and sent.
 */
public class GradeAndClassObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String grade_id;
    private String grade_name;
    private String class_id;
    private String class_name;
    private String gradeAndClass;

    public GradeAndClassObj() {
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getGradeAndClass() {
        return gradeAndClass;
    }

    /**
     * Kept as given: nothing here derives it from grade_name and class_name, so a caller that
     * changes either must set this text again to keep the three in step.
     */
    public void setGradeAndClass(String gradeAndClass) {
        this.gradeAndClass = gradeAndClass;
    }
}
