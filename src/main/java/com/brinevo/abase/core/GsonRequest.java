/*
 * Volley request that takes its URL, form parameters and date format from the wrapped Request.
 * getHeaders sends the stored session id as a cookie. parseNetworkResponse saves any new session
 * id into the static Cons.jsession, shared by all requests, and then parses the body with Gson
 * into cls when it is set, otherwise into returnType. One of the two must be set before the
 * request runs.
 */
package com.brinevo.abase.core;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brinevo.abase.Cons;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 以表单 POST 到 Cons.SERVER + url, 保持服务器的会话 cookie, 用 Gson 解析返回
 */
public class GsonRequest<T> extends com.android.volley.Request<T> {
	private static final String SESSION = "JSESSIONID";
	protected final Request req;
	private final Response.Listener<T> listener;
	private Class<T> cls;
	private Type returnType;

	public GsonRequest(Request req, Response.Listener<T> listener, Response.ErrorListener errorListener, String tag) {
		// The parameters from getParams go into the POST body.
		super(Method.POST, Cons.SERVER + req.getUrl(), errorListener);
		this.req = req;
		this.listener = listener;
		setTag(tag);
	}

	public void setCls(Class<T> cls) {
		this.cls = cls;
	}

	public void setReturnType(Type returnType) {
		this.returnType = returnType;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Map<String, String> getParams() throws AuthFailureError {
		return req.getParams();
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		// No cookie is sent until a session id has been seen.
		if (Cons.jsession.length() > 0) {
			headers.put("Cookie", SESSION + "=" + Cons.jsession);
		}
		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String cookie = response.headers.get("Set-Cookie");
			if (cookie != null && cookie.startsWith(SESSION + "=")) {
				// A header of "JSESSIONID=abc; Path=/" stores "abc".
				Cons.jsession = cookie.substring(SESSION.length() + 1).split(";")[0];
			}
			// Uses the charset from the response headers, or UTF-8 when none is given.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			Gson gson = new GsonBuilder().setDateFormat(req.getDateFormat()).create();
			T result = cls != null ? gson.fromJson(json, cls) : (T) gson.fromJson(json, returnType);
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			// Any failure here, including JSON that doesn't match the type, reaches the error
			// listener as a ParseError.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}
}
