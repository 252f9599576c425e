/*
 * Declares the contract for a chat client: setup with a context, login and logout, connection and
 * online state with connect listeners, and access to managers for sessions, messages, contacts,
 * groups, vCards, notifications and avatars. It also has string config get and set, file format
 * and cache access, a task queue through postRunnable, and usage statistics. Callers can check
 * isInited before relying on the other calls.
 */
package com.welridex.core.chat;

import com.welridex.core.chat.listener.ConnectListener;
import com.welridex.core.chat.listener.OnLoginListener;
import com.welridex.core.chat.manager.AvatarManager;
import com.welridex.core.chat.manager.ChatManager;
import com.welridex.core.chat.manager.ContactManager;
import com.welridex.core.chat.manager.GroupContactManager;
import com.welridex.core.chat.manager.NotifysManager;
import com.welridex.core.chat.manager.SessionManager;
import com.welridex.core.chat.manager.VCardManger;

/**
 * T is the context type that init takes and getContext returns; E is the type getCurrentLoginUser
 * returns.
 */
public interface ChatClient<T,E> {
	/**
	 * 初始化操作
	 */
	public void init(T _context);
	/**
	 * 登录操作
	 * @param platformNum 本应用平台号
	 * @param iiNumber    账号
	 * @param password    密码
	 * @param timeout     超时（毫秒）
	 */
	public void login(String platformNum,String iiNumber,String password,int timeout,OnLoginListener loginListener);
	/**
	 * Takes no platform, account, password or timeout, unlike login, and reports its outcome
	 * through the same listener type.
	 */
	public void autoLogin(OnLoginListener listener);
	public void reloadAccount();
	public void logout();
	public boolean existsChatManager();
	public boolean existsVCardManager();
	public SessionManager getSessionManager();
	public ChatManager getChatManger();
	public boolean isConnect();
	public NotifysManager getNotifysManager();
	public boolean isOnline();
	public VCardManger getVCardManager();
	public E getCurrentLoginUser();
	public ContactManager getContactManager();
	public void addConnectListener(ConnectListener listener);
	public void removeConnectListener(ConnectListener listener);
	public void postRunnable(Runnable runnable);
	public AvatarManager getAvatorManager();
	public T getContext();
	/**
	 * Config values are plain strings keyed by string, read back through getConfig.
	 */
	public void setConfig(String key,String value);
	public String getConfig(String key);
	public boolean isInited();
	public FileFormat getFileFormat();
	public FileCache getFileCache();
	/**
	 * 应用统计
	 * @param type
	 */
	public void activityStatistics(String type);
	public void getChildInfo(String uid);
	/**
	 * These flags are separate from isConnect and isOnline, so a client can be connected without
	 * counting as logged in by these checks.
	 */
	public boolean islogin();
	public boolean islogout();
	public GroupContactManager getGroupContactManager();
}
