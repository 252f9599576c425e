/*
 * Stand-in for xUtils 2.x (com.lidroid.xutils), which no registry serves: a server answer with a
 * code and its data as a JSON string.
 */
package com.lidroid.xutils.util;

public class HttpResult {
	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
