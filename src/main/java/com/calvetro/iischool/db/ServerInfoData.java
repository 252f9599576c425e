/*
 * Stores server addresses in the "server_info" preferences under the key constants declared here.
 * The instance holds no state, so each write goes straight to preferences with a synchronous
 * commit that overwrites any earlier value.
 */
package com.calvetro.iischool.db;

import android.content.Context;

/**
 * 账号所在平台的服务器地址
 */
public class ServerInfoData {
	public static final String IMSERVER = "imserver";
	public static final String FILEUPDATEADDRESS = "fileupdateaddress";
	public static final String RESOURCEURL = "resourceurl";
	public static final String HTTPINTERFACE_SERVER_APP = "httpinterface_server_app";
	public static final String HTTPINTERFACE_SERVER_LCS = "httpinterface_server_lcs";
	public static final String HTTPINTERFACE_SERVER_MOOC = "httpinterface_server_mooc";
	private static ServerInfoData instance;
	private static final String NAME = "server_info";

	public static synchronized ServerInfoData getInstance(Context ctx) {
		if (instance == null) {
			instance = new ServerInfoData();
		}
		return instance;
	}

	public void setStringValue(Context ctx, String key, String value) {
		ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
