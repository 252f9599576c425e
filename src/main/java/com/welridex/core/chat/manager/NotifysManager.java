package com.welridex.core.chat.manager;

/**
 * 消息通知设置
 */
public interface NotifysManager {
	/**
	 * 点击通知时发送广播 broadcastAction
	 */
	public void setNotifyLink(String appName, int smallIconRes, String broadcastAction);
	public void setBell(boolean bell);
	public void setVibrate(boolean vibrate);
	public void setDisturb(boolean disturb);
}
