/*
 * A node of the organization tree holding an id, a name, child orgs and member users; GroupItem
 * reads orgId as a row's uid.
 */
package com.calvetro.im.model;

import com.calvetro.iischool.db.UserDB;

import java.util.List;

/**
 * 组织树的节点：下级组织和本级成员
 */
public class Org {
	private String orgId;
	private String orgName;
	/**
	 * Both lists stay null until set, so callers walking the tree must check for null.
	 */
	private List<Org> childOrg;
	private List<UserDB> users;

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public List<Org> getChildOrg() {
		return childOrg;
	}

	public void setChildOrg(List<Org> childOrg) {
		this.childOrg = childOrg;
	}

	public List<UserDB> getUsers() {
		return users;
	}

	public void setUsers(List<UserDB> users) {
		this.users = users;
	}
}
