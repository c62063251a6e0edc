/*
 * Hashes the UTF-8 bytes of a string with MD5 and wraps checked failures in a RuntimeException.
 */
package com.brinevo.abase.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5, 32 位小写十六进制
 */
public class Md5Util {
	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			// Signum 1 keeps the digest positive, and %032x pads leading zero nibbles, so a digest
			// starting 0x0a gives "0a…".
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
