/*
 * Serializable record of one child of a parent account: id, name, image, iinum and school id, each
 * null until set.
 */
package com.calvetro.db;

import java.io.Serializable;

/**
 * 家长的孩子，缓存在 "formalChildList"
 */
public class ChildDetail implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized copies readable after compatible changes
	 * to the fields.
	 */
	private static final long serialVersionUID = 1L;
	private String childid;
	private String childname;
	private String img;
	private String iinum;
	private String schoolid;

	public String getChildid() {
		return childid;
	}

	public void setChildid(String childid) {
		this.childid = childid;
	}

	public String getChildname() {
		return childname;
	}

	public void setChildname(String childname) {
		this.childname = childname;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getIinum() {
		return iinum;
	}

	public void setIinum(String iinum) {
		this.iinum = iinum;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}
}
