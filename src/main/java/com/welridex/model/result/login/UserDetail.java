package com.welridex.model.result.login;

import java.io.Serializable;

/**
 * 登录用户详情
 */
public class UserDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String slid;

	public String getSlid() {
		return slid;
	}

	public void setSlid(String slid) {
		this.slid = slid;
	}
}
