/*
 * Plain holder for a member's user id and name, both null until set.
 */
package com.calvetro.iischool.db;

/**
 * 组织成员
 */
public class UserDB {
	private String userid;
	private String name;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
