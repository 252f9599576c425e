/*
 * One class a teacher teaches, with its groups. The group list starts empty rather than null, but
 * the setter can replace it with any list, including null.
 */
package com.calvetro.iischool.enty;

import java.util.ArrayList;

/**
 * 老师所带班级及其分组
 */
public class TecherClassEnty {
	private String classid;
	private String gradename;
	private String classname;
	/**
	 * Shared by reference: adding to the list returned by the getter changes this object.
	 */
	private ArrayList<ClassGroupEnty> techerClassEntyArrayList = new ArrayList<ClassGroupEnty>();

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getGradename() {
		return gradename;
	}

	public void setGradename(String gradename) {
		this.gradename = gradename;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public ArrayList<ClassGroupEnty> getTecherClassEntyArrayList() {
		return techerClassEntyArrayList;
	}

	public void setTecherClassEntyArrayList(ArrayList<ClassGroupEnty> techerClassEntyArrayList) {
		this.techerClassEntyArrayList = techerClassEntyArrayList;
	}
}
