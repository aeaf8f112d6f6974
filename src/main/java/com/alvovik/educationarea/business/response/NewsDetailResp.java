/*
 * Pairs one NewsHeadObj article with its list of NewsCommObj replies. Both are stored as given.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.NewsCommObj;
import com.alvovik.educationarea.model.NewsHeadObj;

import java.util.ArrayList;

/*
消息通知详情返回实体类
 */
public class NewsDetailResp {

    private NewsHeadObj article;//消息通知
    private ArrayList<NewsCommObj> replys;//消息通知留言

    public NewsDetailResp(){}
    /**
     * Assigns both references directly; nothing is checked or copied.
     */
    public NewsDetailResp(NewsHeadObj article, ArrayList<NewsCommObj> replys){
        this.article = article;
        this.replys = replys;
    }

    public NewsHeadObj getArticle() {
        return article;
    }

    public void setArticle(NewsHeadObj article) {
        this.article = article;
    }

    /**
     * Under JavaBeans naming this getter and its setter form a property called replys.
     */
    public ArrayList<NewsCommObj> getReplys() {
        return replys;
    }

    public void setReplys(ArrayList<NewsCommObj> replys) {
        this.replys = replys;
    }
}
