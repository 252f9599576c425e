/*
 * String constants that name account-related entries, such as the signed-in user and their id,
 * saved credentials, login history and the current platform. Code that reads or writes these
 * entries must use the same strings, so changing a value changes which entry is addressed.
 */
package com.welridex.core.account;

public class AccountKey {
	
	public static final String KEY_USER = "_user";
	public static final String KEY_IDENTITY = "_user_identity";//身份
	public static final String KEY_USER_SID = "_user_sid";//当前账号SID
	public static final String KEY_IINUM = "_user_iinum";//当前账号uid
	public static final String KEY_PLATFROM = "_user_platfrom";//当前平台
	public static final String KEY_USER_VCARD = "_user_vcard";//当前用户VCARD
	public static final String KEY_LOGIN_HISTROY = "_login_histroy";//记住密码
	public static final String KEY_LOGINUSER = "_user_login";//当前登录用户
	public static final String KEY_USER_NAME = "_user_name";//当前用户名字
	public static final String KEY_ACCOUNT_USERNAME_SAVE = "_username_INDEX";//存储名字
	public static final String KEY_ACCOUNT_PASSWORD_SAVE = "_userpwd_INDEX";//存储密码
	/**
	 * Unlike the other keys, which start with an underscore, this value is a dotted, package-style
	 * string.
	 */
	public static final String KEY_ACCOUNT_PLATFORM = "com.calvetro.iischool.ACCOUNT_FLATFORM";
	public static final String KEY_PARENT_SHOW_PROMPT = "_parent_prompt";
	
}
