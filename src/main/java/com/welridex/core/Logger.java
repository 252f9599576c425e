package com.welridex.core;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
	public void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
