/*
 * Backs the ChatClient interface with plain HTTP requests and the table cache, with no live
 * connection. login runs its request on the task pool, caches the LoginResult when the answer's
 * code is 1, clears it otherwise and reports to the listener on the main thread. Each login-state
 * check reads that same cached entry, so logout only has to delete it. activityStatistics and
 * getChildInfo block the thread that calls them. HttpService.initUrl must have run first, or the
 * URLs are null.
 */
package com.welridex.backends.android.chat.easemob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvetro.db.ChildDetail;
import com.calvetro.im.service.HttpService;
import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.core.chat.ChatClient;
import com.welridex.core.chat.FileCache;
import com.welridex.core.chat.FileFormat;
import com.welridex.core.chat.listener.ConnectListener;
import com.welridex.core.chat.listener.OnLoginListener;
import com.welridex.core.chat.manager.AvatarManager;
import com.welridex.core.chat.manager.ChatManager;
import com.welridex.core.chat.manager.ContactManager;
import com.welridex.core.chat.manager.GroupContactManager;
import com.welridex.core.chat.manager.NotifysManager;
import com.welridex.core.chat.manager.SessionManager;
import com.welridex.core.chat.manager.VCardManger;
import com.welridex.model.result.login.LoginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天客户端：登录、孩子信息、应用统计都请求应用服务器（地址见 HttpService）。
 * 登录结果缓存在 "_user_login"（登录方式 "loginMode" 记为 "integrate"），孩子列表缓存在 "formalChildList"。
 * 没有聊天、会话、名片、联系人、头像、文件的管理器。
 */
public class EasemobChatClient implements ChatClient<Context, LoginResult> {
	private static final String TAG = "EasemobChatClient";
	private static final String KEY_CHILDLIST = "formalChildList";
	/**
	 * Set by init; isInited reports whether it is non-null.
	 */
	private Context mContext;
	private NotifysManager notifysManager = new EasemobNotifysManager();
	/**
	 * Kept only in memory, through setConfig and getConfig.
	 */
	private Map<String, String> config = new HashMap<String, String>();

	@Override
	public void init(Context _context) {
		mContext = _context;
	}

	@Override
	public void login(final String platformNum, final String iiNumber, final String password, final int timeout, final OnLoginListener loginListener) {
		// The whole request runs through postRunnable, so login returns at once and the listener
		// is called later.
		postRunnable(new Runnable() {
			@Override
			public void run() {
				int code;
				String msg;
				try {
					JSONObject request = new JSONObject();
					request.put("platform", platformNum);
					request.put("iinum", iiNumber);
					request.put("pwd", password);
					// A network error, a null answer or a non-JSON answer throws here and ends up
					// in the catch below.
					JSONObject answer = JSON.parseObject(Lite.http.postJSON(HttpService.URL_LOGIN, request.toJSONString(), timeout));
					// getIntValue gives 0 when code is absent, and 0 counts as a failure.
					code = answer.getIntValue("code");
					msg = answer.getString("msg");
					if (code == 1) {
						// Saved before the listener runs, so onLoginSuccess can already read
						// getCurrentLoginUser.
						Lite.tableCache.saveObject(AccountKey.KEY_LOGINUSER, answer.getObject("data", LoginResult.class));
						// 账号登录成功，下次启动直接进入主界面
						Lite.tableCache.saveString("loginMode", "integrate");
					}
				} catch (Exception e) {
					Lite.logger.e(TAG, "login: " + e);
					// -1 marks an exception. msg becomes the exception text, or the string "null"
					// when there is none.
					code = -1;
					msg = String.valueOf(e.getMessage());
				}
				if (code != 1) {
					// 登录失败时不留下之前账号的登录，下次启动显示登录页
					logout();
				}
				// Copied into finals so the main-thread runnable can capture them.
				final int _code = code;
				final String _msg = msg;
				// Listener callbacks always run on the main thread, whether login succeeded,
				// failed or threw.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (_code == 1) {
							loginListener.onLoginSuccess();
						} else {
							loginListener.onLoginFail(_code, _msg);
						}
					}
				});
			}
		});
	}

	/**
	 * 已缓存的登录仍有效时直接成功
	 */
	@Override
	public void autoLogin(OnLoginListener listener) {
		// Checks only that a login is cached, and calls the listener right away on the caller's
		// thread.
		if (islogin()) {
			listener.onLoginSuccess();
		} else {
			// Fails with -1, the same code login uses for exceptions.
			listener.onLoginFail(-1, "not logged in");
		}
	}

	@Override
	public void reloadAccount() {
		// 账号只在登录时取得，没有可重新加载的
	}

	@Override
	public void logout() {
		// Deleting this one key makes islogin, isConnect and isOnline false; the cached child list
		// is left in place.
		Lite.tableCache.deleteValue(AccountKey.KEY_LOGINUSER);
	}

	@Override
	public boolean existsChatManager() {
		return false;
	}

	@Override
	public boolean existsVCardManager() {
		return false;
	}

	@Override
	public SessionManager getSessionManager() {
		return null;
	}

	@Override
	public ChatManager getChatManger() {
		return null;
	}

	@Override
	public boolean isConnect() {
		// Here, being connected only means that a cached login exists.
		return islogin();
	}

	@Override
	public NotifysManager getNotifysManager() {
		return notifysManager;
	}

	@Override
	public boolean isOnline() {
		return islogin();
	}

	@Override
	public VCardManger getVCardManager() {
		return null;
	}

	@Override
	public LoginResult getCurrentLoginUser() {
		// Read fresh from the cache on each call; null once logout has run, until the next
		// successful login.
		return (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);
	}

	@Override
	public ContactManager getContactManager() {
		return null;
	}

	@Override
	public void addConnectListener(ConnectListener listener) {
		// 没有长连接，不会有连接事件
	}

	@Override
	public void removeConnectListener(ConnectListener listener) {
	}

	@Override
	public void postRunnable(Runnable runnable) {
		// login's only route to a background thread; the other requests here run on the caller's
		// thread.
		Lite.tasks.postRunnable(runnable);
	}

	@Override
	public AvatarManager getAvatorManager() {
		return null;
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	@Override
	public void setConfig(String key, String value) {
		config.put(key, value);
	}

	@Override
	public String getConfig(String key) {
		return config.get(key);
	}

	@Override
	public boolean isInited() {
		// True once init has received a non-null context.
		return mContext != null;
	}

	@Override
	public FileFormat getFileFormat() {
		return null;
	}

	@Override
	public FileCache getFileCache() {
		return null;
	}

	@Override
	public void activityStatistics(String type) {
		// Blocks the calling thread for the request; errors are only logged and never reach the
		// caller.
		LoginResult _login = getCurrentLoginUser();
		JSONObject request = new JSONObject();
		request.put("type", type);
		// With no cached login, sid is put as null.
		request.put("sid", _login != null ? _login.getSid() : null);
		try {
			Lite.http.postJSON(HttpService.URL_STATISTICS, request.toJSONString());
		} catch (Exception e) {
			Lite.logger.e(TAG, "activityStatistics: " + e);
		}
	}

	/**
	 * 取家长 uid 的孩子，缓存为 List&lt;ChildDetail&gt;
	 */
	@Override
	public void getChildInfo(String uid) {
		JSONObject request = new JSONObject();
		// The uid is sent under the key sid.
		request.put("sid", uid);
		try {
			JSONObject answer = JSON.parseObject(Lite.http.postJSON(HttpService.URL_CHILDREN, request.toJSONString()));
			// Any code other than 1, or an exception, leaves the previously cached child list
			// untouched.
			if (answer.getIntValue("code") == 1) {
				List<ChildDetail> children = JSON.parseArray(answer.getString("data"), ChildDetail.class);
				// Wrapped in a new ArrayList, so the cached object is an ArrayList whatever list
				// type parseArray returned.
				Lite.tableCache.saveObject(KEY_CHILDLIST, new ArrayList<ChildDetail>(children));
			}
		} catch (Exception e) {
			Lite.logger.e(TAG, "getChildInfo: " + e);
		}
	}

	@Override
	public boolean islogin() {
		// The single login test that islogout, isConnect, isOnline and autoLogin build on.
		return Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER) != null;
	}

	@Override
	public boolean islogout() {
		return !islogin();
	}

	@Override
	public GroupContactManager getGroupContactManager() {
		return null;
	}
}
