/*
 * Holds the server's JSON fields as Gson fills them: obj for a single result, items for a page of
 * results and rowCount for the total. check turns a failure into a message for the user.
 */
package com.brinevo.abase.core;

import android.app.Activity;
import android.content.Context;

import com.brinevo.abase.util.AUtil;

import java.util.List;

/**
 * 服务器返回的 JSON: {"success":bool,"msg":String,"obj":...,"items":[...],"rowCount":n}
 */
public class BaseResponse<T> {
	private boolean success;
	private String msg;
	private T obj;
	private List<T> items;
	private long rowCount;

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public T getObj() {
		return obj;
	}

	public List<T> getItems() {
		return items;
	}

	public long getRowCount() {
		return rowCount;
	}

	/**
	 * 失败时提示服务器的消息并返回 false
	 */
	public boolean check(Context context) {
		if (success) {
			return true;
		}
		// An Activity shows hintWrong and any other context shows a toast. A null context shows
		// nothing, but the method still returns false.
		if (context instanceof Activity) {
			AUtil.hintWrong((Activity) context, msg);
		} else if (context != null) {
			AUtil.Toast(context, msg);
		}
		return false;
	}
}
