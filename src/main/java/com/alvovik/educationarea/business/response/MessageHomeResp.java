/*
 * Pairs a single MessageNoticeObj with a list of MessageObj entries, storing both references as
 * given.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.MessageNoticeObj;
import com.alvovik.educationarea.model.MessageObj;

import java.util.ArrayList;

public class MessageHomeResp {
	private MessageNoticeObj mMessageNoticeObj;
	private ArrayList<MessageObj> mMessageObjs;
	
	public MessageHomeResp()
	{
		
	}
	
	public MessageHomeResp(MessageNoticeObj mMessageNoticeObj,ArrayList<MessageObj> mMessageObjs)
	{
		this.mMessageNoticeObj=mMessageNoticeObj;
		this.mMessageObjs=mMessageObjs;
	}

	/**
	 * Accessor names keep the field prefix, so callers use getmMessageNoticeObj and
	 * getmMessageObjs; the no-argument constructor leaves both null.
	 */
	public MessageNoticeObj getmMessageNoticeObj() {
		return mMessageNoticeObj;
	}

	public void setmMessageNoticeObj(MessageNoticeObj mMessageNoticeObj) {
		this.mMessageNoticeObj = mMessageNoticeObj;
	}

	public ArrayList<MessageObj> getmMessageObjs() {
		return mMessageObjs;
	}

	public void setmMessageObjs(ArrayList<MessageObj> mMessageObjs) {
		this.mMessageObjs = mMessageObjs;
	}
	
}
