package com.welridex.core.util;

/**
 * 图片地址格式（ImageLoader 可读的 uri）
 */
public class UriForamt {

	/** 应用内的图片资源 */
	public static String formatUriDrawable(int drawableRes) {
		return "drawable://" + drawableRes;
	}
}
