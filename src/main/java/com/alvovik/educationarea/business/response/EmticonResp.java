package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The emoticon list of the chat screen.
 */
public class EmticonResp implements Serializable {

    private static final long serialVersionUID = 1L;

}
