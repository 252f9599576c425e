package com.welridex.core.call;

/**
 * 网络请求回调
 */
public interface OKCall {
	public void ok(Object result);
}
