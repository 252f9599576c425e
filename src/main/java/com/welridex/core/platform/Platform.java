package com.welridex.core.platform;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.welridex.core.databases.WhereBean;
import com.welridex.model.db.PlatformTable;
import com.welridex.model.platform.PlatfromItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 平台列表：保存在 PlatformTable，首次使用时从 assets/platform.json 填入
 */
public class Platform<T, E> {
	public static final String PLATFORM_ASSET = "platform.json";
	@SuppressWarnings("rawtypes")
	private static Platform instance;
	private Context mContext;
	private PlatformTable mTable;

	@SuppressWarnings("unchecked")
	public static synchronized <T, E> Platform<T, E> getInstance() {
		if (instance == null) {
			instance = new Platform<T, E>();
		}
		return instance;
	}

	public void init(E context) {
		mContext = ((Context) context).getApplicationContext();
		mTable = new PlatformTable(mContext);
	}

	/**
	 * A non-null version is the app's own platform prefix and wins over the account's prefix.
	 * Returns null when no platform has the prefix.
	 */
	@SuppressWarnings("unchecked")
	public T matchingPlatform(String prefix, String version) {
		if (mTable.getCount() == 0) {
			mTable.saveList(JSON.parseArray(readAsset(), PlatfromItem.class));
		}
		String _prefix = version != null ? version : prefix;
		return (T) mTable.query(new WhereBean("iiprefix", "=", _prefix));
	}

	private String readAsset() {
		try {
			InputStream in = mContext.getAssets().open(PLATFORM_ASSET);
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					bytes.write(buffer, 0, n);
				}
				return bytes.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "[]";
		}
	}
}
