package com.welridex.model.chat.entity;

/**
 * 键值存储项
 */
public class KeyValue {
	private String keys;
	private String value;

	public KeyValue() {
	}

	public KeyValue(String keys, String value) {
		this.keys = keys;
		this.value = value;
	}

	public String getKeys() {
		return keys;
	}

	public String getValue() {
		return value;
	}
}
