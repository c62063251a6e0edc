/*
 * Static helpers used by screens. The window helpers pack "msg", "type" and "title" into a Bundle
 * and start HintWindow, AlertWindow or ConfirmWindow as activities through start or
 * startForResult, so those windows must read the same key names. The rest wrap toasts, field
 * errors, dialing, image loading, ListView sizing, device ids, connectivity and int settings.
 */
package com.brinevo.abase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brinevo.abase.common.AlertWindow;
import com.brinevo.abase.common.ConfirmWindow;
import com.brinevo.abase.common.HintWindow;
import com.brinevo.abase.core.NetUtil;

/**
 * 常用界面操作
 */
public class AUtil {

	public static void start(Context context, Class<?> cls) {
		start(context, cls, null);
	}

	public static void start(Context context, Class<?> cls, Bundle b) {
		Intent i = new Intent(context, cls);
		if (b != null) i.putExtras(b);
		// A context that is not an Activity, such as the Application, can only start an activity
		// in a new task.
		if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
		startForResult(activity, cls, requestCode, null);
	}

	public static void startForResult(Activity activity, Class<?> cls, int requestCode, Bundle b) {
		Intent i = new Intent(activity, cls);
		if (b != null) i.putExtras(b);
		// An Activity is required here, so no new-task flag is needed and the result comes back to
		// that activity.
		activity.startActivityForResult(i, requestCode);
	}

	public static void hint(Activity activity, String msg) {
		hint(activity, msg, HintWindow.TYPE_SUCCESS);
	}

	public static void hintWrong(Activity activity, String msg) {
		hint(activity, msg, HintWindow.TYPE_WRONG);
	}

	/**
	 * type is HintWindow.TYPE_SUCCESS from hint or HintWindow.TYPE_WRONG from hintWrong.
	 */
	private static void hint(Activity activity, String msg, int type) {
		Bundle b = new Bundle();
		b.putString("msg", msg);
		b.putInt("type", type);
		start(activity, HintWindow.class, b);
	}

	public static void alert(Activity activity, String title, String msg) {
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putString("msg", msg);
		start(activity, AlertWindow.class, b);
	}

	public static void confirm(Activity activity, String msg, int requestCode) {
		Bundle b = new Bundle();
		b.putString("msg", msg);
		// The user's answer arrives in the activity's onActivityResult under requestCode.
		startForResult(activity, ConfirmWindow.class, requestCode, b);
	}

	public static void Toast(Context context, String msg) {
		android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
	}

	/** 在输入框上显示错误 */
	public static void errorHint(Handler handler, final EditText editText, final String msg) {
		// Posting runs the focus and error on the handler's thread, so a handler made on the UI
		// thread lets background code call this.
		handler.post(new Runnable() {
			public void run() {
				editText.requestFocus();
				editText.setError(msg);
			}
		});
	}

	public static void call(Activity activity, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	public static void loadImage(Context context, ImageView iv, String url) {
		NetUtil.loadImage(context, iv, url);
	}

	/** 让 ScrollView 里的 ListView 显示全部行 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) return;
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position, which is
			// then measured with unspecified size.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Rows are summed and one divider is added between each pair: 3 rows of 40 px with 2 px
		// dividers give 120 + 2 × 2 = 124.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static String getImei(Context context) {
		try {
			String s = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// Returns an empty string when the id is null or the call throws, for example without
			// the phone-state permission.
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			String s = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		// getActiveNetworkInfo is null when there is no active network, which counts as
		// unavailable.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static int getIntByKey(Context context, String key) {
		return SettingUtil.getIntValue(context, key);
	}

	public static void saveIntByKey(Context context, String key, int value) {
		SettingUtil.setIntValue(context, key, value);
	}
}
