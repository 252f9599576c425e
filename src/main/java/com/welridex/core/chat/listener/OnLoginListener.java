package com.welridex.core.chat.listener;

/**
 * 登录结果回调，在主线程调用
 */
public interface OnLoginListener {
	public void onLoginSuccess();
	public void onLoginFail(int errorCode, String errorMsg);
}
