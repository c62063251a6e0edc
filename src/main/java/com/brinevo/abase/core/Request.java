/*
 * Describes one server call: a type code returned with the response, a path, ordered text params,
 * files, and how to parse the reply (a Type or a Class, plus a date format). Screens build it, add
 * params and files, then pass it to run.
 */
package com.brinevo.abase.core;

import android.text.Editable;

import com.brinevo.abase.util.DateUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求: type 回传给 handleResponse, url 接在 Cons.SERVER 之后
 */
public class Request<T> {
	private int type;
	private String url;
	/**
	 * Insertion order is kept, so params are sent in the order they were added; adding the same
	 * key again replaces the value but keeps its first position.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();
	/**
	 * Adding a file under an existing key replaces the earlier file; order is not kept.
	 */
	private Map<String, File> fileUploads = new HashMap<String, File>();
	private Type responseType;
	private Class<T> cls;
	private String dateFormat = DateUtil.DATE_TIME_FORMAT;

	public Request(int type, String url) {
		this.type = type;
		this.url = url;
	}

	/** null 值不发送; 数字, 字符串, Editable 都以文本发送 */
	public void addParam(String key, Object value) {
		if (value == null) {
			return;
		}
		// Example: addParam("num", 3) stores "3", and an Editable holding "abc" stores "abc".
		params.put(key, value instanceof Editable ? value.toString() : String.valueOf(value));
	}

	public void addFile(String key, File file) {
		fileUploads.put(key, file);
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public Map<String, File> getFileUploads() {
		return fileUploads;
	}

	public Type getResponseType() {
		return responseType;
	}

	public void setResponseType(Type responseType) {
		this.responseType = responseType;
	}

	public Class<T> getCls() {
		return cls;
	}

	public void setCls(Class<T> cls) {
		this.cls = cls;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}
}
