package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A picture to show full screen.
 */
public class PhotoDisplayObj implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
