/*
 * Callback that receives the comment chosen for a reply.
 */
package com.alvovik.educationarea.adapter;

import com.alvovik.educationarea.model.BbsCommObj;

public interface ReplyCallback {
    void replyOperation(BbsCommObj comment);
}
