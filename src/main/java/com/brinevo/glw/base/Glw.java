package com.brinevo.glw.base;

import android.content.Context;

import com.brinevo.abase.util.DateUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Date;

/**
 * Labels of the app's codes and the seckill countdown.
 */
public class Glw {

	/**
	 * 1 purchase, 2 refund, 3 withdrawal, 4 penalty
	 */
	public static String getTradeType(int tradeType) {
		switch (tradeType) {
		case 1: return "购买";
		case 2: return "退款";
		case 3: return "提现";
		case 4: return "罚款";
		default: return "";
		}
	}

	/**
	 * 1 pending, 2 done, 3 cancelled
	 */
	public static String getTradeStatus(int status) {
		switch (status) {
		case 1: return "处理中";
		case 2: return "已完成";
		case 3: return "已取消";
		default: return "";
		}
	}

	/**
	 * secType: 1 limited-time, 2 weekday, 3 holiday
	 */
	public static String getTicketType(int type) {
		switch (type) {
		case 1: return "限时挥杆";
		case 2: return "平日券";
		case 3: return "假日券";
		default: return "";
		}
	}

	/**
	 * 1 requested, 2 confirmed, 3 played, 4 cancelled
	 */
	public static String getConsumeStatus(int status) {
		switch (status) {
		case 1: return "预订中";
		case 2: return "已确认";
		case 3: return "已打球";
		case 4: return "已取消";
		default: return "";
		}
	}

	/**
	 * Seconds left until the end date-time, 0 once past or when it can't be read.
	 */
	private static long left(String end) {
		Date d = DateUtil.parse(end);
		if (d == null) {
			return 0;
		}
		long s = (d.getTime() - System.currentTimeMillis()) / 1000;
		return s > 0 ? s : 0;
	}

	private static String two(long v) {
		return v < 10 ? "0" + v : "" + v;
	}

	public static String getHour(String end) {
		return two(left(end) / 3600);
	}

	public static String getMin(String end) {
		return two(left(end) % 3600 / 60);
	}

	public static String getSec(String end) {
		return two(left(end) % 60);
	}

	/**
	 * The day and time of a date-time, e.g. "05-01 07:30".
	 */
	public static String getDay2(String datetime) {
		return DateUtil.parse(DateUtil.parse(datetime), "MM-dd HH:mm");
	}

	public static String format(float f) {
		return String.format("%.2f", f);
	}

	/** 微信支付: 用服务器给的预支付单号发起支付, 返回请求是否送出 */
	public static boolean sendWx(Context context, String tn, String sign, String nonceStr, String timeStamp) {
		PayReq req = new PayReq();
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.prepayId = tn;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = sign;
		msgApi.registerApp("YOUR_WX_APP_ID");
		return msgApi.sendReq(req);
	}
}
