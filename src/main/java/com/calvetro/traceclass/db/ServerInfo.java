/*
 * A serializable record of a classroom server entry with a host, string identifiers and names, and
 * an int mode. Each field has a plain getter and setter and defaults to null or 0.
 */
package com.calvetro.traceclass.db;

import java.io.Serializable;

/**
 * 课堂服务器信息（扫课堂二维码得到）
 */
public class ServerInfo implements Serializable {
	/**
	 * Pinned so that the serialized form's version stays the same when the class is recompiled;
	 * changing a field's type can still break reading older stored copies.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept exactly as set, with no parsing or checking of its form.
	 */
	private String host;
	private String pclassid;
	private String pclassname;
	private String pservername;
	private String pserverid;
	private String piinum;
	private String pteacherid;
	private String pteachername;
	/**
	 * Stays 0 when never set, so 0 cannot be told apart from an unset mode.
	 */
	private int pmode;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPclassid() {
		return pclassid;
	}

	public void setPclassid(String pclassid) {
		this.pclassid = pclassid;
	}

	public String getPclassname() {
		return pclassname;
	}

	public void setPclassname(String pclassname) {
		this.pclassname = pclassname;
	}

	public String getPservername() {
		return pservername;
	}

	public void setPservername(String pservername) {
		this.pservername = pservername;
	}

	public String getPserverid() {
		return pserverid;
	}

	public void setPserverid(String pserverid) {
		this.pserverid = pserverid;
	}

	public String getPiinum() {
		return piinum;
	}

	public void setPiinum(String piinum) {
		this.piinum = piinum;
	}

	public String getPteacherid() {
		return pteacherid;
	}

	public void setPteacherid(String pteacherid) {
		this.pteacherid = pteacherid;
	}

	public String getPteachername() {
		return pteachername;
	}

	public void setPteachername(String pteachername) {
		this.pteachername = pteachername;
	}

	public int getPmode() {
		return pmode;
	}

	public void setPmode(int pmode) {
		this.pmode = pmode;
	}
}
