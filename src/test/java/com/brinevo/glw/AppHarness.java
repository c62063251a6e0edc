package com.brinevo.glw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevo.abase.Cons;
import com.brinevo.abase.core.NetUtil;
import com.brinevo.abase.util.Md5Util;
import com.brinevo.abase.util.UserUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Shared steps of the tests: a fresh shop server stand-in on the proxy port for each test, the
 * looper driven until the app's requests are answered, and screens opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(Integer.getInteger("server.port", 18080));
		Cons.jsession = "";
		// each test has a new Application: drop the queues and image loader made for an earlier one
		NetUtil.queue = NetUtil.uploadQueue = null;
		Field loader = NetUtil.class.getDeclaredField("mImageLoader");
		loader.setAccessible(true);
		loader.set(null, null);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (answers arrive from Volley's threads). */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Lets outstanding requests and image deliveries (posted 100 ms late) finish. */
	public static void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			sleep(10);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
		if (extras != null)
			i.putExtras(extras);
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** Opens the screen that the activity started last, with the intent it was given. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen started", i != null);
		assertTrue("started " + i.getComponent(), i.getComponent().getClassName().equals(expected.getName()));
		return Robolectric.buildActivity(expected, i).setup().get();
	}

	/** All text the views show, in order. */
	public static String text(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return "";
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(text(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	public static String text(Activity a) {
		return text(a.getWindow().getDecorView());
	}

	/** Taps the nearest clickable view holding the text. */
	public static void tap(Activity a, String s) {
		View v = find(a.getWindow().getDecorView(), s);
		assertTrue("no " + s, v != null);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	public static View find(View v, String s) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(s))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), s);
			if (f != null)
				return f;
		}
		return null;
	}

	/** Registers a user at the server and logs the app's session in, as LoginActivity leaves it. */
	@SuppressWarnings("unchecked")
	public void signIn(String phone) throws Exception {
		String pwd = Md5Util.md5("123456");
		post("/user/reg", "phone=" + phone + "&pwd=" + pwd);
		Map<String, Object> u = (Map<String, Object>) post("/user/login", "phone=" + phone + "&pwd=" + pwd).get("obj");
		UserUtil.login(RuntimeEnvironment.getApplication(), ((Double) u.get("id")).longValue(), phone, pwd);
	}

	/** A field of the server's state, or of a record in it, as only a test reads it. */
	@SuppressWarnings("unchecked")
	public static <T> T state(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/** A record as the app gets it: the server's JSON read by Gson into the model class. */
	public static <T> T as(Object json, Class<T> cls) {
		Gson g = new Gson();
		return g.fromJson(g.toJson(json), cls);
	}

	/** A form post in the app's session, straight to the server. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Cons.SERVER + url).openConnection();
		c.setDoOutput(true);
		if (!Cons.jsession.isEmpty())
			c.setRequestProperty("Cookie", "JSESSIONID=" + Cons.jsession);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		String cookie = c.getHeaderField("Set-Cookie");
		if (cookie != null)
			Cons.jsession = cookie.substring(11).split(";")[0];
		return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class);
	}
}
