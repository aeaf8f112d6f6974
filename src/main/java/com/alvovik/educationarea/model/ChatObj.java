/*
 * Holds one chat message, addressed to a user or a group, with its text, media file ids, sender
 * and receiver names and a created value. The two constructors fill different subsets of the
 * fields, and setters fill the rest. setCurrentUserId derives senderIsMe by comparing the given id
 * with from_user_id, so the sender must be set first. The class is Serializable with a fixed
 * version and can carry a nested ChatObj in value.
 */
package com.alvovik.educationarea.model;

import java.io.Serializable;

public class ChatObj implements Serializable
{

    /**
     * Expected values of message_type; the field is a plain String, so nothing stops other values
     * from being stored.
     */
    public static final String MSSAGE_TYPE_TEXT = "text";
    public static final String MSSAGE_TYPE_EMOTICON = "emoticon";
    public static final String MSSAGE_TYPE_IMAGE = "image";
    public static final String MSSAGE_TYPE_VOICE = "voice";
    public static final String MSSAGE_TYPE_VIDEO = "video";

    /**
     * Expected values of message_target_type; like message_type, the field is not checked against
     * them.
     */
    public static final String MSSAGE_TARGET_TYPE_USER = "user";
    public static final String MSSAGE_TARGET_TYPE_GROUP = "group";

    /**
     * Fixed at 1L; changing it makes messages serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A nested ChatObj of the same type; Java serialization writes it along with this object, and
     * it stays null unless setValue is called.
     */
    private ChatObj value;
    private String _id;
    private String key;
    private String from_user_id;
    private String to_user_id;
    private String to_group_id;
    private String to_group_name;
    private String body;
    private String message_target_type;
    private String message_type;
    private String emoticon_image_url;
    private String emoticon_image;
    private String picture_file_id;
    private String picture_thumb_file_id;
    private String voice_file_id;
    private String video_file_id;
    private String from_user_name;
    private String to_user_name;
    private long created;
    private String avatar_thumb_file_id;

    private String id;
    private String currentUserId;
    /**
     * Set to 1 when currentUserId matched from_user_id at the last setCurrentUserId call and to 0
     * when it did not; defaults to 0.
     */
    private int senderIsMe;

    private int status;

    /**
     * Starts true for every new object, including those built by either constructor.
     */
    private boolean showProgressBar=true;




    public ChatObj()
    {

    }

    /**
     * Sets only sender, receiver, the two types, the id and created; body and media ids stay null,
     * and the id parameter goes into _id.
     */
    public ChatObj(String to_user_id,String to_user_name,String from_user_id,String from_user_name,
    		String message_type,String message_target_type,String id,long created)
    {
    	this.to_user_id=to_user_id;
    	this.to_user_name=to_user_name;
    	this.from_user_id=from_user_id;
    	this.from_user_name=from_user_name;        
    	this.message_type=message_type;
    	this.message_target_type=message_target_type;
    	this._id=id;
    	this.created=created;
    }
    
    /**
     * Takes seventeen values in the listed order, with body last even though its field is declared
     * earlier; key, emoticon_image, value and the current-user fields stay unset.
     */
    public ChatObj(String _id, String from_user_id, String to_user_id, String to_group_id,
            String to_group_name, String message_target_type, String message_type,
            String emoticon_image_url, String picture_file_id, String picture_thumb_file_id,
            String voice_file_id, String video_file_id, String from_user_name, String to_user_name,
            long created, String avatar_thumb_file_id,String body)
    {
        this._id = _id;
        this.from_user_id = from_user_id;
        this.to_user_id = to_user_id;
        this.to_group_id = to_group_id;
        this.to_group_name = to_group_name;
        this.message_target_type = message_target_type;
        this.message_type = message_type;
        this.emoticon_image_url = emoticon_image_url;
        this.picture_file_id = picture_file_id;
        this.picture_thumb_file_id = picture_thumb_file_id;
        this.voice_file_id = voice_file_id;
        this.video_file_id = video_file_id;
        this.from_user_name = from_user_name;
        this.to_user_name = to_user_name;
        this.created = created;
        this.avatar_thumb_file_id = avatar_thumb_file_id;
        this.body = body;
    }
    
    
    public String getEmoticon_image() {
		return emoticon_image;
	}

	public void setEmoticon_image(String emoticon_image) {
		this.emoticon_image = emoticon_image;
	}

	/**
	 * Returns the nested message, or null when none was set.
	 */
	public ChatObj getValue()
	{
		return value;
	}

	public void setValue(ChatObj value)
	{
		this.value = value;
	}

	/**
	 * get_id and set_id address _id, which both constructors fill.
	 */
	public String get_id()
    {
        return _id;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }

    public String getFrom_user_id()
    {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id)
    {
        this.from_user_id = from_user_id;
    }

    public String getTo_user_id()
    {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id)
    {
        this.to_user_id = to_user_id;
    }

    public String getTo_group_id()
    {
        return to_group_id;
    }

    public void setTo_group_id(String to_group_id)
    {
        this.to_group_id = to_group_id;
    }

    public String getTo_group_name()
    {
        return to_group_name;
    }

    public void setTo_group_name(String to_group_name)
    {
        this.to_group_name = to_group_name;
    }

    public String getBody()
    {
        return body;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getMessage_target_type()
    {
        return message_target_type;
    }

    public void setMessage_target_type(String message_target_type)
    {
        this.message_target_type = message_target_type;
    }

    public String getMessage_type()
    {
        return message_type;
    }

    public void setMessage_type(String message_type)
    {
        this.message_type = message_type;
    }

    public String getEmoticon_image_url()
    {
        return emoticon_image_url;
    }

    public void setEmoticon_image_url(String emoticon_image_url)
    {
        this.emoticon_image_url = emoticon_image_url;
    }

    public String getPicture_file_id()
    {
        return picture_file_id;
    }

    public void setPicture_file_id(String picture_file_id)
    {
        this.picture_file_id = picture_file_id;
    }

    public String getPicture_thumb_file_id()
    {
        return picture_thumb_file_id;
    }

    public void setPicture_thumb_file_id(String picture_thumb_file_id)
    {
        this.picture_thumb_file_id = picture_thumb_file_id;
    }

    public String getVoice_file_id()
    {
        return voice_file_id;
    }

    public void setVoice_file_id(String voice_file_id)
    {
        this.voice_file_id = voice_file_id;
    }

    public String getVideo_file_id()
    {
        return video_file_id;
    }

    public void setVideo_file_id(String video_file_id)
    {
        this.video_file_id = video_file_id;
    }

    public String getFrom_user_name()
    {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name)
    {
        this.from_user_name = from_user_name;
    }

    public String getTo_user_name()
    {
        return to_user_name;
    }

    public void setTo_user_name(String to_user_name)
    {
        this.to_user_name = to_user_name;
    }

    public long getCreated()
    {
        return created;
    }

    public void setCreated(long created)
    {
        this.created = created;
    }

    public String getAvatar_thumb_file_id()
    {
        return avatar_thumb_file_id;
    }

    public void setAvatar_thumb_file_id(String avatar_thumb_file_id)
    {
        this.avatar_thumb_file_id = avatar_thumb_file_id;
    }

    public String getCurrentUserId()
    {
        return currentUserId;
    }

    /**
     * Also recomputes senderIsMe from from_user_id, so call it after the sender is set; changing
     * from_user_id later does not update the flag.
     */
    public void setCurrentUserId(String currentUserId)
    {
        // A null or empty id skips the comparison and leaves senderIsMe at its previous value,
        // though the id is still stored.
        if (currentUserId != null && !currentUserId.equals(""))
        {
            // With from_user_id "u1", passing "u1" gives 1 and passing "u2" gives 0; if
            // from_user_id is still null, equals returns false and the result is 0.
            senderIsMe = currentUserId.equals(from_user_id) ? 1 : 0;
        }

        this.currentUserId = currentUserId;
    }

    public int getSenderIsMe()
    {
        return senderIsMe;
    }

    /**
     * Overrides the derived flag directly; the next setCurrentUserId call with a non-empty id
     * replaces it again.
     */
    public void setSenderIsMe(int senderIsMe)
    {
        this.senderIsMe = senderIsMe;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public boolean isShowProgressBar() {
		return showProgressBar;
	}

	public void setShowProgressBar(boolean showProgressBar) {
		this.showProgressBar = showProgressBar;
	}
}
