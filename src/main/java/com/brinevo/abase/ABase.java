/*
 * Holds two mutable static string keys shared across the package.
 */
package com.brinevo.abase;

public class ABase {
	
	public  static String NOTIFY_UPDATE= "com.brinevo.abase.update";
	public  static String NOTIFY_SELECT_PHOTO= "com.brinevo.abase.select_photo";

}
