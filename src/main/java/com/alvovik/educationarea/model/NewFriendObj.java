package com.alvovik.educationarea.model;

import java.io.Serializable;

/**
 * A new friend request pushed to the message home.
 */
public class NewFriendObj implements Serializable {

    private static final long serialVersionUID = 1L;

}
