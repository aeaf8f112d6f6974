package com.alvovik.educationarea.business.request;

/**
 * The user's profile to save: id, name, about text, gender, avatar and its thumbnail, and label
 * ids.
 */
public class UpdateUserReq extends BaseRequset {

    private String user_id;
    private String name;
    private String about;
    private String gender;
    private String avatar_file_id;
    private String avatar_thumb_file_id;
    private int[] label_id;

    public UpdateUserReq() {
    }

    public UpdateUserReq(String user_id, String name, String about, String gender, String avatar_file_id, String avatar_thumb_file_id, int[] label_id) {
        this.user_id = user_id;
        this.name = name;
        this.about = about;
        this.gender = gender;
        this.avatar_file_id = avatar_file_id;
        this.avatar_thumb_file_id = avatar_thumb_file_id;
        this.label_id = label_id;
    }
}
