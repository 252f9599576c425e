package com.welridex.model.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 数据库配置：整个应用共用一个数据库文件
 */
public class DBConfig {
	public static final String DB_NAME = "iischool.db";

	public static DbUtils newDbUtils(Context ctx) {
		return DbUtils.create(ctx.getApplicationContext(), DB_NAME);
	}
}
