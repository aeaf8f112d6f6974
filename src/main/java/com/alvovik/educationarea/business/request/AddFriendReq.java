package com.alvovik.educationarea.business.request;

/**
 * Asks to add a friend: the current user and the user to add.
 */
public class AddFriendReq extends BaseRequset {

    private String user_id;
    private String friend_id;

    public AddFriendReq() {
    }

    public AddFriendReq(String user_id, String friend_id) {
        this.user_id = user_id;
        this.friend_id = friend_id;
    }
}
