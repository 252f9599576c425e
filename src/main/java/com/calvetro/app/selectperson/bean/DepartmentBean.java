/*
 * One node of a nested directory: depmemberlist holds the people directly at this level, and
 * departmentlist holds sub-levels of the same type, so the tree can be walked recursively. Every
 * field is null until its setter runs, and the getters hand back the stored lists themselves
 * rather than copies.
 */
package com.calvetro.app.selectperson.bean;

import java.util.List;

/**
 * 多级目录的一级（部门、班级或分组）
 */
public class DepartmentBean {
	private String superior;
	private String departmentid;
	private String departmentname;
	private List<DepartmentBean3> depmemberlist;
	private List<DepartmentBean> departmentlist;

	public String getSuperior() {
		return superior;
	}

	public void setSuperior(String superior) {
		this.superior = superior;
	}

	public String getDepartmentid() {
		return departmentid;
	}

	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}

	public String getDepartmentname() {
		return departmentname;
	}

	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}

	public List<DepartmentBean3> getDepmemberlist() {
		return depmemberlist;
	}

	public void setDepmemberlist(List<DepartmentBean3> depmemberlist) {
		this.depmemberlist = depmemberlist;
	}

	public List<DepartmentBean> getDepartmentlist() {
		return departmentlist;
	}

	public void setDepartmentlist(List<DepartmentBean> departmentlist) {
		this.departmentlist = departmentlist;
	}
}
