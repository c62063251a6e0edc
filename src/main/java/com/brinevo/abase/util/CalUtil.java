/*
 * Returns true only when Double.parseDouble accepts the text; null or malformed input returns
 * false.
 */
package com.brinevo.abase.util;

/**
 * 数值工具
 */
public class CalUtil {
	public static boolean isDouble(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
