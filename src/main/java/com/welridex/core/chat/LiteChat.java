package com.welridex.core.chat;

import android.content.Context;

import com.welridex.model.result.login.LoginResult;

/**
 * 当前聊天客户端
 */
public class LiteChat {
	public static ChatClient<Context, LoginResult> chatclient;
}
