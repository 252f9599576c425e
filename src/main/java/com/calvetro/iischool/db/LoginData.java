/*
 * Single-instance writer for the "login_data" preferences. commit writes synchronously on the
 * calling thread, and clearData removes every key there.
 */
package com.calvetro.iischool.db;

import android.content.Context;

/**
 * 登录账号信息
 */
public class LoginData {
	private static final String NAME = "login_data";
	private static LoginData instance;

	public static synchronized LoginData getInstance() {
		if (instance == null) {
			instance = new LoginData();
		}
		return instance;
	}

	public void setStringValue(Context ctx, String key, String value) {
		ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public void clearData(Context ctx) {
		ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
