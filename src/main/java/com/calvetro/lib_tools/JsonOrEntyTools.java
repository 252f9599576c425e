/*
 * Parses a JSON string into an instance of the given class using fastjson.
 */
package com.calvetro.lib_tools;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转实体
 */
public class JsonOrEntyTools {
	public static <T> T getEnty(String json, Class<T> type) {
		return JSON.parseObject(json, type);
	}
}
