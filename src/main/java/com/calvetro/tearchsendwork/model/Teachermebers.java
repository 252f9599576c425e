/*
 * A plain holder of four strings: start time, end time, grade name and class name. Nothing parses
 * or checks them, so the time format is whatever the source supplies.
 */
package com.calvetro.tearchsendwork.model;

/**
 * 布置作业的班级及其起止时间
 */
public class Teachermebers {
	private String startTime;
	private String endTime;
	private String gradename;
	private String classname;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
}
