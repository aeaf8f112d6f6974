package com.alvovik.educationarea.model;

/**
 * A forum post to open in the post detail screen (the search and my-posts answers): a BbsObj,
 * which the detail screen reads it as.
 */
public class StudentBbsObj extends BbsObj {

    private static final long serialVersionUID = 1L;

    public StudentBbsObj() {
    }
}
