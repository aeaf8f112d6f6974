package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A category shown on a home page item.
 */
public class HomeCategoryObj implements Serializable {

    private static final long serialVersionUID = 1L;

}
