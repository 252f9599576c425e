/*
 * A class group whose student list is built from a JSON string rather than set directly; classid,
 * groupid and groupname are plain fields.
 */
package com.calvetro.iischool.enty;

import com.alibaba.fastjson.JSON;
import com.calvetro.compat.StringCompat;

import java.util.ArrayList;

/**
 * 班级分组，groupuserlist 为组内学生的 JSON 数组
 */
public class ClassGroupEnty {
	private String classid;
	private String groupid;
	private String groupname;
	private ArrayList<StusdentEnty> arrayList = new ArrayList<StusdentEnty>();

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	/** 解析组内学生 */
	public void setGroupuserlist(String groupuserlist) {
		// The list is replaced on every call, so repeated calls never pile up students. Null or
		// blank input leaves it empty, and a JSON array of two objects gives two StusdentEnty
		// objects.
		arrayList = new ArrayList<StusdentEnty>();
		if (StringCompat.isNotNull(groupuserlist)) {
			arrayList.addAll(JSON.parseArray(groupuserlist, StusdentEnty.class));
		}
	}

	public ArrayList<StusdentEnty> getArrayList() {
		return arrayList;
	}
}
