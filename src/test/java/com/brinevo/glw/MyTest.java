/*
 * Exercises the signed-in user's pages: the My tab, balance and withdrawal, cash tickets, ticket
 * status tabs with refund and penalty, bookings, and the suggestion and about screens. Each test
 * signs in with its own phone number and sets up server data through post calls to the JSON
 * endpoints, then opens the screen and asserts on its text. The helpers read those JSON replies,
 * in which ids and numbers arrive as Double, and rebuild a ticket map into a Ticket extra. They
 * also check or consume the next intent a page started, including the message windows that are
 * started from the application context.
 */
package com.brinevo.glw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinevo.abase.common.ConfirmWindow;
import com.brinevo.abase.util.UserUtil;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.group.ConsumeActivity;
import com.brinevo.glw.group.SubmitActivity;
import com.brinevo.glw.home.MainActivity;
import com.brinevo.glw.my.*;
import com.brinevo.glw.order.ConsumeDetailActivity;
import com.brinevo.glw.order.Ticket;
import com.brinevo.glw.order.TicketActivity;
import com.google.gson.Gson;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * The unchecked casts come from the untyped maps and lists that post returns.
 */
@SuppressWarnings("unchecked")
public class MyTest extends AppHarness {

	// My page in the launcher's tab: login first, summary, Notify refresh, logout
	@Test
	public void myPage() throws Exception {
		ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = launcher.get();
		RadioGroup radio = main.findViewById(R.id.main_radio);
		radio.check(R.id.rMy);
		// The My tab's activity is read from the tab host after checking rMy.
		MyActivity my = (MyActivity) main.getLocalActivityManager().getCurrentActivity();
		assertTrue(text(my).contains("登录"));
		// While logged out, each of the six entries sends to LoginActivity with request code 78;
		// started only peeks, so the intents stay queued.
		for (int id : new int[] { R.id.lConsume, R.id.lAccount, R.id.lCashTicket, R.id.lTicket, R.id.lAbout, R.id.lSuggestion }) {
			my.findViewById(id).performClick();
			started(my, LoginActivity.class, 78);
		}
		signIn("13900000010");
		post("/userCashTicket/save", "no=CT100001");
		// Signing in and adding a cash ticket on the server do not change the page until the
		// Notify broadcast reloads it, after which it shows one cash ticket, a zero balance and
		// the phone.
		my.sendBroadcast(new Intent("com.brinevo.glw.Notify"));
		waitFor(() -> text(my).contains("1张"));
		assertTrue(text(my).contains("￥0\n") && text(my).contains("0张") && text(my).contains("13900000010"));
		// Switching to another tab and back brings the 退出 button; pressing it logs out, sends to
		// login and clears the ticket count.
		radio.check(R.id.rHome);
		radio.check(R.id.rMy);
		assertEquals("退出", ((TextView) my.findViewById(R.id.right)).getText().toString());
		my.findViewById(R.id.right).performClick();
		started(my, LoginActivity.class, 78);
		assertFalse(UserUtil.isLogin(my) || text(my).contains("1张"));
		// Destroying the launcher must leave no receiver registered for Notify.
		launcher.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.brinevo.glw.Notify")).isEmpty());
	}

	// Balance list and withdrawal
	@Test
	public void balanceAndWithdrawal() throws Exception {
		signIn("13900000011");
		// Buying one ticket of item 107 and refunding it puts its price into the balance, shown as
		// ￥620.
		post("/ticket/refund", "ticketId=" + id(buy(107, 1, "").get(0)));
		MyActivity my = open(MyActivity.class, null);
		waitFor(() -> text(my).contains("￥620"));
		my.findViewById(R.id.lAccount).performClick();
		AccountActivity acc = follow(my, AccountActivity.class);
		waitFor(() -> text(acc).contains("退款(已完成)"));
		assertTrue(text(acc).contains("￥620\n"));
		acc.findViewById(R.id.right).performClick();
		DepositActivity dep = follow(acc, DepositActivity.class);
		// An empty amount is refused; 100 is accepted and finishes the page, and the account list
		// then shows the withdrawal pending with 620 - 100 = 520 left.
		dep.findViewById(R.id.bOk).performClick();
		hint("不能为空, 请输入");
		((EditText) dep.findViewById(R.id.eMoney)).setText("100");
		dep.findViewById(R.id.bOk).performClick();
		hint("已经提交提现, 请等待客服人员处理");
		assertTrue(dep.isFinishing());
		AccountActivity acc2 = open(AccountActivity.class, null);
		waitFor(() -> text(acc2).contains("提现(处理中)"));
		assertTrue(text(acc2).contains("-￥100.0\n操作后:￥520.0"));
	}

	// Cash tickets: add by number, then pick one as SubmitActivity asks for it
	@Test
	public void cashTickets() throws Exception {
		signIn("13900000012");
		MyActivity my = open(MyActivity.class, null);
		my.findViewById(R.id.lCashTicket).performClick();
		CashActivity cash = follow(my, CashActivity.class);
		EditText no = cash.findViewById(R.id.eNo);
		// The add checks run in order: empty number, an expired ticket, then CT100001, which is
		// listed at ￥50.
		cash.findViewById(R.id.bAdd).performClick();
		hint("请输入代金券号");
		no.setText("CT100003");
		cash.findViewById(R.id.bAdd).performClick();
		hint("该代金券已过期");
		no.setText("CT100001");
		cash.findViewById(R.id.bAdd).performClick();
		hint("成功添加代金券");
		waitFor(() -> text(cash).contains("￥50"));
		// Opened from My, tapping a ticket leaves the list open; opened from SubmitActivity, it
		// finishes with the chosen Cash as its result.
		tap(cash, "￥50");
		assertFalse(cash.isFinishing());
		// Course item 101 is fetched from the server and converted to CourseItem, then passed to
		// SubmitActivity as a normal-price order.
		CourseItem ci = as(post("/courseItem/getDetail", "id=101").get("obj"), CourseItem.class);
		Bundle b = new Bundle();
		b.putSerializable("courseItem", ci);
		b.putString("type", "normal");
		SubmitActivity sub = open(SubmitActivity.class, b);
		sub.findViewById(R.id.tTicket).performClick();
		CashActivity pick = follow(sub, CashActivity.class);
		waitFor(() -> text(pick).contains("￥50"));
		tap(pick, "￥50");
		assertTrue(pick.isFinishing());
		Intent res = shadowOf(pick).getResultIntent();
		assertEquals(50, ((Cash) res.getSerializableExtra("cash")).getPrice());
		// The result is handed back with receiveResult, after which the submit page deducts ￥50.
		shadowOf(sub).receiveResult(pick.getIntent(), Activity.RESULT_OK, res);
		assertTrue(text(sub).contains("-￥50\n"));
	}

	// My tickets: tabs, book, refund, penalty (online part unpaid), trades
	@Test
	public void myTickets() throws Exception {
		signIn("13900000013");
		// ts is newest first, so ts.get(0) is the ticket refunded below and ts.get(1) the one
		// frozen later.
		List<Map<String, Object>> ts = buy(101, 2, "");
		MyActivity my = open(MyActivity.class, null);
		waitFor(() -> text(my).contains("2张"));
		my.findViewById(R.id.lTicket).performClick();
		TicketActivity ta = follow(my, TicketActivity.class);
		waitFor(() -> text(ta).contains((String) ts.get(1).get("no")));
		// The seven status tabs appear in this order.
		assertTrue(text(ta).contains("未消费\n预订中\n已预订\n已消费\n已退款\n已过期\n已冻结\n"));
		tap(ta, "去订场");
		assertEquals(ConsumeActivity.class.getName(), shadowOf(ta).getNextStartedActivity().getComponent().getClassName());
		tap(ta, "未消费随时退");
		// The refund page opens for request code 98 and offers ￥680 for the ticket; once the
		// result is handed back, the list reloads and the refunded ticket moves to 已退款.
		IntentForResult r = started(ta, RefundActivity.class, 98);
		RefundActivity rf = follow(ta, RefundActivity.class);
		waitFor(() -> text(rf).contains("本券可退: ￥680.00"));
		rf.findViewById(R.id.bRefund).performClick();
		hint("成功退款");
		shadowOf(ta).receiveResult(r.intent, Activity.RESULT_OK, null);
		waitFor(() -> !text(ta).contains((String) ts.get(0).get("no")));
		tap(ta, "已退款");
		waitFor(() -> text(ta).contains((String) ts.get(0).get("no")));
		// recreated, each tab keeps its status
		ActivityController<TicketActivity> again = Robolectric.buildActivity(TicketActivity.class, ta.getIntent()).setup().recreate();
		// The recreated page is back on the 未消费 tab, showing the kept ticket and not the refunded
		// one.
		waitFor(() -> text(again.get()).contains((String) ts.get(1).get("no")));
		assertFalse(text(again.get()).contains((String) ts.get(0).get("no")));
		// With an 800 penalty on the remaining ticket, the 已冻结 tab offers payment; the penalty
		// page takes 680 from the refund balance and leaves 800 - 680 = 120 to pay online.
		server.freeze(id(ts.get(1)), 800);
		tap(ta, "已冻结");
		waitFor(() -> text(ta).contains("缴罚款(￥800.0)"));
		tap(ta, "缴罚款(￥800.0)");
		started(ta, PenaltyActivity.class, 99);
		PenaltyActivity pa = follow(ta, PenaltyActivity.class);
		waitFor(() -> text(pa).contains("￥120\n"));
		assertTrue(text(pa).contains("￥680\n"));
		// Confirming starts PayActivity; with the online part unpaid, the ticket stays in status
		// 7, the status tickets(7) reads as frozen here.
		pa.findViewById(R.id.bOk).performClick();
		waitFor(() -> shadowOf(pa).peekNextStartedActivity() != null
				&& shadowOf(pa).peekNextStartedActivity().getComponent().getClassName().equals(PayActivity.class.getName()));
		follow(pa, PayActivity.class);
		assertEquals(1, tickets(7).size());
		ta.findViewById(R.id.right).performClick();
		// The trade list shows the penalty as 处理中 and the refund as 已完成.
		TradeActivity tr = follow(ta, TradeActivity.class);
		waitFor(() -> text(tr).contains("罚款\n (平日券)\n处理中\n"));
		assertTrue(text(tr).contains("退款\n (平日券)\n已完成\n"));
	}

	// Refund (amount - cash ticket) / num; penalty from balance first, the rest online
	@Test
	public void refundAndPenaltySplits() throws Exception {
		signIn("13900000014");
		// A ￥50 cash ticket is added and used on two tickets of item 107 at ￥620 each, so each
		// ticket can refund (1240 - 50) / 2 = 595.
		Map<String, Object> c = (Map<String, Object>) post("/userCashTicket/save", "no=CT100001").get("obj");
		List<Map<String, Object>> ts = buy(107, 2, "&cashTicketId=" + id(c));
		RefundActivity rf = open(RefundActivity.class, ticket(ts.get(0)));
		waitFor(() -> text(rf).contains("本券可退: ￥595.00"));
		assertTrue(text(rf).contains("代金券: ￥50.0"));
		rf.findViewById(R.id.bRefund).performClick();
		hint("成功退款");
		// A 100 penalty is paid from the 595 balance alone, so the online row hides and the ticket
		// returns to status 1.
		server.freeze(id(ts.get(1)), 100);
		PenaltyActivity p1 = open(PenaltyActivity.class, ticket(tickets(7).get(0)));
		waitFor(() -> text(p1).contains("￥595\n"));
		assertTrue(text(p1).contains("￥100\n"));
		assertEquals(View.GONE, p1.findViewById(R.id.lOnline).getVisibility());
		p1.findViewById(R.id.bOk).performClick();
		hint("成功交罚款, 该券可以正常使用了");
		assertEquals(1, tickets(1).size());
		// A second penalty of 600.5 against the remaining 495 leaves 105.5 to pay online, shown
		// rounded as ￥106.
		server.freeze(id(ts.get(1)), 600.5);
		PenaltyActivity p2 = open(PenaltyActivity.class, ticket(tickets(7).get(0)));
		waitFor(() -> text(p2).contains("￥495\n"));
		assertTrue(text(p2).contains("￥106\n"));
	}

	// My bookings and booking detail: contact, cancel, rate, continue
	@Test
	public void myBookings() throws Exception {
		signIn("13900000015");
		buy(101, 1, "");
		// A booking two days ahead is saved directly on the server, so it appears as 预订中.
		post("/consume/save", "itemId=101&num=1&date=" + LocalDate.now().plusDays(2) + "&time=08:00");
		MainActivity main = open(MainActivity.class, null);
		((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.rMy);
		Activity my = main.getLocalActivityManager().getCurrentActivity();
		my.findViewById(R.id.lConsume).performClick();
		MyConsumeActivity mc = follow(my, MyConsumeActivity.class);
		waitFor(() -> text(mc).contains("预订中"));
		tap(mc, "预订中");
		ConsumeDetailActivity d = follow(mc, ConsumeDetailActivity.class);
		waitFor(() -> text(d).contains("券码01"));
		String made = ((TextView) d.findViewById(R.id.tTime)).getText().toString();
		// The booking time must end with its date's weekday: getValue gives 1 for Monday through 7
		// for Sunday, and % 7 maps Sunday to index 0, which is 日.
		assertTrue(made, made.endsWith("周" + "日一二三四五六".charAt(LocalDate.parse(made.substring(0, 10)).getDayOfWeek().getValue() % 7)));
		d.findViewById(R.id.bContact).performClick();
		// Contact asks for confirmation with request code 2; answering OK makes the page dial the
		// course phone.
		shadowOf(d).receiveResult(confirm(d, "确认要电话联系吗?", 2), Activity.RESULT_OK, null);
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:020-81230001", dial.getAction() + " " + dial.getData());
		// a course with no phone: no call, but the booking can be cancelled
		List<Object> courses = state(state(server, "seed"), "courses");
		// The first seeded course's phone is set to null by reflection, so contact on a freshly
		// opened detail starts nothing.
		Field phone = courses.get(0).getClass().getDeclaredField("phone");
		phone.setAccessible(true);
		phone.set(courses.get(0), null);
		tap(mc, "预订中");
		ConsumeDetailActivity dn = follow(mc, ConsumeDetailActivity.class);
		waitFor(() -> text(dn).contains("券码01"));
		dn.findViewById(R.id.bContact).performClick();
		assertEquals(null, shadowOf(dn).getNextStartedActivity());
		// Cancel confirms with code 1; the detail then reads 已取消 with one child left in lNo, and
		// the server stores status 4.
		dn.findViewById(R.id.bCancel).performClick();
		shadowOf(dn).receiveResult(confirm(dn, "确认要取消订场吗?", 1), Activity.RESULT_OK, null);
		hint("成功取消订场");
		waitFor(() -> text(dn).contains("已取消"));
		assertEquals(1, ((ViewGroup) dn.findViewById(R.id.lNo)).getChildCount());
		List<Map<String, Object>> cs = (List<Map<String, Object>>) post("/consume/list", "").get("items");
		assertEquals(4.0, cs.get(0).get("status"));
		// A second booking forced to status 3 shows as 已打球, where the contact button leads to
		// rating with code 78.
		long c2 = id((Map<String, Object>) post("/consume/save", "itemId=101&num=1&date=2030-01-02&time=09:00").get("obj"));
		server.setConsumeStatus(c2, 3);
		MyConsumeActivity mc2 = open(MyConsumeActivity.class, null);
		waitFor(() -> text(mc2).contains("已打球"));
		tap(mc2, "已打球");
		ConsumeDetailActivity d2 = follow(mc2, ConsumeDetailActivity.class);
		waitFor(() -> text(d2).contains("去评价"));
		d2.findViewById(R.id.bContact).performClick();
		started(d2, RateActivity.class, 78);
		RateActivity ra = follow(d2, RateActivity.class);
		// Rating without a score is refused; four stars and a note are saved, as the server list
		// then shows 4.0 and the note.
		ra.findViewById(R.id.bRate).performClick();
		hint("请选择评分");
		ra.findViewById(R.id.rate4).performClick();
		((EditText) ra.findViewById(R.id.eSuggestion)).setText("果岭很好");
		ra.findViewById(R.id.bRate).performClick();
		hint("谢谢你的评价");
		assertTrue(ra.isFinishing());
		cs = (List<Map<String, Object>>) post("/consume/list", "").get("items");
		assertEquals(4.0 + "果岭很好", cs.get(0).get("rate") + "" + cs.get(0).get("suggestion"));
		// On the played booking, the cancel button returns the launcher to its home tab and
		// finishes the detail page.
		d2.findViewById(R.id.bCancel).performClick();
		assertEquals("home", main.getTabHost().getCurrentTabTag());
		assertTrue(d2.isFinishing());
	}

	// Suggestion (empty refused, saved) and about (phone and intro from config)
	@Test
	public void suggestionAndAbout() throws Exception {
		SuggestionActivity s = open(SuggestionActivity.class, null);
		// An empty suggestion is refused and a filled one is thanked; the about page then shows
		// the phone and intro it loads.
		s.findViewById(R.id.bSuggestion).performClick();
		hint("请输入意见内容");
		((EditText) s.findViewById(R.id.eSuggestion)).setText("球场太少");
		s.findViewById(R.id.bSuggestion).performClick();
		hint("谢谢你的建议");
		AboutActivity a = open(AboutActivity.class, null);
		waitFor(() -> text(a).contains("商务服务热线: 400-800-1234") && text(a).contains("本应用提供高尔夫球场团购"));
	}

	/** Buys num tickets of the item in the signed-in session, pays them; answers the unused tickets, newest first. */
	List<Map<String, Object>> buy(int item, int num, String more) throws Exception {
		// more appends extra form fields, such as a cash ticket id; the trade's tn is paid on the
		// server before the unused tickets are listed.
		Map<String, Object> t = (Map<String, Object>) post("/trade/save", "itemId=" + item + "&type=normal&num=" + num + more).get("obj");
		server.pay((String) t.get("tn"));
		return tickets(1);
	}

	static List<Map<String, Object>> tickets(int status) throws Exception {
		// Lists the signed-in user's tickets with this status code; the tests use 1 for unused and
		// 7 for frozen.
		return (List<Map<String, Object>>) post("/ticket/list", "status=" + status).get("items");
	}

	static long id(Map<String, Object> m) {
		// Gson parses JSON numbers in untyped maps as Double, hence the cast before narrowing to
		// long.
		return ((Double) m.get("id")).longValue();
	}

	static Bundle ticket(Map<String, Object> m) {
		Bundle b = new Bundle();
		// Round-trips the map through JSON to rebuild a Ticket for the Serializable extra.
		b.putSerializable("ticket", new Gson().fromJson(new Gson().toJson(m), Ticket.class));
		return b;
	}

	static IntentForResult started(Activity a, Class<?> cls, int code) {
		// Peeks without consuming, and compares class name and request code in one string for a
		// single failure message.
		IntentForResult r = shadowOf(a).peekNextStartedActivityForResult();
		assertEquals(cls.getName() + " " + code, r.intent.getComponent().getClassName() + " " + r.requestCode);
		return r;
	}

	static Intent confirm(Activity a, String msg, int code) {
		IntentForResult r = started(a, ConfirmWindow.class, code);
		assertEquals(msg, r.intent.getStringExtra("msg"));
		// Consumes the confirm intent, so the next intent check sees what the page starts after
		// the result.
		shadowOf(a).getNextStartedActivity();
		return r.intent;
	}

	/** Waits for the hint window with this message to open. */
	static void hint(String msg) {
		waitFor(() -> {
			// Hint windows are started from the application, so the application's queue is watched
			// rather than an activity's; the matched intent is then consumed.
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return i != null && msg.equals(i.getStringExtra("msg"));
		});
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
