package com.welridex.core;

import android.content.Context;

import com.welridex.model.db.DBConfig;
import com.welridex.model.db.FileItemTable;

/**
 * 应用公共服务：缓存、网络、日志、任务、输出
 */
public class Lite {
	public static TableCache tableCache;
	public static Http http;
	public static Logger logger;
	public static NetWork netWork;
	public static Tasks tasks;
	public static Printter printter;

	public static void init(Context ctx) {
		Context _appContext = ctx.getApplicationContext();
		tableCache = new TableCache(new FileItemTable(DBConfig.newDbUtils(_appContext)));
		http = new Http();
		logger = new Logger();
		netWork = new NetWork(_appContext);
		tasks = new Tasks();
		printter = new Printter();
	}
}
