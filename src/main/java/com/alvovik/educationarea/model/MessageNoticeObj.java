package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * The notice part of the message home data.
 */
public class MessageNoticeObj implements Serializable {

    private static final long serialVersionUID = 1L;

}
