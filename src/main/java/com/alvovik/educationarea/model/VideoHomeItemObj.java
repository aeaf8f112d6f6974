package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * An item of the video home list.
 */
public class VideoHomeItemObj implements Serializable {

    private static final long serialVersionUID = 1L;

}
