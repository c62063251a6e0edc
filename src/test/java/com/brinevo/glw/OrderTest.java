/*
 * Walks the purchase, booking, quote and account flows end to end, from a deal's order button
 * through SubmitActivity, cash ticket and balance to PayActivity and the completed trade, and on
 * to tee-time booking, quotes, login, registration and password reset. Tests prepare server state
 * with post and the server object, then drive screens by clicking views and setting text. Each
 * child screen is followed from the intent its parent started, and once it finishes its result is
 * handed back with receiveResult, as answer does. Message windows are matched by their msg extra
 * and consumed by says, so each step checks the next message in turn.
 */
package com.brinevo.glw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevo.abase.common.AlertWindow;
import com.brinevo.abase.common.wheel.WheelView;
import com.brinevo.abase.common.wheel.WheelWindow;
import com.brinevo.abase.util.Md5Util;
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.group.CompleteActivity;
import com.brinevo.glw.group.ConsumeActivity;
import com.brinevo.glw.group.GroupDetailActivity;
import com.brinevo.glw.group.SubmitActivity;
import com.brinevo.glw.group.WheelTime;
import com.brinevo.glw.home.MainActivity;
import com.brinevo.glw.home.QuoteActivity;
import com.brinevo.glw.my.CashActivity;
import com.brinevo.glw.my.Forget1Activity;
import com.brinevo.glw.my.Forget2Activity;
import com.brinevo.glw.my.LoginActivity;
import com.brinevo.glw.my.RegActivity;
import com.brinevo.glw.my.TermsActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class OrderTest extends AppHarness {
	/**
	 * Registration posts send this hash, and typing the plain 123456 on the login screen then
	 * succeeds.
	 */
	static final String PWD = Md5Util.md5("123456");

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void put(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent says(Activity a, String msg) {
		// Waits until the activity starts an intent carrying this msg, then consumes and returns
		// it so the caller can check which window it was.
		waitFor(() -> {
			Intent i = shadowOf(a).peekNextStartedActivity();
			return i != null && msg.equals(i.getStringExtra("msg"));
		});
		return shadowOf(a).getNextStartedActivity();
	}

	static String error(Activity a, int id) {
		// Runs pending main-looper work first, so an error set after the click is visible; null
		// means the field has no error.
		shadowOf(Looper.getMainLooper()).idle();
		CharSequence e = ((TextView) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	static <T extends Activity> T answer(Activity from, Class<T> cls, java.util.function.Consumer<T> act) {
		// Requires the child to finish inside act, then hands its result code and intent back to
		// from.
		T t = follow(from, cls);
		act.accept(t);
		assertTrue(t.isFinishing());
		shadowOf(from).receiveResult(t.getIntent(), shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
		return t;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> first(String url) throws Exception {
		// Takes the first item of the list reply; an empty list fails with
		// IndexOutOfBoundsException.
		return ((List<Map<String, Object>>) post(url, "").get("items")).get(0);
	}

	@SuppressWarnings("unchecked")
	Map<String, Object> bought(long itemId, int num) throws Exception {
		// Creates and pays a normal-price trade, then returns the trade map, whose id and tn
		// callers read.
		Map<String, Object> t = (Map<String, Object>) post("/trade/save", "type=normal&itemId=" + itemId + "&num=" + num).get("obj");
		server.pay((String) t.get("tn"));
		return t;
	}

	void balance399() throws Exception {
		// Buys one ticket of item 103 and refunds it, leaving a balance the tests see as ￥399.
		bought(103, 1);
		post("/ticket/refund", "ticketId=" + first("/ticket/list").get("id"));
	}

	SubmitActivity order(long itemId) {
		Bundle b = new Bundle();
		b.putLong("itemId", itemId);
		// Opens the deal detail with only itemId and, once it has loaded, taps the normal-price
		// order button to reach SubmitActivity.
		GroupDetailActivity d = open(GroupDetailActivity.class, b);
		waitFor(() -> text(d).contains("已售"));
		click(d, R.id.bOrderNormal);
		return follow(d, SubmitActivity.class);
	}

	// Buy from the 团购 tab: login first, quantity, cash ticket, balance, online part unpaid then paid,
	// ticket codes; 返回首页, and 返回 on the tab, show the home tab.
	@Test
	public void buy() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.rHot);
		Activity hot = main.getLocalActivityManager().getCurrentActivity();
		// The hot tab's list must be loaded before the ￥680 deal can be tapped.
		waitFor(() -> text(hot).contains("￥680"));
		tap(hot, "￥680");
		GroupDetailActivity d = follow(hot, GroupDetailActivity.class);
		waitFor(() -> text(d).contains("已售"));
		click(d, R.id.bOrderNormal);
		SubmitActivity s = follow(d, SubmitActivity.class);
		// The account, a ￥399 balance and a cash ticket are set up on the server only after
		// SubmitActivity opened logged out, so login comes through the answer below.
		post("/user/reg", "phone=13800000001&pwd=" + PWD);
		post("/user/login", "phone=13800000001&pwd=" + PWD);
		balance399();
		post("/userCashTicket/save", "no=CT100002");
		answer(s, LoginActivity.class, l -> {
			put(l, R.id.ePhone, "13800000001");
			put(l, R.id.ePwd, "123456");
			click(l, R.id.bLogin);
			waitFor(l::isFinishing);
		});
		// After login the page reloads and applies the balance.
		waitFor(() -> shown(s, R.id.tBalancePay).equals("￥399"));
		// Subtract at quantity 1 stays at 1; add then makes 2, for 2 × 680 = 1360.
		click(s, R.id.tSubtract);
		assertEquals("1", shown(s, R.id.tNum));
		click(s, R.id.tAdd);
		assertEquals("￥1360", shown(s, R.id.tTotal));
		click(s, R.id.tTicket);
		answer(s, CashActivity.class, c -> {
			ListView lv = c.findViewById(R.id.list);
			waitFor(() -> lv.getAdapter().getCount() == 1);
			lv.getAdapter().getView(0, null, lv).performClick();
		});
		assertEquals("￥100", shown(s, R.id.tTicket));
		assertEquals("-￥100", shown(s, R.id.tCashPay));
		// Online part: 1360 - 100 cash ticket - 399 balance = 861.
		assertEquals("￥861", shown(s, R.id.tOnlinePay));
		click(s, R.id.bOk);
		waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		Intent pay = shadowOf(s).peekNextStartedActivity();
		// PayActivity first finishes with the cancel result, so the page shows the cancel message
		// and starts nothing else.
		answer(s, PayActivity.class, p -> {});
		says(s, "用户取消了支付");
		assertEquals(null, shadowOf(s).getNextStartedActivity());
		assertTrue(server.pay(pay.getStringExtra("tn")));
		// payResult is success only for this one PayActivity run and is set back to cancel in
		// finally, so later tests still get a cancel.
		PayActivity.payResult = "success";
		try {
			PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
			shadowOf(s).receiveResult(pay, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		} finally {
			PayActivity.payResult = "cancel";
		}
		CompleteActivity c = follow(s, CompleteActivity.class);
		Map<String, Object> trade = first("/trade/list");
		// The completed page carries the newest trade's id and lists each ticket code from its
		// comma-separated nos.
		assertEquals(((Double) trade.get("id")).longValue(), c.getIntent().getLongExtra("id", 0));
		waitFor(() -> text(c).contains("券码02"));
		for (String no : ((String) trade.get("nos")).split(","))
			assertTrue(text(c).contains(no));
		click(c, R.id.bHome);
		// bHome's result is passed back up the chain by hand, from CompleteActivity to the hot
		// tab, which leaves the launcher on its home tab without finishing it or the hot tab.
		Activity[] chain = { hot, d, s, c };
		for (int i = chain.length - 1; i > 0; i--)
			shadowOf(chain[i - 1]).receiveResult(chain[i].getIntent(), shadowOf(chain[i]).getResultCode(), null);
		assertEquals("home", main.getTabHost().getCurrentTabTag());
		assertFalse(main.isFinishing() || hot.isFinishing());
		((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.rHot);
		// The back button on the hot tab also switches to the home tab.
		click(hot, R.id.back);
		assertEquals("home", main.getTabHost().getCurrentTabTag());
	}

	// The balance covers the total, nothing online: CompleteActivity directly.
	@Test
	public void buyFromBalance() throws Exception {
		signIn("13800000002");
		balance399();
		// Item 103 costs the whole ￥399 balance, so the online row hides and OK goes straight to
		// CompleteActivity.
		SubmitActivity s = order(103);
		waitFor(() -> shown(s, R.id.tBalancePay).equals("￥399"));
		assertEquals(View.GONE, s.findViewById(R.id.lOnline).getVisibility());
		click(s, R.id.bOk);
		waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		CompleteActivity c = follow(s, CompleteActivity.class);
		waitFor(() -> text(c).contains("券码01"));
	}

	// Book a tee time from the finished order: wheels, players, checks in order, alert, booking saved.
	@Test
	@SuppressWarnings("unchecked")
	public void book() throws Exception {
		signIn("13800000003");
		// a detail that fails shows its message, and 马上订场 waits for a trade
		CompleteActivity none = open(CompleteActivity.class, null);
		// With no id extra, the page reports the trade missing and bBook starts nothing.
		says(none, "没有找到该订单");
		click(none, R.id.bBook);
		assertEquals(null, shadowOf(none).getNextStartedActivity());
		Bundle b = new Bundle();
		// A paid trade of two tickets of item 101 is opened by its id.
		b.putLong("id", ((Double) bought(101, 2).get("id")).longValue());
		CompleteActivity done = open(CompleteActivity.class, b);
		waitFor(() -> text(done).contains("券码02"));
		click(done, R.id.bBook);
		ConsumeActivity c = follow(done, ConsumeActivity.class);
		click(c, R.id.bOk);
		// The checks run in order: date, time, past date, names, contact phone.
		says(c, "请选择打球日期");
		Calendar now = Calendar.getInstance();
		click(c, R.id.lDate);
		answer(c, WheelWindow.class, w -> {
			((WheelView) w.findViewById(R.id.day)).setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
			click(w, R.id.tOk);
		});
		click(c, R.id.bOk);
		says(c, "请选择打球时间");
		click(c, R.id.lTime);
		answer(c, WheelTime.class, w -> {
			((WheelView) w.findViewById(R.id.wTime)).setCurrentItem(3);
			click(w, R.id.tOk);
		});
		assertEquals("09:30", shown(c, R.id.tTime));
		click(c, R.id.bOk);
		says(c, "日期已过, 请选择明天以后的球场");
		click(c, R.id.lDate);
		answer(c, WheelWindow.class, w -> {
			((WheelView) w.findViewById(R.id.year)).setCurrentItem(1);
			((WheelView) w.findViewById(R.id.day)).setCurrentItem(0);
			click(w, R.id.tOk);
		});
		String date = shown(c, R.id.tDate);
		assertEquals(String.format("%d-%02d-01", now.get(Calendar.YEAR) + 1, now.get(Calendar.MONTH) + 1), date);
		click(c, R.id.bOk);
		says(c, "请输入打球人姓名");
		put(c, R.id.eNames, "张三,李四");
		// The contact phone starts as the signed-in number, and clearing it triggers the phone
		// check.
		assertEquals("13800000003", shown(c, R.id.ePhone));
		put(c, R.id.ePhone, "");
		click(c, R.id.bOk);
		says(c, "请输入联系人手机");
		put(c, R.id.ePhone, "13900000000");
		// Add raises the player count from 1 to 2.
		click(c, R.id.tAdd);
		assertEquals("2", shown(c, R.id.tNum));
		click(c, R.id.bOk);
		// Success opens an AlertWindow with the booking message and finishes the page with
		// RESULT_OK.
		Intent alert = says(c, "你已预约定场, 我们客服人员会查看是否有场地并跟你联系");
		assertEquals(AlertWindow.class.getName(), alert.getComponent().getClassName());
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		Map<String, Object> k = first("/consume/list");
		// The saved booking holds the chosen date, the time, 2.0 players (a Gson Double), the
		// names and the new phone.
		assertEquals(date + "|09:30|2.0|张三,李四|13900000000", k.get("date") + "|" + k.get("time") + "|" + k.get("num") + "|" + k.get("names") + "|" + k.get("phone"));
	}

	// Quote from the home tile: login first, type toggle, price checks, saved.
	@Test
	public void quote() throws Exception {
		MainActivity main = open(MainActivity.class, null);
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		click(home, R.id.lQuote);
		// Logged out, the quote tile only asks the user to log in.
		says(home, "请登录后再侃价");
		signIn("13800000004");
		click(home, R.id.lQuote);
		QuoteActivity q = follow(home, QuoteActivity.class);
		// Field errors show on the EditTexts: empty course, empty price, then a price that is not
		// a number.
		click(q, R.id.bOk);
		assertEquals("请输入球场", error(q, R.id.eCourse));
		put(q, R.id.eCourse, "云溪");
		click(q, R.id.bOk);
		assertEquals("请输入价格", error(q, R.id.ePrice));
		put(q, R.id.ePrice, "5百");
		click(q, R.id.bOk);
		assertEquals("请输入正确的价格", error(q, R.id.ePrice));
		put(q, R.id.ePrice, "500");
		// Toggling lType stores type 2 on the saved quote.
		click(q, R.id.lType);
		click(q, R.id.bOk);
		says(q, "谢谢你的建议, 我们会好好考虑的");
		List<Map<String, String>> quotes = state(server, "quotes");
		assertEquals("云溪|2|500", quotes.get(0).get("course") + "|" + quotes.get(0).get("type") + "|" + quotes.get(0).get("price"));
	}

	// Login, with the empty-field checks and a wrong password.
	@Test
	public void login() throws Exception {
		post("/user/reg", "phone=13800000005&pwd=" + PWD);
		LoginActivity l = open(LoginActivity.class, null);
		// Each failed check shows a message and keeps the page open: no phone, no password, wrong
		// password.
		click(l, R.id.bLogin);
		says(l, "请输入手机号");
		put(l, R.id.ePhone, "13800000005");
		click(l, R.id.bLogin);
		says(l, "请输入正确的密码");
		put(l, R.id.ePwd, "654321");
		click(l, R.id.bLogin);
		says(l, "手机号或密码错误");
		assertFalse(l.isFinishing() || UserUtil.isLogin(l));
		put(l, R.id.ePwd, "123456");
		click(l, R.id.bLogin);
		// The right password finishes the page and stores the phone.
		waitFor(l::isFinishing);
		assertEquals("13800000005", UserUtil.getPhone(l));
	}

	// Register from login: terms page, checks, then a second account on the same device needs the validation code.
	@Test
	public void register() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A fixed device id makes the second registration on this device ask for a validation
		// code.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		LoginActivity l = open(LoginActivity.class, null);
		click(l, R.id.bReg);
		RegActivity r = follow(l, RegActivity.class);
		settle();
		click(r, R.id.tTerm);
		TermsActivity t = follow(r, TermsActivity.class);
		// The terms link loads terms.html in a WebView, and the first registration on this device
		// hides the code row.
		assertTrue(shadowOf((WebView) t.findViewById(R.id.web)).getLastLoadedUrl().endsWith("/terms.html"));
		assertEquals(View.GONE, r.findViewById(R.id.lValidateCode).getVisibility());
		// The checks run in order: phone, password, confirmation, mismatch.
		click(r, R.id.bReg);
		says(r, "请输入手机号");
		put(r, R.id.ePhone, "13800000006");
		click(r, R.id.bReg);
		says(r, "请输入密码");
		put(r, R.id.ePwd, "123456");
		click(r, R.id.bReg);
		says(r, "请输入确认密码");
		put(r, R.id.ePwd2, "1234567");
		click(r, R.id.bReg);
		says(r, "密码和确认密码不一致, 请重新输入");
		put(r, R.id.ePwd2, "123456");
		click(r, R.id.bReg);
		says(r, "注册成功!");
		waitFor(r::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		assertEquals("13800000006", UserUtil.getPhone(r));

		RegActivity r2 = open(RegActivity.class, null);
		// On the same device a code is now required: a wrong one is refused, and the one the
		// server texts after bValidateCode succeeds.
		waitFor(() -> r2.findViewById(R.id.lValidateCode).getVisibility() == View.VISIBLE);
		put(r2, R.id.ePhone, "13800000007");
		put(r2, R.id.ePwd, "123456");
		put(r2, R.id.ePwd2, "123456");
		click(r2, R.id.bReg);
		says(r2, "请输入验证码");
		put(r2, R.id.eValidateCode, "x");
		click(r2, R.id.bReg);
		says(r2, "验证码不正确, 请重新输入");
		click(r2, R.id.bValidateCode);
		put(r2, R.id.eValidateCode, sms("13800000007"));
		click(r2, R.id.bReg);
		waitFor(r2::isFinishing);
		assertEquals("13800000007", UserUtil.getPhone(r2));
	}

	/** The validation code texted to the phone, as its owner reads it. */
	String sms(String phone) {
		// Waits until the server holds a code for this phone, then returns it.
		waitFor(() -> server.sms(phone) != null);
		return server.sms(phone);
	}

	// Forgot password in two steps, then login with the new one.
	@Test
	public void forgot() throws Exception {
		post("/user/reg", "phone=13800000008&pwd=" + PWD);
		LoginActivity l = open(LoginActivity.class, null);
		// The right button on login opens the first step, which refuses an unregistered number.
		click(l, R.id.right);
		Forget1Activity f1 = follow(l, Forget1Activity.class);
		click(f1, R.id.bNext);
		says(f1, "请输入手机号");
		put(f1, R.id.ePhone, "13800000009");
		click(f1, R.id.bNext);
		says(f1, "该手机号未注册");
		put(f1, R.id.ePhone, "13800000008");
		click(f1, R.id.bNext);
		waitFor(() -> shadowOf(f1).peekNextStartedActivity() != null);
		Forget2Activity f2 = follow(f1, Forget2Activity.class);
		// The code is read as soon as step two opens.
		String code = sms("13800000008");
		// An empty code and an empty password show as field errors, while a wrong code is refused
		// by message.
		click(f2, R.id.bOk);
		assertEquals("请输入验证码", error(f2, R.id.eValidateCode));
		put(f2, R.id.eValidateCode, code + "1");
		click(f2, R.id.bOk);
		assertEquals("请输入密码", error(f2, R.id.ePwd));
		put(f2, R.id.ePwd, "888888");
		click(f2, R.id.bOk);
		says(f2, "验证码不正确, 请重新输入");
		put(f2, R.id.eValidateCode, code);
		click(f2, R.id.bOk);
		says(f2, "密码修改成功!");
		// The new password then logs in.
		LoginActivity l2 = open(LoginActivity.class, null);
		put(l2, R.id.ePhone, "13800000008");
		put(l2, R.id.ePwd, "888888");
		click(l2, R.id.bLogin);
		waitFor(l2::isFinishing);
		assertTrue(UserUtil.isLogin(l2));
	}
}
