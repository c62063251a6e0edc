/*
 * Checks rules of library and app helpers that need no server: Glw's code labels, countdown and
 * number text, the wheel number adapter, Md5Util, KywrAdapter paging, BaseResponse.check, and
 * GsonRequest's session cookie and date parsing. Each test builds what it needs directly.
 * gsonRequest reaches Volley's protected parseNetworkResponse through reflection and clears
 * Cons.jsession before and after, because the session is a static shared with other tests.
 */
package com.brinevo.abase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.brinevo.abase.common.HintWindow;
import com.brinevo.abase.common.wheel.NumericWheelAdapter;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.GsonRequest;
import com.brinevo.abase.core.KywrAdapter;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.util.DateUtil;
import com.brinevo.abase.util.Md5Util;
import com.brinevo.glw.base.Glw;
import com.brinevo.glw.my.Cash;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike LibraryTest this does not extend AppHarness, so no shop server is started.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test // Glw: labels of the codes, the countdown to an end time, day and money text
	public void glwLabelsAndCountdown() {
		// Codes start at 1; the labels are checked by joining them into one string.
		assertEquals("购买退款提现罚款", Glw.getTradeType(1) + Glw.getTradeType(2) + Glw.getTradeType(3) + Glw.getTradeType(4));
		assertEquals("处理中已完成已取消", Glw.getTradeStatus(1) + Glw.getTradeStatus(2) + Glw.getTradeStatus(3));
		assertEquals("限时挥杆平日券假日券", Glw.getTicketType(1) + Glw.getTicketType(2) + Glw.getTicketType(3));
		assertEquals("预订中已确认已打球已取消", Glw.getConsumeStatus(1) + Glw.getConsumeStatus(2) + Glw.getConsumeStatus(3) + Glw.getConsumeStatus(4));
		// A code outside the known ranges gives empty text, not an error.
		assertEquals("", Glw.getTradeType(9) + Glw.getTradeStatus(0) + Glw.getTicketType(4) + Glw.getConsumeStatus(5));

		// The end time lies 26 h 3 min 30 s ahead; hours are not wrapped into days, so getHour
		// gives 26.
		String end = DateUtil.parse(new Date(System.currentTimeMillis() + ((26 * 60 + 3) * 60 + 30) * 1000L));
		assertEquals("26", Glw.getHour(end));
		assertEquals("03", Glw.getMin(end));
		// The seconds may read 28 to 30 because time passes between building the end time and
		// reading it.
		assertTrue(Glw.getSec(end).matches("2[89]|30"));
		String past = DateUtil.parse(new Date(System.currentTimeMillis() - 5000));
		// A past end time counts down to zeros rather than to negative values.
		assertEquals("000000", Glw.getHour(past) + Glw.getMin(past) + Glw.getSec(past));
		// Empty text also gives 00.
		assertEquals("00", Glw.getSec(""));
		// getDay2 drops the year and the seconds.
		assertEquals("05-01 07:30", Glw.getDay2("2024-05-01 07:30:00"));
		// Formats to two decimals, rounding 12.345f up to 12.35.
		assertEquals("12.35", Glw.format(12.345f));
	}

	@Test // NumericWheelAdapter: "time" is 07:30 + v*30 min as WheelTime returns it; printf formats and labels
	public void wheelNumbers() {
		// Index i shows the value min+i, and the time format turns a value v into 07:30 plus v
		// half hours, so index 0 (v = 1) is 08:00.
		NumericWheelAdapter time = new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 1, 40, "time");
		assertEquals("08:00", time.getItemText(0));
		assertEquals("09:30", time.getItemText(3));
		// Index 39 is the value 40, 20 hours past 07:30, which wraps past midnight to 03:30.
		assertEquals("03:30", time.getItemText(39));
		// The count includes both ends: 40 - 1 + 1 = 40.
		assertEquals(40, time.getItemsCount());
		NumericWheelAdapter month = new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 1, 12, "%02d");
		month.setLabel("月");
		// The printf pattern pads 3 to 03, and the label follows it.
		assertEquals("03月", month.getItemText(2));
		// Without a format the value prints plainly: index 1 of 2024 to 2025 is 2025.
		assertEquals("2025", new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 2024, 2025).getItemText(1));
	}

	@Test // Md5Util: 32 lower-case hex digits, leading zeros kept
	public void md5() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
		assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
		// This digest starts with zero digits, which must be kept for the text to reach 32
		// characters.
		assertEquals("006f52e9102a8d3be2fe5614f42ba989", Md5Util.md5("168"));
	}

	@Test // KywrAdapter: pages of rows against the total; null records add nothing
	public void adapterPaging() {
		// getView is abstract, so an anonymous subclass with a null-returning getView is enough;
		// the paging checks never call it.
		KywrAdapter a = new KywrAdapter(Robolectric.buildActivity(Activity.class).get()) {
			public View getView(int position, View convertView, ViewGroup parent) {
				return null;
			}
		};
		// Two rows of a total of 3 leave more to load.
		a.setData(Arrays.asList("a", "b"), 3);
		assertTrue(a.hasMore());
		// A null page adds no rows.
		a.addData(null, 3);
		assertEquals(2, a.getCount());
		// The third row is appended after the first two and reaches the total, so no more pages
		// remain.
		a.addData(Collections.singletonList("c"), 3);
		assertFalse(a.hasMore());
		assertEquals("c", a.getItem(2));
		// A null first page with a total of 0 empties the list.
		a.setData(null, 0);
		assertEquals(0, a.getCount());
		assertFalse(a.hasMore());
	}

	@Test // BaseResponse.check: a failure tells the user its message in a HintWindow and answers false
	public void responseCheck() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Success answers true and starts no screen.
		assertTrue(new Gson().fromJson("{\"success\":true}", BaseResponse.class).check(a));
		assertNull(shadowOf(a).getNextStartedActivity());
		// Failure answers false and starts a HintWindow carrying the message and the wrong type.
		assertFalse(new Gson().fromJson("{\"success\":false,\"msg\":\"请先登录\"}", BaseResponse.class).check(a));
		Intent hint = shadowOf(a).getNextStartedActivity();
		assertEquals(HintWindow.class.getName(), hint.getComponent().getClassName());
		assertEquals("请先登录", hint.getStringExtra("msg"));
		assertEquals(HintWindow.TYPE_WRONG, hint.getIntExtra("type", 0));
	}

	@Test // GsonRequest: keeps the session cookie and sends it back; parses dates in the request's format
	@SuppressWarnings("unchecked")
	public void gsonRequest() throws Exception {
		// The session starts empty so the first parse is what sets it.
		Cons.jsession = "";
		Request<Cash> r = new Request<Cash>(1, "/userCashTicket/list");
		// A date-only format lets a date-only expiryDate parse, giving midnight.
		r.setDateFormat(DateUtil.DATE_FORMAT);
		GsonRequest<BaseResponse<Cash>> g = new GsonRequest<BaseResponse<Cash>>(r, null, null, "t");
		// A generic response type has to come from a TypeToken, since a Class object cannot carry
		// BaseResponse<Cash>.
		g.setReturnType(new TypeToken<BaseResponse<Cash>>() {}.getType());
		// The URL is Cons.SERVER followed by the request path.
		assertEquals("http://shop.example/main/userCashTicket/list", g.getUrl());
		// No Cookie header is sent while the session is empty.
		assertTrue(g.getHeaders().isEmpty());
		// The JSESSIONID value up to the semicolon becomes the session, and the Cookie header is
		// rebuilt from it.
		Response<BaseResponse<Cash>> res = parse(g, "JSESSIONID=AB12; Path=/",
				"{\"success\":true,\"items\":[{\"id\":4,\"price\":50,\"expiryDate\":\"2024-05-01\"}],\"rowCount\":1}");
		assertEquals("AB12", Cons.jsession);
		assertEquals("JSESSIONID=AB12", g.getHeaders().get("Cookie"));
		Cash c = res.result.getItems().get(0);
		assertEquals("2024-05-01 00:00:00", DateUtil.parse(c.getExpiryDate()));
		assertEquals(50, c.getPrice());

		// Without setDateFormat the full date-time format applies.
		Request<Cash> r2 = new Request<Cash>(2, "/x");
		GsonRequest<Cash> g2 = new GsonRequest<Cash>(r2, null, null, "t");
		// A plain class is given with setCls instead of a type token.
		g2.setCls(Cash.class);
		// A Set-Cookie without JSESSIONID leaves the stored session as it was.
		assertEquals("2024-05-01 07:30:00", DateUtil.parse(parse(g2, "other=1", "{\"expiryDate\":\"2024-05-01 07:30:00\"}").result.getExpiryDate()));
		assertEquals("AB12", Cons.jsession);
		// Text that is not JSON yields a failed Response instead of an exception.
		assertFalse(parse(g2, null, "<html>").isSuccess());
		// Cleared again so later tests do not send this session.
		Cons.jsession = "";
	}

	@SuppressWarnings("unchecked")
	private static <T> Response<T> parse(GsonRequest<T> g, String cookie, String json) throws Exception {
		Map<String, String> headers = new HashMap<String, String>();
		if (cookie != null)
			headers.put("Set-Cookie", cookie);
		Method m = GsonRequest.class.getDeclaredMethod("parseNetworkResponse", NetworkResponse.class);
		m.setAccessible(true);
		return (Response<T>) m.invoke(g, new NetworkResponse(200, json.getBytes(StandardCharsets.UTF_8), headers, false));
	}
}
