/*
 * The first getRequestQueue call creates the Volley queue, and later calls return that same queue.
 */
package com.brinevo.abase.core;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 应用基类, 持有 Volley 请求队列
 */
public class BaseApplication extends Application {
	private RequestQueue requestQueue;

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		return requestQueue;
	}
}
