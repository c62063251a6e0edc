/*
 * Forwards to android.util.Log only when Cons.DEBUG is true, so nothing is logged through these
 * methods otherwise.
 */
package com.brinevo.abase.util;

import com.brinevo.abase.Cons;

/**
 * 日志, 仅在 Cons.DEBUG 时输出
 */
public class Log {
	public static void d(String tag, String msg) {
		if (Cons.DEBUG) android.util.Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (Cons.DEBUG) android.util.Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (Cons.DEBUG) android.util.Log.e(tag, msg);
	}
}
