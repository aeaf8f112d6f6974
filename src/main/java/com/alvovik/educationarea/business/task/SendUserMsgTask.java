package com.alvovik.educationarea.business.task;

import android.content.Context;
import android.os.Handler;

import com.alvovik.educationarea.business.request.SendUserMsgReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST the {@link SendUserMsgReq} as JSON to the given address (ApiUrls.SEND_USER_MSG_URL): a chat
 * message to one user. On success the caller gets, under its code, the content that was sent as a
 * {@code String}: the text body, or the picture, voice or emoticon reference.
 */
public class SendUserMsgTask extends BaseTask {

    private static final String[] CONTENT_FIELDS = {
            "body", "picture_file_id", "voice_file_id", "emoticon_image_url"
    };

    private final String content;

    public SendUserMsgTask(Context context, Handler handler, String url, int what,
            SendUserMsgReq request) {
        super(context, handler, what, false);
        String json = toJson(request);
        this.content = contentOf(json);
        postJson(url, json);
    }

    @Override
    protected Object parse(String success) {
        return content;
    }

    /** The first non-empty content member of a serialized message, or "" when there is none. */
    static String contentOf(String messageJson) {
        try {
            JSONObject message = new JSONObject(messageJson);
            for (String field : CONTENT_FIELDS) {
                String value = message.optString(field, "");
                if (value.length() > 0) {
                    return value;
                }
            }
        } catch (JSONException e) {
            // No content to hand back.
        }
        return "";
    }

}
