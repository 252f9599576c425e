/*
 * Static app-server URLs, which stay null until initUrl builds them from the platform's Java
 * interface address.
 */
package com.calvetro.im.service;

import com.calvetro.compat.StringCompat;
import com.welridex.model.platform.PlatfromItem;

/**
 * 应用服务器地址，由账号所在平台填入
 */
public class HttpService {
	public static String URL_LOGIN;
	public static String URL_CHILDREN;
	public static String URL_STATISTICS;

	public static void initUrl(PlatfromItem item) {
		// All three URLs share this base, so initUrl must run before any login, children or
		// statistics request.
		String _appServer = StringCompat.formatURL(item.getInterfaceurl_java(), "TSB_ISCHOOL_APP_SERVER");
		URL_LOGIN = _appServer + "/user/login";
		URL_CHILDREN = _appServer + "/user/getchildren";
		URL_STATISTICS = _appServer + "/statistics/add";
	}
}
