/*
 * Plain holder for a student's id, name and head image, filled through its setters when
 * ClassGroupEnty parses its groupuserlist.
 */
package com.calvetro.iischool.enty;

/**
 * 班级学生
 */
public class StusdentEnty {
	private String userid;
	private String username;
	private String headimg;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
}
