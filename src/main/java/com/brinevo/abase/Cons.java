/*
 * Holds app-wide static settings; most fields are not final, so any code can change them while the
 * app runs.
 */
package com.brinevo.abase;

public class Cons {
  
	public static final int ERROR_HINT = 999;
	public static final String YUAN = "￥";
	public static String company= "com.brinevo";
	public static String projectName= "kygo";
	public static int PAGE_SIZE = 10;
	public static boolean DEBUG = true;
	/**
	 * Both start empty and are never set here.
	 */
	public static String jsession = "";
	public static String token = "";
	public static String SERVER = "http://shop.example/main";
	public static String NET = "yfnet";
}
