package com.calvetro.compat;

import android.content.Context;

import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.core.platform.Platform;
import com.welridex.model.platform.PlatfromItem;

/**
 * 当前账号所在平台
 */
public class PlatfromCompat {
	/**
	 * The platform saved for the account, or null when none is saved or it is unknown.
	 */
	public static PlatfromItem data() {
		String _accountPlatForm = Lite.tableCache.readString(AccountKey.KEY_ACCOUNT_PLATFORM);
		if (StringCompat.isNull(_accountPlatForm)) {
			return null;
		}
		Platform<PlatfromItem, Context> _platformManager = Platform.getInstance();
		return _platformManager.matchingPlatform(_accountPlatForm, null);
	}
}
