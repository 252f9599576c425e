/*
 * Application startup: records the single instance, initializes Lite and the platform manager,
 * sets up the image loader if needed and starts the IM service.
 */
package com.calvetro.iischool;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.welridex.core.Lite;
import com.welridex.core.platform.Platform;
import com.welridex.model.platform.PlatfromItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.calvetro.im.service.LiteImService;

public class IISchoolApplication extends Application {
	private static IISchoolApplication instance;

	public static IISchoolApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so code reached from the calls below can already use getInstance.
		instance = this;
		Lite.init(this);
		Platform<PlatfromItem, Context> _platformManager = Platform.getInstance();
		_platformManager.init(this);
		// Guarded so that a loader already initialized elsewhere keeps its configuration.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		LiteImService.newChatClient(this);
		startService(new Intent(this, LiteImService.class));
	}

	/**
	 * 本应用所服务平台的账号前缀
	 */
	public String getPlatformNum() {
		return getString(R.string.platform_num);
	}
}
