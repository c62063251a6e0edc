/*
 * Callback taking an int type code and a raw BaseResponse.
 */
package com.brinevo.abase.core;

/**
 * 网络请求结果回调
 */
public interface INetResponse {
	void handleResponse(int type, BaseResponse res);
}
