package com.calvetro.lib_tools;

/**
 * 按屏幕尺寸缩放设计稿尺寸
 */
public class AutoSize {
	/** 设计稿 designW x designH 上的 w x h，换算到 screenW x screenH 的屏幕上 */
	public static int[] make(int designW, int designH, int screenW, int screenH, int w, int h) {
		return new int[] { w * screenW / designW, h * screenH / designH };
	}
}
