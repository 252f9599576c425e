/*
 * Stand-in for Apache Cordova-Android's org.apache.cordova.CordovaPreferences (not on Maven
 * Central): the members the project calls. Values come from a Bundle (the launching intent's
 * extras), looked up by the lower-cased name as Cordova does.
 */
package org.apache.cordova;

import android.os.Bundle;

import java.util.Locale;

public class CordovaPreferences {
	private final Bundle values;

	public CordovaPreferences(Bundle values) {
		this.values = values;
	}

	private Object get(String name) {
		return values == null ? null : values.get(name.toLowerCase(Locale.ENGLISH));
	}

	public boolean contains(String name) {
		return get(name) != null;
	}

	/** Numbers, or strings in decimal or 0x / # hex, as Cordova reads colours. */
	public int getInteger(String name, int defaultValue) {
		Object value = get(name);
		if (value == null) {
			return defaultValue;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return (int) Long.decode(value.toString()).longValue();
	}
}
