/*
 * Holds a page size, a page index field named curPate and a list of NoticeObj entries.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.NoticeObj;

import java.util.ArrayList;
import java.util.List;

public class NoticeResp {
		private int pageSize;
	    private int curPate;
	    /**
	     * Starts as an empty list, so a holder built with the no-argument constructor returns a
	     * non-null list; the three-argument constructor and the setter replace it with whatever
	     * they receive, null included.
	     */
	    private List<NoticeObj> noticeObjs = new ArrayList<NoticeObj>();	

	    public NoticeResp() {

		}
	    public NoticeResp(int pageSize, int curPate, List<NoticeObj> noticeObjs) {
			this.pageSize = pageSize;
			this.curPate = curPate;
			this.noticeObjs = noticeObjs;
		}

	    public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getCurPate() {
			return curPate;
		}

		public void setCurPate(int curPate) {
			this.curPate = curPate;
		}
	    
	    public List<NoticeObj> getNoticeObjs() {
			return noticeObjs;
		}

		public void setNoticeObjs(List<NoticeObj> noticeObjs) {
			this.noticeObjs = noticeObjs;
		}
		

}
