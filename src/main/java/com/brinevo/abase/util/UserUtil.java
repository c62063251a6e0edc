/*
 * Stores the logged-in user's id, phone and password in settings under UserId, Phone and Pwd, and
 * treats a stored UserId as being logged in.
 */
package com.brinevo.abase.util;

import android.content.Context;

/**
 * 登录用户, 保存在 SharedPreferences
 */
public class UserUtil {
	public static void login(Context context, Long id, String phone, String pwd) {
		SettingUtil.setLongValue(context, "UserId", id);
		SettingUtil.setValue(context, "Phone", phone);
		SettingUtil.setValue(context, "Pwd", pwd);
	}

	public static void logout(Context context) {
		// Logout writes a null id and empty phone and password through the same path as login.
		login(context, null, "", "");
	}

	public static boolean isLogin(Context context) {
		return getUserId(context) != null;
	}

	public static Long getUserId(Context context) {
		return SettingUtil.getLongValue(context, "UserId");
	}

	public static String getPhone(Context context) {
		return SettingUtil.getValue(context, "Phone");
	}

	public static String getPwd(Context context) {
		return SettingUtil.getValue(context, "Pwd");
	}
}
