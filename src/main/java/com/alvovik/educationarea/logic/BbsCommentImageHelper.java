/*
 * Keeps a list of comment objects, one comment, a LinearLayout and a Context as private fields,
 * next to a createImg method that takes no arguments.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.widget.LinearLayout;

import com.alvovik.educationarea.model.BbsCommObj;

import java.util.ArrayList;

/**
 * @func: 评论图片
 */
public class BbsCommentImageHelper {
    private ArrayList<BbsCommObj> comments;
    private BbsCommObj comment;
    private LinearLayout container;
    private Context context;

    public void createImg() {

    }
}
