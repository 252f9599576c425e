/*
 * Reads settings stored in the "set_data" preferences through one shared instance.
 */
package com.calvetro.iischool.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置：消息提醒响铃 "sysbell"、震动 "sysvibrate"、免打扰 "sysdisturb"
 */
public class SetData {
	private static SetData instance;
	private static final String NAME = "set_data";

	public static synchronized SetData getInstance(Context ctx) {
		if (instance == null) {
			instance = new SetData();
		}
		return instance;
	}

	public String getStringValue(Context ctx, String key) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * 未设置时为 null
	 */
	public Boolean getBooleanValue(Context ctx, String key) {
		SharedPreferences _preferences = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// The contains check lets callers tell an unset key (null) from one saved as false, which
		// getBoolean's default alone would hide.
		return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
	}
}
