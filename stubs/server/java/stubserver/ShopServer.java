/*
 * Stands in for the shop server that can't be had. Answers the app's calls under /main/... (form-encoded,
 * JSON envelope {success, msg, obj, items, rowCount}) from state kept in memory and seeded from
 * shop-data.json; any other path gets the placeholder images and the terms page shipped beside it.
 * Answers for any Host, so the JVM's HTTP proxy setting can point the app at it.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Serves the app's /main/ calls from lists kept in memory, seeded once from shop-data.json, so
 * each server started begins from the seed again and keeps nothing after stop(). handle is
 * synchronized, so requests are served one at a time. Each call has its query and form body merged
 * into one map, gets a JSESSIONID session (a new id starts mapped to user 0), runs expire() and
 * then call(), and is sent back in the success/msg/obj envelope, with a Fail's message as msg.
 * Offer end dates and seckill ends are counted in days and hours from the moment the server
 * started. A trade with an online part stays pending until a test calls pay(tn).
 */
public class ShopServer {
	static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss", DATE = "yyyy-MM-dd";
	static final long DAY = 24 * 3600 * 1000L, HOUR = 3600 * 1000L;
	static final Gson GSON = new Gson();

	// seed data, read from shop-data.json
	static class City { long id; String name; double longitude, latitude; }
	static class Course { long id, cityId; String name, address, phone, feature, imgUrl2, intro, facility; int holeCount; double longitude, latitude; }
	static class Item { long id, courseId; int type, reserve, normalPrice, sold, secType, secPrice, secHours, endDays; Integer holidayPrice, limitPrice; float rate; String ad, consumeRemark, imgUrl1, teeTime; }
	static class Ad { long id; int type, skipType; Long courseId, courseItemId; String imgUrl; }
	static class Pool { String no; int price, expiryDays; }
	static class Seed { List<City> cities; List<Course> courses; List<Item> courseItems; List<Ad> homeAds; Map<String, String> configs; List<Pool> cashTickets; }
	// state made by using the app
	static class User { long id; String phone, pwd, imei, friendInviteCode; double balance; }
	static class Cash { long id, userId; String no, expiryDate; int price, status; }
	static class Ticket { long id, userId, tradeId, itemId; String no; int status, type; double penalty; }
	static class Trade { long id, userId; Long itemId, ticketId; String tid, tn, date; int tradeType, status, type, num; double price, amount, cashTicket, balancePay, onlinePay, remindar; Cash cash; List<Ticket> tickets = new ArrayList<Ticket>(); }
	static class Account { long id, userId; Trade trade; double amount, remindar; String date; }
	static class Consume { long id, userId, itemId; String date, time, names, phone, remark, crtDate, suggestion; int num, status, rate; List<Ticket> tickets = new ArrayList<Ticket>(); }
	static class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

	final Seed seed;
	final long started = System.currentTimeMillis();
	final List<User> users = new ArrayList<User>();
	final List<Cash> cashes = new ArrayList<Cash>();
	final List<Ticket> tickets = new ArrayList<Ticket>();
	final List<Trade> trades = new ArrayList<Trade>();
	final List<Account> accounts = new ArrayList<Account>();
	final List<Consume> consumes = new ArrayList<Consume>();
	final List<Map<String, String>> quotes = new ArrayList<Map<String, String>>(), suggestions = new ArrayList<Map<String, String>>();
	final Map<String, Long> sessions = new HashMap<String, Long>(); // JSESSIONID -> user id, 0 when nobody is logged in
	final Map<String, String> codes = new HashMap<String, String>(); // phone -> the validation code last sent to it
	final Random random = new Random();
	long seq = 1000;
	HttpServer http;

	ShopServer() throws IOException {
		try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json")) {
			seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
		}
	}

	/** Starts a server on the loopback port; stop() ends it. */
	public static ShopServer start(int port) throws IOException {
		ShopServer s = new ShopServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s::handle);
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("Shop server stand-in listening on 127.0.0.1:" + port);
	}

	// ---- what the payment provider, the SMS gateway and the shop's staff would do; for tests only ----

	/** The validation code last texted to this phone, as its owner reads it; null when none is pending. */
	public synchronized String sms(String phone) {
		return codes.get(phone);
	}

	/** The payment provider reports the order with this tn paid: the trade completes. */
	public synchronized boolean pay(String tn) {
		for (Trade t : trades) {
			if (t.status == 1 && t.tradeType != 3 && tn != null && tn.equals(t.tn)) {
				for (User u : users) if (u.id == t.userId) take(t, u);
				complete(t);
				return true;
			}
		}
		return false;
	}

	/** Staff move a booking on: 2 confirmed, 3 played, 4 cancelled; its tickets follow. */
	public synchronized boolean setConsumeStatus(long consumeId, int status) {
		for (Consume c : consumes) {
			if (c.id == consumeId) {
				c.status = status;
				for (Ticket t : c.tickets) t.status = status == 2 ? 3 : status == 3 ? 4 : status == 4 ? 1 : t.status;
				return true;
			}
		}
		return false;
	}

	/** Staff fine a no-show: the ticket is frozen until the penalty is paid. */
	public synchronized boolean freeze(long ticketId, double penalty) {
		for (Ticket t : tickets) {
			if (t.id == ticketId) {
				t.status = 7;
				t.penalty = penalty;
				return true;
			}
		}
		return false;
	}

	// ---- HTTP ----

	synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/main/")) api(ex, path.substring(5));
			else file(ex, path);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}

	void file(HttpExchange ex, String path) throws IOException {
		String p = path.toLowerCase(), name = null;
		if (p.endsWith("/terms.html")) name = "terms.html";
		else if (p.matches(".*\\.(jpg|jpeg|png|gif)")) name = p.contains("/ad/") ? "ad.png" : p.contains("seckill") ? "seckill.png" : "course.png";
		InputStream in = name == null ? null : ShopServer.class.getResourceAsStream(name);
		if (in == null) {
			send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		try (InputStream i = in) {
			send(ex, 200, name.endsWith(".html") ? "text/html;charset=UTF-8" : "image/png", i.readAllBytes());
		}
	}

	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	void api(HttpExchange ex, String url) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		form(ex.getRequestURI().getRawQuery(), p);
		form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String sid = null, cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie != null) {
			for (String c : cookie.split(";")) {
				if (c.trim().startsWith("JSESSIONID=")) sid = c.trim().substring(11);
			}
		}
		if (sid == null || !sessions.containsKey(sid)) {
			sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			sessions.put(sid, 0L);
			ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
		}
		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("success", true);
		res.put("msg", "");
		try {
			expire();
			res.put("obj", call(url, p, sid, res));
		} catch (Fail f) {
			res.put("success", false);
			res.put("msg", f.getMessage());
		}
		if (!res.containsKey("rowCount")) res.put("rowCount", 0);
		send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
	}

	Object call(String url, Map<String, String> p, String sid, Map<String, Object> res) {
		User u = null;
		for (User x : users) if (x.id == sessions.get(sid)) u = x;
		boolean open = url.startsWith("/user/") && !url.equals("/user/getSummary") && !url.equals("/user/getUser")
				|| url.startsWith("/city/") || url.startsWith("/homeAd/") || url.startsWith("/courseItem/") || url.startsWith("/course/")
				|| url.startsWith("/config/") || url.startsWith("/quote/") || url.startsWith("/suggestion/");
		if (!open && u == null) throw new Fail("请先登录");
		switch (url) {
		case "/user/getToken": return map("token", sid);
		case "/user/checkImei": return map("exist", imeiTaken(s(p, "imei")));
		case "/user/sendValidateCode": {
			if (s(p, "phone").isEmpty()) throw new Fail("请输入手机号");
			codes.put(s(p, "phone"), String.valueOf(1000 + random.nextInt(9000)));
			return map("phone", s(p, "phone"));
		}
		case "/user/reg": {
			if (s(p, "phone").isEmpty() || s(p, "pwd").isEmpty()) throw new Fail("请输入手机号和密码");
			if (byPhone(s(p, "phone")) != null) throw new Fail("该手机号已注册");
			if (imeiTaken(s(p, "imei"))) useCode(p); // another account on this device: the phone must be proved
			User n = new User();
			n.id = ++seq;
			n.phone = s(p, "phone");
			n.pwd = s(p, "pwd");
			n.imei = s(p, "imei");
			n.friendInviteCode = s(p, "friendInviteCode");
			users.add(n);
			return user(n);
		}
		case "/user/login": {
			User x = byPhone(s(p, "phone"));
			if (x == null || !x.pwd.equals(s(p, "pwd"))) throw new Fail("手机号或密码错误");
			sessions.put(sid, x.id);
			return user(x);
		}
		case "/user/checkPhone": {
			if (byPhone(s(p, "phone")) == null) throw new Fail("该手机号未注册");
			return map("phone", s(p, "phone"));
		}
		case "/user/changePwd": {
			User x = byPhone(s(p, "phone"));
			if (x == null) throw new Fail("该手机号未注册");
			if (s(p, "pwd").isEmpty()) throw new Fail("请输入密码");
			useCode(p);
			x.pwd = s(p, "pwd");
			return user(x);
		}
		case "/user/getSummary": {
			int cash = 0, ticket = 0;
			for (Cash c : cashes) if (c.userId == u.id && c.status == 1) cash++;
			for (Ticket t : tickets) if (t.userId == u.id && t.status == 1) ticket++;
			return map("balance", (int) Math.floor(u.balance), "userCashTicketCount", cash, "ticketCount", ticket);
		}
		case "/user/getUser": return map("id", u.id, "phone", u.phone, "balance", u.balance);
		case "/city/list": {
			List<Object> l = new ArrayList<Object>();
			for (City c : seed.cities) l.add(map("id", c.id, "name", c.name));
			return page(res, p, l);
		}
		case "/homeAd/list": return page(res, p, new ArrayList<Object>(seed.homeAds));
		case "/courseItem/list": return itemList(p, res);
		case "/courseItem/getDetail": {
			Item i = item(l(p, "id"));
			if (i == null) throw new Fail("没有找到该团购");
			return item(i, null);
		}
		case "/course/getCourse": {
			Course c = course(l(p, "id"));
			if (c == null) throw new Fail("没有找到该球场");
			return c;
		}
		case "/config/getConfig": {
			String c = seed.configs.get(s(p, "code"));
			if (c == null) throw new Fail("没有该配置");
			return map("code", s(p, "code"), "content", c);
		}
		case "/quote/save": {
			if (s(p, "course").isEmpty() || d(p, "price", -1) < 0) throw new Fail("请输入球场和价格");
			quotes.add(saved(p, u));
			return null;
		}
		case "/suggestion/save": {
			if (s(p, "suggestion").isEmpty()) throw new Fail("请输入意见内容");
			suggestions.add(saved(p, u));
			return null;
		}
		case "/userCashTicket/save": {
			Pool pool = null;
			for (Pool x : seed.cashTickets) if (x.no.equalsIgnoreCase(s(p, "no"))) pool = x;
			if (pool == null) throw new Fail("代金券号不存在");
			for (Cash c : cashes) if (c.no.equals(pool.no)) throw new Fail("该代金券已被领取");
			if (pool.expiryDays < 0) throw new Fail("该代金券已过期");
			Cash c = new Cash();
			c.id = ++seq;
			c.userId = u.id;
			c.no = pool.no;
			c.price = pool.price;
			c.status = 1;
			c.expiryDate = fmt(DATE, started + pool.expiryDays * DAY) + " 23:59:59";
			cashes.add(c);
			return c;
		}
		case "/userCashTicket/list": {
			List<Object> l = new ArrayList<Object>();
			// status 2 is sent when picking one to pay with: only the usable (unused) ones
			for (Cash c : cashes) if (c.userId == u.id && (l(p, "status") != 2 || c.status == 1)) l.add(0, c);
			return page(res, p, l);
		}
		case "/trade/save": return buy(p, u);
		case "/trade/getTradeDetail": return trade(myTrade(u, l(p, "id")));
		case "/trade/list": {
			List<Object> l = new ArrayList<Object>();
			for (Trade t : trades) if (t.userId == u.id) l.add(0, trade(t));
			return page(res, p, l);
		}
		case "/trade/accountList": {
			List<Object> l = new ArrayList<Object>();
			for (Account a : accounts) {
				if (a.userId == u.id) l.add(0, map("id", a.id, "tid", a.trade.tid, "tradeType", a.trade.tradeType, "status", a.trade.status,
						"amount", a.amount, "remindar", a.remindar, "date", a.date));
			}
			return page(res, p, l);
		}
		case "/trade/deposit": {
			double amount = r2(d(p, "amount", -1));
			if (amount <= 0) throw new Fail("请输入正确的金额");
			if (amount > u.balance) throw new Fail("余额不足");
			Trade t = newTrade(u, 3, null, 0, amount, 1, amount, 0, amount);
			return map("id", t.id);
		}
		case "/ticket/list": {
			List<Object> l = new ArrayList<Object>();
			for (Ticket t : tickets) if (t.userId == u.id && (l(p, "status") <= 0 || t.status == l(p, "status"))) l.add(0, ticket(t));
			return page(res, p, l);
		}
		case "/ticket/refund": {
			Ticket t = myTicket(u, l(p, "ticketId"));
			if (t.status != 1) throw new Fail("该券不能退款");
			Trade buy = myTrade(u, t.tradeId);
			double refund = r2((buy.amount - buy.cashTicket) / buy.num);
			t.status = 5;
			Trade r = newTrade(u, 2, item(t.itemId), t.type, refund, 1, refund, 0, -refund);
			r.ticketId = t.id;
			complete(r);
			return map("id", r.id, "refund", refund);
		}
		case "/ticket/penalty": {
			Ticket t = myTicket(u, l(p, "ticketId"));
			if (t.status != 7) throw new Fail("该券无需交罚款");
			int penalty = (int) Math.ceil(t.penalty);
			double bal = Math.min(u.balance, penalty);
			Trade r = newTrade(u, 4, item(t.itemId), t.type, penalty, 1, penalty, 0, bal);
			r.ticketId = t.id;
			if (r.onlinePay == 0) complete(r);
			String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
			// The sign here is only the hex String.hashCode of tn, nonce and time. WeChat Pay
			// expects a sign computed from the request's fields with the merchant key, so a real
			// WeChat client would reject this one. In these tests it reaches only the stub
			// factory's sendReq, which never looks at the request and answers with its paid flag.
			return map("id", r.id, "tn", r.tn, "sign", Integer.toHexString((r.tn + nonce + time).hashCode()), "nonceStr", nonce,
					"timeStamp", time, "ticketId", t.id, "tradeId", r.id);
		}
		case "/ticket/panaltySuccess": {
			Trade r = myTrade(u, l(p, "tradeId"));
			if (r.tradeType != 4 || r.ticketId == null || r.ticketId != l(p, "ticketId")) throw new Fail("没有该罚款");
			if (r.status != 2) throw new Fail("罚款尚未到帐");
			return map("id", r.id);
		}
		case "/consume/save": return book(p, u);
		case "/consume/list": {
			List<Object> l = new ArrayList<Object>();
			for (Consume c : consumes) if (c.userId == u.id) l.add(0, consume(c));
			return page(res, p, l);
		}
		case "/consume/getConsumeDetail": {
			Consume found = null;
			for (Consume c : consumes) {
				if (c.userId != u.id) continue;
				if (p.containsKey("id") ? c.id == l(p, "id") : c.tickets.contains(myTicket(u, l(p, "ticketId")))) found = c;
			}
			if (found == null) throw new Fail("没有找到该预订");
			return consume(found);
		}
		case "/consume/cancel": {
			Consume c = myConsume(u, l(p, "id"));
			if (c.status != 1 && c.status != 2) throw new Fail("该预订不能取消");
			setConsumeStatus(c.id, 4);
			return consume(c);
		}
		case "/consume/rate": {
			Consume c = myConsume(u, l(p, "consumeId"));
			int rate = (int) l(p, "rate");
			if (c.status != 3) throw new Fail("打球后才能评价");
			if (c.rate > 0) throw new Fail("已经评价过了");
			if (rate < 1 || rate > 5) throw new Fail("请选择评分");
			c.rate = rate;
			c.suggestion = s(p, "suggestion");
			return consume(c);
		}
		default: throw new Fail("未知请求: " + url);
		}
	}

	// ---- course items ----

	Object itemList(Map<String, String> p, Map<String, Object> res) {
		String type = s(p, "type"), key = s(p, "key");
		City city = null;
		for (City c : seed.cities) if (c.id == l(p, "cityId")) city = c;
		double[] from = null;
		if (d(p, "longitude", 999) != 999 && d(p, "latitude", 999) != 999) from = new double[] { d(p, "longitude", 0), d(p, "latitude", 0) };
		else if (city != null) from = new double[] { city.longitude, city.latitude };
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Item i : seed.courseItems) {
			Course c = course(i.courseId);
			if (!open(i) || (city != null && c.cityId != city.id)) continue;
			boolean ok;
			switch (type) {
			case "group": case "near": case "nearCourse": ok = i.type == 2; break;
			case "limit": ok = i.type == 1; break;
			case "seckill": ok = seckill(i.courseId) == i; break;
			case "notReserve": ok = i.reserve == 2; break;
			case "search": ok = !key.isEmpty() && (c.name.contains(key) || c.address.contains(key) || i.ad.contains(key)); break;
			default: throw new Fail("未知的列表类型: " + type);
			}
			if (ok) l.add(item(i, from));
		}
		if (type.startsWith("near")) l.sort(Comparator.comparingDouble(m -> (Double) m.get("km")));
		for (Map<String, Object> m : l) m.remove("km");
		return page(res, p, new ArrayList<Object>(l));
	}

	/** A course item as the app reads it; from: the point its distance is measured from, or null. */
	Map<String, Object> item(Item i, double[] from) {
		Course c = course(i.courseId);
		Map<String, Object> m = map("id", i.id, "type", i.type, "courseId", c.id, "courseName", c.name, "imgUrl1", i.imgUrl1, "imgUrl2", c.imgUrl2,
				"feature", c.feature, "holeCount", c.holeCount, "address", c.address, "ad", i.ad, "reserve", i.reserve, "consumeRemark", i.consumeRemark);
		int sold = i.sold;
		for (Ticket t : tickets) if (t.itemId == i.id) sold++;
		m.put("sold", sold);
		m.put("normalPrice", i.normalPrice);
		m.put("holidayPrice", i.holidayPrice);
		m.put("limitPrice", i.limitPrice);
		m.put("price", i.type == 1 ? i.limitPrice : i.normalPrice);
		m.put("endDate", endDate(i));
		if (i.type == 1) m.put("endDate2", endDate(i) + " " + i.teeTime + ":00");
		else {
			Item limit = null;
			for (Item x : seed.courseItems) if (x.courseId == i.courseId && x.type == 1 && open(x) && limit == null) limit = x;
			if (limit != null) {
				m.put("limitPrice", limit.limitPrice);
				m.put("limitId", limit.id);
			}
		}
		Item sec = seckill(i.courseId);
		if (sec != null) {
			m.put("secId", sec.id);
			m.put("secType", secType(sec));
			m.put("secPrice", sec.secPrice);
			m.put("secEndTime", fmt(DATE_TIME, started + sec.secHours * HOUR));
		}
		int n = 0, sum = 0;
		for (Consume x : consumes) {
			if (x.rate > 0 && item(x.itemId).courseId == i.courseId) {
				n++;
				sum += x.rate;
			}
		}
		m.put("rate", n > 0 ? (float) sum / n : i.rate);
		if (from != null) {
			double km = km(from[0], from[1], c.longitude, c.latitude);
			m.put("km", km);
			m.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
		}
		return m;
	}

	static double km(double lon1, double lat1, double lon2, double lat2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	String endDate(Item i) {
		return fmt(DATE, started + i.endDays * DAY);
	}

	/** Still on sale: a limited-time offer until its tee-off, a group buy until its last day. */
	boolean open(Item i) {
		String now = fmt(DATE_TIME, System.currentTimeMillis());
		return i.type == 1 ? (endDate(i) + " " + i.teeTime + ":00").compareTo(now) > 0 : endDate(i).compareTo(now.substring(0, 10)) >= 0;
	}

	/** The course's running seckill, if any: the item it is on. */
	Item seckill(long courseId) {
		for (Item i : seed.courseItems) {
			if (i.courseId == courseId && i.secHours > 0 && started + i.secHours * HOUR > System.currentTimeMillis() && open(i)) return i;
		}
		return null;
	}

	static int secType(Item sec) {
		return sec.type == 1 ? 1 : sec.secType == 3 ? 3 : 2;
	}

	// ---- buying, tickets, bookings ----

	Object buy(Map<String, String> p, User u) {
		Item i = item(l(p, "itemId"));
		if (i == null || !open(i)) throw new Fail("该团购已结束");
		int num = (int) l(p, "num"), type;
		Integer price;
		switch (s(p, "type")) {
		case "normal": type = 2; price = i.type == 2 ? i.normalPrice : null; break;
		case "holiday": type = 3; price = i.type == 2 ? i.holidayPrice : null; break;
		case "limit": type = 1; price = i.type == 1 ? i.limitPrice : null; break;
		default: throw new Fail("请选择券的类型");
		}
		if (price == null) throw new Fail("该团购没有这种券");
		if (num < 1) throw new Fail("数量至少为1");
		Item sec = seckill(i.courseId);
		if (sec != null && secType(sec) == type) price = sec.secPrice; // the seckill price replaces the matching offer's, as the detail page shows
		double amount = price * num, cashPay = 0;
		Cash cash = null;
		if (l(p, "cashTicketId") > 0) {
			for (Cash c : cashes) if (c.id == l(p, "cashTicketId") && c.userId == u.id && c.status == 1) cash = c;
			if (cash == null) throw new Fail("该代金券不能使用");
			cashPay = Math.min(cash.price, amount);
		}
		Trade t = newTrade(u, 1, i, type, price, num, amount, cashPay, Math.min(u.balance, amount - cashPay));
		t.cash = cash;
		if (t.onlinePay == 0) complete(t);
		return map("id", t.id, "tn", t.tn);
	}

	/** Records a trade; its balance part is taken now when nothing is left to pay online, else once pay(tn) reports it paid. */
	Trade newTrade(User u, int tradeType, Item i, int type, double price, int num, double amount, double cashPay, double balancePay) {
		Trade t = new Trade();
		t.id = ++seq;
		t.userId = u.id;
		t.tradeType = tradeType;
		t.itemId = i == null ? null : i.id;
		t.type = type;
		t.price = r2(price);
		t.num = num;
		t.amount = r2(amount);
		t.cashTicket = r2(cashPay);
		t.balancePay = r2(balancePay);
		t.onlinePay = tradeType == 2 ? 0 : r2(amount - cashPay - balancePay);
		t.date = fmt(DATE_TIME, System.currentTimeMillis());
		t.tid = fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + t.id;
		t.tn = t.onlinePay > 0 ? "TN" + t.tid : "";
		t.status = 1;
		t.remindar = u.balance;
		trades.add(t);
		if (t.onlinePay == 0) take(t, u);
		return t;
	}

	/** The balance part leaves the balance (a negative one comes in) and shows in the balance list. */
	void take(Trade t, User u) {
		u.balance = r2(u.balance - t.balancePay);
		t.remindar = u.balance;
		if (t.balancePay != 0) {
			Account a = new Account();
			a.id = ++seq;
			a.userId = u.id;
			a.trade = t;
			a.amount = Math.abs(t.balancePay);
			a.remindar = u.balance;
			a.date = t.date;
			accounts.add(a);
		}
	}

	/** Nothing is left to pay: purchases use their cash ticket and get their ticket codes, a paid penalty frees its ticket. */
	void complete(Trade t) {
		t.status = 2;
		if (t.cash != null) t.cash.status = 2;
		for (int k = 0; t.tradeType == 1 && k < t.num; k++) {
			Ticket n = new Ticket();
			n.id = ++seq;
			n.userId = t.userId;
			n.tradeId = t.id;
			n.itemId = t.itemId;
			n.type = t.type;
			n.status = 1;
			n.no = String.valueOf(1000000000L + (long) (random.nextDouble() * 8999999999L));
			t.tickets.add(n);
			tickets.add(n);
		}
		if (t.tradeType == 4) {
			for (Ticket x : tickets) {
				if (x.id == t.ticketId) {
					x.status = 1;
					x.penalty = 0;
				}
			}
		}
	}

	/** Unused tickets whose offer has ended expire; so do cash tickets past their date. */
	void expire() {
		String now = fmt(DATE_TIME, System.currentTimeMillis());
		for (Ticket t : tickets) if (t.status == 1 && endDate(item(t.itemId)).compareTo(now.substring(0, 10)) < 0) t.status = 6;
		for (Cash c : cashes) if (c.status == 1 && c.expiryDate.compareTo(now) < 0) c.status = 3;
	}

	Object book(Map<String, String> p, User u) {
		Item i = item(l(p, "itemId"));
		if (i == null) throw new Fail("没有找到该团购");
		int num = (int) l(p, "num");
		if (num < 1) throw new Fail("人数至少为1");
		String date = s(p, "date").isEmpty() && i.type == 1 ? endDate(i) : s(p, "date");
		if (date.isEmpty()) throw new Fail("请选择打球日期");
		if (s(p, "time").isEmpty()) throw new Fail("请选择打球时间");
		List<Ticket> free = new ArrayList<Ticket>();
		for (Ticket t : tickets) if (t.userId == u.id && t.itemId == i.id && t.status == 1 && free.size() < num) free.add(t);
		if (free.size() < num) throw new Fail("可用球券不足, 还有" + free.size() + "张");
		Consume c = new Consume();
		c.id = ++seq;
		c.userId = u.id;
		c.itemId = i.id;
		c.date = date;
		c.time = s(p, "time");
		c.names = s(p, "names");
		c.phone = s(p, "phone");
		c.remark = s(p, "remark");
		c.num = num;
		c.status = 1;
		c.crtDate = fmt(DATE_TIME, System.currentTimeMillis());
		c.tickets = free;
		for (Ticket t : free) t.status = 2;
		consumes.add(c);
		return map("id", c.id, "reserve", i.reserve);
	}

	// ---- what the app reads ----

	Map<String, Object> trade(Trade t) {
		Map<String, Object> m = map("id", t.id, "tid", t.tid, "tradeType", t.tradeType, "status", t.status, "type", t.type, "price", t.price,
				"num", t.num, "amount", t.amount, "cashTicket", t.cashTicket, "remindar", t.remindar, "date", t.date, "nos", nos(t.tickets));
		if (t.itemId != null) {
			Item i = item(t.itemId);
			m.putAll(map("itemId", i.id, "courseId", i.courseId, "courseName", course(i.courseId).name, "reserve", i.reserve, "endDate", endDate(i)));
		}
		return m;
	}

	Map<String, Object> ticket(Ticket t) {
		Item i = item(t.itemId);
		return map("id", t.id, "no", t.no, "status", t.status, "type", t.type, "reserve", i.reserve, "tradeId", t.tradeId, "itemId", i.id,
				"courseId", i.courseId, "courseName", course(i.courseId).name, "imgUrl1", i.imgUrl1, "endDate", endDate(i),
				"penalty", r2(t.penalty), "penalty2", (int) Math.ceil(t.penalty));
	}

	Map<String, Object> consume(Consume c) {
		Item i = item(c.itemId);
		Course k = course(i.courseId);
		return map("id", c.id, "itemId", i.id, "courseId", k.id, "courseName", k.name, "coursePhone", k.phone, "date", c.date, "date2", c.date,
				"time", c.time, "num", c.num, "names", c.names, "phone", c.phone, "consumeRemark", c.remark, "crtDate", c.crtDate,
				"status", c.status, "rate", c.rate, "suggestion", c.suggestion, "nos", nos(c.tickets));
	}

	static Map<String, Object> user(User u) {
		return map("id", u.id, "phone", u.phone, "pwd", u.pwd);
	}

	static String nos(List<Ticket> l) {
		StringBuilder b = new StringBuilder();
		for (Ticket t : l) b.append(b.length() > 0 ? "," : "").append(t.no);
		return b.toString();
	}

	// ---- helpers ----

	Item item(long id) {
		for (Item i : seed.courseItems) if (i.id == id) return i;
		return null;
	}

	Course course(long id) {
		for (Course c : seed.courses) if (c.id == id) return c;
		return null;
	}

	boolean imeiTaken(String imei) {
		for (User x : users) if (!imei.isEmpty() && imei.equals(x.imei)) return true;
		return false;
	}

	/** The validation code given must be the one texted to the phone; it is used up. */
	void useCode(Map<String, String> p) {
		if (!s(p, "validateCode").equals(codes.get(s(p, "phone")))) throw new Fail("验证码不正确, 请重新输入");
		codes.remove(s(p, "phone"));
	}

	User byPhone(String phone) {
		for (User x : users) if (x.phone.equals(phone)) return x;
		return null;
	}

	Trade myTrade(User u, long id) {
		for (Trade t : trades) if (t.id == id && t.userId == u.id) return t;
		throw new Fail("没有找到该订单");
	}

	Ticket myTicket(User u, long id) {
		for (Ticket t : tickets) if (t.id == id && t.userId == u.id) return t;
		throw new Fail("没有找到该球券");
	}

	Consume myConsume(User u, long id) {
		for (Consume c : consumes) if (c.id == id && c.userId == u.id) return c;
		throw new Fail("没有找到该预订");
	}

	Map<String, String> saved(Map<String, String> p, User u) {
		Map<String, String> m = new LinkedHashMap<String, String>(p);
		m.put("userId", u == null ? "" : String.valueOf(u.id));
		m.put("crtDate", fmt(DATE_TIME, System.currentTimeMillis()));
		return m;
	}

	/** Page from 1, 10 rows unless pageSize; rowCount is the total. */
	static Object page(Map<String, Object> res, Map<String, String> p, List<Object> all) {
		int size = (int) Math.max(1, d(p, "pageSize", 10)), page = (int) Math.max(1, d(p, "page", 1));
		int from = Math.min(all.size(), (page - 1) * size);
		res.put("items", new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
		res.put("rowCount", all.size());
		return null;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String s(Map<String, String> p, String k) {
		return p.containsKey(k) ? p.get(k).trim() : "";
	}

	static double d(Map<String, String> p, String k, double def) {
		try {
			return Double.parseDouble(s(p, k));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static long l(Map<String, String> p, String k) {
		return (long) d(p, k, 0);
	}

	static double r2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String fmt(String pattern, long time) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}
