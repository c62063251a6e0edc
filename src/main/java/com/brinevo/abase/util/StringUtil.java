/*
 * String checks and joining; whitespace-only text counts as empty, so "  " is empty.
 */
package com.brinevo.abase.util;

/**
 * 字符串工具
 */
public class StringUtil {
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.toString().trim().length() == 0;
	}

	public static boolean isNotEmpty(CharSequence s) {
		return !isEmpty(s);
	}

	public static String buildString(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object o : parts) {
			// Each part is appended with its string form, so a null part adds "null".
			sb.append(o);
		}
		return sb.toString();
	}
}
