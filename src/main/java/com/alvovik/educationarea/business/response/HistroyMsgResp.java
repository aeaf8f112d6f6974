/*
 * Wraps one page of chat messages; rows is null unless the parsed JSON supplies it.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.ChatObj;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of chat history.
 */
public class HistroyMsgResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<ChatObj> rows;

    public ArrayList<ChatObj> getRows() {
        return rows;
    }
}
