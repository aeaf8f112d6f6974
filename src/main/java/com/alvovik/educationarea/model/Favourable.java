package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An offer banner on the home page; only its cover picture is read.
 */
public class Favourable implements Serializable {

    private static final long serialVersionUID = 1L;

    public String cover;
}
