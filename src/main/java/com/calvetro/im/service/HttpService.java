package com.calvetro.im.service;

import com.calvetro.compat.StringCompat;
import com.welridex.model.platform.PlatfromItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用服务器地址，由账号所在平台填入
 */
public class HttpService {
	public static String URL_LOGIN;
	public static String URL_CHILDREN;
	public static String URL_STATISTICS;

	public static void initUrl(PlatfromItem item) {
		String _appServer = StringCompat.formatURL(item.getInterfaceurl_java(), "TSB_ISCHOOL_APP_SERVER");
		URL_LOGIN = _appServer + "/user/login";
		URL_CHILDREN = _appServer + "/user/getchildren";
		URL_STATISTICS = _appServer + "/statistics/add";
	}

	/**
	 * POST JSON（UTF-8），连接与读取都以 timeout 毫秒为限
	 */
	public static String postJSON(String url, String json, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() >= 400) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
