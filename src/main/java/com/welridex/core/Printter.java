package com.welridex.core;

/**
 * 控制台输出
 */
public class Printter {
	public void println(String s) {
		System.out.println(s);
	}
}
