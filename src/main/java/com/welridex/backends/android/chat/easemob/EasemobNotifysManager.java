package com.welridex.backends.android.chat.easemob;

import com.welridex.core.chat.manager.NotifysManager;

/**
 * 消息通知设置：通知的应用名、小图标、点击时发送的广播，以及响铃、震动、免打扰
 */
public class EasemobNotifysManager implements NotifysManager {
	private String appName;
	private int smallIconRes;
	private String broadcastAction;
	private boolean bell;
	private boolean vibrate;
	private boolean disturb;

	@Override
	public void setNotifyLink(String appName, int smallIconRes, String broadcastAction) {
		this.appName = appName;
		this.smallIconRes = smallIconRes;
		this.broadcastAction = broadcastAction;
	}

	@Override
	public void setBell(boolean bell) {
		this.bell = bell;
	}

	@Override
	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	@Override
	public void setDisturb(boolean disturb) {
		this.disturb = disturb;
	}

	public String getBroadcastAction() {
		return broadcastAction;
	}

	public boolean isBell() {
		return bell;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public boolean isDisturb() {
		return disturb;
	}
}
