package com.brinevo.abase.core;

import android.app.Activity;

import com.brinevo.abase.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * activity管理类
 */
public class ActivityManager {
	/**
	 * Static list kept in add order; add() does not check for duplicates. It holds the activities
	 * weakly, so finished ones are released, and display() drops their entries.
	 */
	private static List<WeakReference<Activity>> activityList = new LinkedList<WeakReference<Activity>>();

	/**
	 * 添加到栈中
	 * @param activity 
	 */
	public static void add(Activity activity) {
		activityList.add(new WeakReference<Activity>(activity));
		display();
	}
	public static void display(){
		for (Iterator<WeakReference<Activity>> i = activityList.iterator(); i.hasNext();){
			Activity act = i.next().get();
			if(act!=null){
				Log.d("kyle", act.getClass().getName());
			}else{
				i.remove();
			}
		}
	}
}
