/*
 * Plain holder for one person in the directory, listed under a DepartmentBean's depmemberlist.
 * Every field starts null and changes only through its setter.
 */
package com.calvetro.app.selectperson.bean;

/**
 * 多级目录的成员
 */
public class DepartmentBean3 {
	private String userid;
	private String username;
	private String superior;
	private String useridphoto;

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

	public String getSuperior() {
		return superior;
	}

	public void setSuperior(String superior) {
		this.superior = superior;
	}

	public String getUseridphoto() {
		return useridphoto;
	}

	public void setUseridphoto(String useridphoto) {
		this.useridphoto = useridphoto;
	}
}
