/*
 * Wraps the department list that MultiLevelMenuBean exposes as its data; the list stays null until
 * set.
 */
package com.calvetro.iischool.ui.officesms;

import com.calvetro.app.selectperson.bean.DepartmentBean;

import java.util.List;

/**
 * 多级目录的顶层
 */
public class DepartmentMainBean {
	private List<DepartmentBean> departmentlist;

	public List<DepartmentBean> getDepartmentlist() {
		return departmentlist;
	}

	public void setDepartmentlist(List<DepartmentBean> departmentlist) {
		this.departmentlist = departmentlist;
	}
}
