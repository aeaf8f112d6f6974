/*
 * Holds one post object together with its list of reply objects. Both constructor arguments are
 * stored as given, with no copying or null checks.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.BbsCommObj;
import com.alvovik.educationarea.model.BbsObj;

import java.util.ArrayList;

/*
帖子详情返回实体类
 */
public class BbsDetailResp {

    private BbsObj post;//帖子
    private ArrayList<BbsCommObj> reply;//帖子留言

    public BbsDetailResp(){}
    public BbsDetailResp(BbsObj post, ArrayList<BbsCommObj> reply){
        this.post = post;
        this.reply = reply;
    }

    public BbsObj getPost() {
        return post;
    }

    public void setPost(BbsObj post) {
        this.post = post;
    }

    /**
     * Returns the reply list. Under JavaBeans naming this pair forms a property called success
     * rather than reply.
     */
    public ArrayList<BbsCommObj> getSuccess() {
        return reply;
    }

    public void setSuccess(ArrayList<BbsCommObj> reply) {
        this.reply = reply;
    }
}
