package com.alvovik.educationarea.business.request;

/**
 * A login through WeChat (type 1), QQ (2) or Weibo (3): the account's name, about text, birthday,
 * gender, open id and avatar, the identity profile codes and the install channel.
 */
public class OtherLoginReq extends BaseRequset {

    private String name;
    private String about;
    private String birthday;
    private String gender;
    private String openid;
    private String avatar_file_id;
    private int type;
    private int profile_gender;
    private int profile_age;
    private int profile_family;
    private String channel;

    public OtherLoginReq() {
    }

    public OtherLoginReq(String name, String about, String birthday, String gender, String openid, String avatar_file_id, int type, int profile_gender, int profile_age, int profile_family, String channel) {
        this.name = name;
        this.about = about;
        this.birthday = birthday;
        this.gender = gender;
        this.openid = openid;
        this.avatar_file_id = avatar_file_id;
        this.type = type;
        this.profile_gender = profile_gender;
        this.profile_age = profile_age;
        this.profile_family = profile_family;
        this.channel = channel;
    }
}
