package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's factory (billing is not rebuilt here): the handle it makes pays
 * nothing, and sendReq answers false.
 */
public class WXAPIFactory {
	/** Only a test sets this to make sendReq answer true; the app never does. */
	public static boolean paid = false;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(PayReq req) {
				return paid;
			}
		};
	}
}
