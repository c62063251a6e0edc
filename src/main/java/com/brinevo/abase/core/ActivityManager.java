package com.brinevo.abase.core;

import android.app.Activity;

import com.brinevo.abase.util.Log;

import java.util.LinkedList;
import java.util.List;

/**
 * activity管理类
 */
public class ActivityManager {
	/**
	 * Static list kept in add order; add() does not check for duplicates, and display() skips null
	 * entries when logging.
	 */
	private static List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * 添加到栈中
	 * @param activity 
	 */
	public static void add(Activity activity) {
		activityList.add(activity);
		display();
	}
	public static void display(){
		for (Activity act:activityList){
			if(act!=null){
				Log.d("kyle", act.getClass().getName());
			}
		}
	}
}
