/*
 * Holds one DepartmentMainBean under data, which is null until set.
 */
package com.calvetro.iischool.ui.officesms;

/**
 * 多级目录model
 */
public class MultiLevelMenuBean {
	private DepartmentMainBean data;

	public DepartmentMainBean getData() {
		return data;
	}

	public void setData(DepartmentMainBean data) {
		this.data = data;
	}
}
