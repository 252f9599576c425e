package com.welridex.model.result.login;

import java.io.Serializable;

/**
 * 孩子的套餐：孩子 sid 与功能列表
 */
public class ChildrenInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String sid;
	private String features;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getFeatures() {
		return features;
	}

	public void setFeatures(String features) {
		this.features = features;
	}
}
