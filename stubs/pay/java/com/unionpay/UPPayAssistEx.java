package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment SDK's entry point (billing is not rebuilt here): it opens the
 * stand-in payment screen for result, which answers unpaid ("cancel") unless a test says otherwise.
 */
public class UPPayAssistEx {
	public static void startPayByJAR(Activity activity, Class<?> cls, String spId, String sysProvider, String tn, String mode) {
		Intent i = new Intent(activity, cls);
		i.putExtra("tn", tn);
		i.putExtra("mode", mode);
		activity.startActivityForResult(i, 10);
	}
}
