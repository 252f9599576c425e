/*
 * Shared display options for avatars loaded through Universal Image Loader.
 */
package com.calvetro.compat;

import com.calvetro.gshxy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageLoader 的显示参数
 */
public class ImageLoaderCompat {

	/** 头像：加载中、无地址、失败时显示默认头像 */
	public static DisplayImageOptions getAvatorOptions() {
		// A new options object is built on each call; caching in memory and on disk lets a
		// repeated avatar load without fetching it again.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_default)
				.showImageForEmptyUri(R.drawable.icon_default)
				.showImageOnFail(R.drawable.icon_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}
}
