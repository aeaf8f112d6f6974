/*
 * Builds one outgoing chat message. The constructor fixes its kind, the sender and the target
 * type, and setters then fill in the target and the content. Any field whose setter is not called
 * stays null, or 0 for data_type.
 */
package com.alvovik.educationarea.business.request;

/**
 * A chat message to a user or group: its kind (text, image, voice, emoticon), sender, target type
 * and content fields.
 */
public class SendUserMsgReq extends BaseRequset {

    private String message_type;
    private String type;
    private String from_user_id;
    private String from_user_name;
    private String message_target_type;
    private String to_user_id;
    private String to_user_name;
    private String to_group_id;
    private String to_group_name;
    private String body;
    private String picture_file_id;
    private String voice_file_id;
    private String emoticon_image_url;
    private String emoticon_image;
    private int data_type;

    public SendUserMsgReq() {
    }

    /**
     * Sets only the five fields that say what is sent and by whom; the target and the content must
     * be added with setters before the object is used.
     */
    public SendUserMsgReq(String message_type, String type, String from_user_id, String from_user_name, String message_target_type) {
        this.message_type = message_type;
        this.type = type;
        this.from_user_id = from_user_id;
        this.from_user_name = from_user_name;
        this.message_target_type = message_target_type;
    }

    /**
     * The to_user pair and the to_group pair are separate fields; setting one pair leaves the
     * other null, so the caller sets whichever pair matches message_target_type.
     */
    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public void setTo_group_id(String to_group_id) {
        this.to_group_id = to_group_id;
    }

    public void setTo_group_name(String to_group_name) {
        this.to_group_name = to_group_name;
    }

    /**
     * body, picture_file_id, voice_file_id and the two emoticon fields hold content for different
     * message kinds; each stays null unless its own setter is called.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public void setPicture_file_id(String picture_file_id) {
        this.picture_file_id = picture_file_id;
    }

    public void setVoice_file_id(String voice_file_id) {
        this.voice_file_id = voice_file_id;
    }

    public void setEmoticon_image_url(String emoticon_image_url) {
        this.emoticon_image_url = emoticon_image_url;
    }

    public void setEmoticon_image(String emoticon_image) {
        this.emoticon_image = emoticon_image;
    }

    /**
     * The only int field, so it reads as 0 unless set here.
     */
    public void setData_type(int data_type) {
        this.data_type = data_type;
    }
}
