/*
 * Small string checks and URL joining used across the app.
 */
package com.calvetro.compat;

/**
 * 字符串工具
 */
public class StringCompat {
	/** 拼接地址，两段之间只留一个 "/" */
	public static String formatURL(String base, String path) {
		if (base == null) {
			return path;
		}
		if (path == null) {
			return base;
		}
		// Examples: "a/" with "/b" drops one slash, and "a" with "b" inserts one. "a/" with "b" or
		// "a" with "/b" are simply concatenated, so all four give "a/b".
		if (base.endsWith("/") && path.startsWith("/")) {
			return base + path.substring(1);
		}
		if (!base.endsWith("/") && !path.startsWith("/")) {
			return base + "/" + path;
		}
		return base + path;
	}

	/** null、空串或只有空白 */
	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotNull(String s) {
		return !isNull(s);
	}

	/**
	 * Unlike isNotNull, a whitespace-only string such as " " counts as not empty here.
	 */
	public static boolean notEmpty(String s) {
		return s != null && s.length() > 0;
	}

	/** 手机号：1 开头的 11 位数字 */
	public static boolean matchPhoneNumber(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}
}
