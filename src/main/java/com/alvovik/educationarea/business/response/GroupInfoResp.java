/*
 * Pairs one GroupPropertyResp with a list of GroupInfoItemObj entries, storing both references as
 * given.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.GroupInfoItemObj;

import java.util.ArrayList;

public class GroupInfoResp {
	private GroupPropertyResp group;
	private ArrayList<GroupInfoItemObj> users;

	public GroupInfoResp() {

	}

	public GroupInfoResp(GroupPropertyResp group,
			ArrayList<GroupInfoItemObj> users) {
		this.group = group;
		this.users = users;
	}

	/**
	 * getSuccess and setSuccess read and write the group field, the same object that the
	 * constructor's first argument fills.
	 */
	public GroupPropertyResp getSuccess() {
		return group;
	}

	public void setSuccess(GroupPropertyResp group) {
		this.group = group;
	}

	public ArrayList<GroupInfoItemObj> getUsers() {
		return users;
	}

	public void setUsers(ArrayList<GroupInfoItemObj> users) {
		this.users = users;
	}
}
