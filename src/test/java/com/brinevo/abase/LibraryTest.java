/*
 * Exercises the shared library under Robolectric: dialog and picker screens opened with extras and
 * tapped for their results, the clearing edit field, network calls through NetUtil, the update
 * download service, and the date, settings, file, timing and activity-tracking helpers. From
 * AppHarness it takes the shop server started before each test, waitFor to drive the main looper
 * until Volley answers arrive, and follow and text to open started screens and read their views.
 * Tests that point Cons.SERVER at a local HttpServer rely on restore running after each test to
 * put back the server address and proxy bypass list and to stop that server.
 */
package com.brinevo.abase;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevo.abase.common.AlertWindow;
import com.brinevo.abase.common.ChoiceWindow;
import com.brinevo.abase.common.ConfirmWindow;
import com.brinevo.abase.common.HintWindow;
import com.brinevo.abase.common.MessageWindow;
import com.brinevo.abase.common.YfEditText;
import com.brinevo.abase.common.wheel.WheelView;
import com.brinevo.abase.common.wheel.WheelWindow;
import com.brinevo.abase.core.ActivityManager;
import com.brinevo.abase.core.BaseResponse;
import com.brinevo.abase.core.INetResponse;
import com.brinevo.abase.core.NetUtil;
import com.brinevo.abase.core.Request;
import com.brinevo.abase.core.UpdateService;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.DateUtil;
import com.brinevo.abase.util.FileUtil;
import com.brinevo.abase.util.Performance;
import com.brinevo.abase.util.SettingUtil;
import com.brinevo.glw.AppHarness;
import com.brinevo.glw.R;
import com.brinevo.glw.group.WheelTime;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LibraryTest extends AppHarness {
	/** A screen that calls the library and keeps the answers it is handed. */
	public static class Caller extends Activity implements INetResponse {
		/**
		 * Answers are only ever appended; call locates a new answer by its index, which depends on
		 * that.
		 */
		final List<BaseResponse> got = new ArrayList<BaseResponse>();

		/**
		 * The type argument is ignored, so answers to different request types share one list.
		 */
		public void handleResponse(int type, BaseResponse res) {
			got.add(res);
		}
	}

	/**
	 * Snapshots of the process-wide server address and proxy bypass list, taken when the test
	 * instance is built so restore can undo what serve and the upload test change.
	 */
	private final String server0 = Cons.SERVER, noProxy0 = System.getProperty("http.nonProxyHosts");
	/**
	 * Null until serve runs; restore stops it only when a test started one.
	 */
	private HttpServer local;
	/**
	 * Written by the server's handler for the last request: slot 0 holds its Content-Type header,
	 * slot 1 its body decoded as UTF-8.
	 */
	private final String[] seen = new String[2];

	/**
	 * Runs after every test, failed ones included, so a changed SERVER or proxy list does not
	 * carry into the next test.
	 */
	@After
	public void restore() {
		Cons.SERVER = server0;
		System.setProperty("http.nonProxyHosts", noProxy0);
		// stop(0) closes the server at once instead of waiting for open exchanges.
		if (local != null)
			local.stop(0);
	}

	/** A server on 127.0.0.1 past the proxy: keeps the last request's content type and body, answers `answer`. */
	private String serve(String answer) throws Exception {
		// Port 0 lets the system pick a free port, read back from getAddress when the URL is
		// built; backlog 0 takes the default.
		local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		local.createContext("/", ex -> {
			seen[0] = ex.getRequestHeaders().getFirst("Content-Type");
			seen[1] = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The length sent must be the byte count, not the string length: the four Chinese
			// characters of the upload answer take 12 UTF-8 bytes.
			byte[] b = answer.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		local.start();
		System.setProperty("http.nonProxyHosts", "127.0.0.1");
		return "http://127.0.0.1:" + local.getAddress().getPort();
	}

	/**
	 * Extras come as key, value pairs, so an odd count throws at extras[k + 1]; setup() drives the
	 * screen through create, start and resume before it is returned.
	 */
	private static <T extends Activity> T start(Class<T> cls, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * Clicks the view with that id, asserts the click finished the screen and returns the result
	 * code the screen set.
	 */
	private static int tap(Activity a, int id) {
		a.findViewById(id).performClick();
		assertTrue(a.isFinishing());
		return shadowOf(a).getResultCode();
	}

	/**
	 * Reads the result extra as text, so a numeric extra compares as a string; it throws when the
	 * screen set no result intent.
	 */
	private static String result(Activity a) {
		return String.valueOf(shadowOf(a).getResultIntent().getExtras().get("result"));
	}

	/**
	 * The answer count is taken before sending, so this returns the first answer that arrives
	 * after the call, even when earlier answers are still in the list.
	 */
	private static BaseResponse call(Caller c, Request r, boolean upload) {
		int n = c.got.size();
		// With BaseResponse as the raw type, Gson reads obj as a generic map, which is why
		// requests casts it to Map.
		r.setResponseType(BaseResponse.class);
		if (upload)
			NetUtil.upload(c, r);
		else
			NetUtil.run(c, r);
		// Answers are delivered on the main looper, so waitFor keeps idling it until the list
		// grows.
		waitFor(() -> c.got.size() > n);
		return c.got.get(n);
	}

	@Test // alert, confirm, message and hint windows show their extras and hand back results
	public void dialogWindows() {
		// An empty title still shows the default heading, which is why the text check expects 提醒
		// before the message.
		AlertWindow alert = start(AlertWindow.class, "title", "", "msg", "余额不足");
		assertTrue(text(alert).contains("提醒\n余额不足\n"));
		assertEquals(RESULT_OK, tap(alert, R.id.bOk));
		// With an empty msg the screen falls back to its default question, while the ok extra
		// relabels the confirming button.
		ConfirmWindow confirm = start(ConfirmWindow.class, "msg", "", "ok", "支付");
		assertTrue(text(confirm).contains("确定吗?\n取消\n支付\n"));
		assertEquals(RESULT_CANCELED, tap(confirm, R.id.bCancel));
		// Without the ok extra the confirming button still finishes with RESULT_OK.
		assertEquals(RESULT_OK, tap(start(ConfirmWindow.class, "msg", "退出?"), R.id.bOk));
		MessageWindow message = start(MessageWindow.class, "title", "退款", "msg", "确定退款?");
		assertTrue(text(message).contains("退款\n确定退款?\n"));
		assertEquals(RESULT_OK, tap(message, R.id.bOk));
		// A message screen opened with no extras can still be cancelled.
		assertEquals(RESULT_CANCELED, tap(start(MessageWindow.class), R.id.bCancel));

		Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
		// AUtil.hint starts a HintWindow from the caller; follow opens it with that same intent so
		// its views can be checked.
		AUtil.hint(caller, "已保存");
		HintWindow ok = follow(caller, HintWindow.class);
		// An empty message is replaced by the fallback text checked below.
		AUtil.hintWrong(caller, "");
		HintWindow wrong = follow(caller, HintWindow.class);
		assertTrue(text(ok).contains("已保存"));
		assertTrue(text(wrong).contains("未知问题"));
		assertEquals(R.drawable.hint_success, icon(ok));
		assertEquals(R.drawable.hint_wrong, icon(wrong));
		// Only the wrong hint is timed: at 1400 ms it is still open, and 100 ms later it has
		// closed itself with RESULT_OK, so its delay lies between 1400 and 1500 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertFalse(wrong.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(wrong.isFinishing());
		assertEquals(RESULT_OK, shadowOf(wrong).getResultCode());
	}

	/**
	 * Gives the resource id the image was created from, which tells the success icon from the
	 * wrong one.
	 */
	private static int icon(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.iImage)).getDrawable()).getCreatedFromResId();
	}

	@Test // choice list and date/time wheels return what was picked
	public void pickerWindows() {
		// The trailing comma leaves two choices, so row 2 shows and row 3 is hidden.
		ChoiceWindow choice = start(ChoiceWindow.class, "choices", "男,女,");
		assertEquals(View.VISIBLE, choice.findViewById(R.id.lChoice2).getVisibility());
		assertEquals(View.GONE, choice.findViewById(R.id.lChoice3).getVisibility());
		assertTrue(text(choice).contains("男\n女\n"));
		// The result is the 1-based row number, so tapping the second row answers 2.
		assertEquals(RESULT_OK, tap(choice, R.id.lChoice2));
		assertEquals("2", result(choice));
		// A single choice with no comma; cancelling sets no result intent at all, not an empty
		// one.
		ChoiceWindow none = start(ChoiceWindow.class, "choices", "男");
		assertEquals(RESULT_CANCELED, tap(none, R.id.lCancel));
		assertNull(shadowOf(none).getResultIntent());

		// With no extras the date wheel starts at today and returns it in DATE_FORMAT.
		WheelWindow today = start(WheelWindow.class);
		assertEquals(RESULT_OK, tap(today, R.id.tOk));
		assertEquals(DateUtil.parse(new Date(), DateUtil.DATE_FORMAT), result(today));
		// Wheel items are offsets: year item 1 is next year, month item 2 is March and day item 4
		// is the 5th, giving a zero-padded date.
		WheelWindow date = start(WheelWindow.class);
		((WheelView) date.findViewById(R.id.year)).setCurrentItem(1);
		((WheelView) date.findViewById(R.id.month)).setCurrentItem(2);
		((WheelView) date.findViewById(R.id.day)).setCurrentItem(4);
		assertEquals(RESULT_OK, tap(date, R.id.tOk));
		assertEquals((DateUtil.getYear(new Date()) + 1) + "-03-05", result(date));

		// Item 3 gives 09:30, the same text the time adapter gives item 3 in RulesTest's wheel
		// check.
		WheelTime time = start(WheelTime.class);
		((WheelView) time.findViewById(R.id.wTime)).setCurrentItem(3);
		assertEquals(RESULT_OK, tap(time, R.id.tOk));
		assertEquals("09:30", result(time));
		// Cancelling the time wheel finishes with RESULT_CANCELED.
		assertEquals(RESULT_CANCELED, tap(start(WheelTime.class), R.id.tCancel));
	}

	@Test // the clear icon shows while the field is focused and has text; a tap on it empties the field
	public void clearIcon() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout form = new LinearLayout(a);
		form.setOrientation(LinearLayout.VERTICAL);
		// A second field is needed so that focus can be moved away from phone.
		YfEditText phone = new YfEditText(a), pwd = new YfEditText(a);
		form.addView(phone);
		form.addView(pwd);
		a.setContentView(form);
		// Lets work posted to the main looper run before focus is moved.
		shadowOf(getMainLooper()).idle();
		// With focus on pwd, text put into phone must not bring up the icon.
		pwd.requestFocus();
		phone.setText("13800000000");
		assertNull(phone.getCompoundDrawables()[2]);
		phone.setText("");
		// Focused but empty still shows no icon, so the icon needs both focus and text.
		phone.requestFocus();
		assertNull(phone.getCompoundDrawables()[2]);
		phone.setText("13800000000");
		assertNotNull(phone.getCompoundDrawables()[2]);
		// A point 5 pixels inside the right edge at half height lands on the right-hand compound
		// drawable, where the icon sits.
		int x = phone.getWidth() - 5, y = phone.getHeight() / 2;
		// First pass, with focus elsewhere: no icon, and the tap leaves the text. Second pass,
		// with focus on phone: the tap clears it.
		for (boolean shown : new boolean[] { false, true }) {
			(shown ? phone : pwd).requestFocus();
			assertEquals(shown, phone.getCompoundDrawables()[2] != null);
			long t = SystemClock.uptimeMillis();
			phone.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			phone.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
			assertEquals(shown ? "" : "13800000000", phone.getText().toString());
		}
		// Once emptied, the field drops its icon even though it still has focus.
		assertNull(phone.getCompoundDrawables()[2]);
	}

	@Test // NetUtil.run keeps the session, loadImage fills the view, upload posts multipart
	@SuppressWarnings("unchecked")
	public void requests() throws Exception {
		Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
		// The first call goes out with no session; the server's Set-Cookie fills Cons.jsession,
		// and the token returned is that same session id.
		Object token = ((Map<String, Object>) call(caller, new Request(1, "/user/getToken"), false).getObj()).get("token");
		assertEquals(Cons.jsession, token);
		// A second call returns the same token, showing that the stored cookie was sent back and
		// no new session was opened.
		assertEquals(token, ((Map<String, Object>) call(caller, new Request(1, "/user/getToken"), false).getObj()).get("token"));

		ImageView iv = new ImageView(caller);
		// The image comes from the shop server's host and its delivery is posted late, so each
		// check advances the looper 10 ms instead of only idling it.
		NetUtil.loadImage(caller, iv, "http://shop.example/upload/course1.png");
		waitFor(() -> {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
			return iv.getDrawable() != null;
		});
		assertTrue(((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() > 0);

		// Uploads go to the local server. SERVER gains the /main path that the app's URLs expect,
		// and restore resets it afterwards.
		Cons.SERVER = serve("{\"success\":true,\"msg\":\"上传成功\"}") + "/main";
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), "JPEG-BYTES".getBytes(StandardCharsets.UTF_8));
		Request up = new Request(3, "/user/upload");
		// A numeric parameter goes out as its decimal text in a part of its own.
		up.addParam("userId", 7);
		up.addFile("photo", photo);
		assertEquals("上传成功", call(caller, up, true).getMsg());
		assertTrue(seen[0].startsWith("multipart/form-data; boundary="));
		// Each part gives its name header, a blank line, then the value ended by CRLF, so 7
		// directly follows the userId header and two CRLFs.
		assertTrue(seen[1].contains("name=\"userId\"\r\n\r\n7\r\n"));
		assertTrue(seen[1].contains("name=\"photo\"; filename=\"" + photo.getName() + "\""));
		// The file part carries the temp file's bytes unchanged.
		assertTrue(seen[1].contains("\r\n\r\nJPEG-BYTES\r\n"));
	}

	@Test // UpdateService downloads the file at `url` and records Version, VersionName, VersionFile
	public void updateService() throws Exception {
		// The service takes the download url, an int version and a text sVersion as extras; the
		// url points at the local server.
		Intent i = new Intent().putExtra("url", serve("APK-BYTES") + "/app/glw.apk").putExtra("version", 3).putExtra("sVersion", "1.3");
		// The download completes asynchronously, so the test polls for the setting the service
		// records.
		Robolectric.buildService(UpdateService.class, i).create().startCommand(0, 1);
		Context ctx = RuntimeEnvironment.getApplication();
		// VersionFile reads as empty until the download is recorded, because SettingUtil returns
		// empty text for a key never set.
		waitFor(() -> !SettingUtil.getValue(ctx, "VersionFile").isEmpty());
		String path = SettingUtil.getValue(ctx, "VersionFile");
		// The file is named after the URL's last segment, glw.apk, and lands in a directory named
		// for the app package.
		assertTrue(path.endsWith("/com.brinevo.glw/glw.apk"));
		assertEquals("APK-BYTES", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
		assertEquals(3, SettingUtil.getIntValue(ctx, "Version"));
		assertEquals("1.3", SettingUtil.getValue(ctx, "VersionName"));
	}

	@Test // DateUtil (and its main), SettingUtil, FileUtil, Performance, ActivityManager
	public void helpers() throws Exception {
		// Without a format, parse reads and writes the full date and time, to the second.
		Date d = DateUtil.parse("2024-05-01 07:30:15");
		assertEquals("2024-05-01 07:30:15", DateUtil.parse(d));
		assertEquals("2024-05-01", DateUtil.parse(DateUtil.parse("2024-05-01"), DateUtil.DATE_FORMAT));
		// Empty text parses to null, and a null date formats to empty text.
		assertNull(DateUtil.parse(""));
		assertEquals("", DateUtil.parse((Date) null));
		assertEquals("2024-06-01 07:30:15", DateUtil.parse(DateUtil.addMonth(d, 1)));
		assertEquals("2025-05-01 07:30:15", DateUtil.parse(DateUtil.addYear(d, 1)));
		// Adding 2 days, 3 hours and 4 minutes to 07:30:15 gives 10:34:15 two days later.
		Date later = DateUtil.addMinute(DateUtil.addHour(DateUtil.addDate(d, 2), 3), 4);
		assertEquals("2024-05-03 10:34:15", DateUtil.parse(later));
		// Each diff counts whole units of the later date minus the earlier: 2 days, 2*24+3 = 51
		// hours, 51*60+4 = 3064 minutes, 3064*60 = 183840 seconds.
		assertEquals(2, DateUtil.diffDay(later, d));
		assertEquals(51, DateUtil.diffHour(later, d));
		assertEquals(51 * 60 + 4, DateUtil.diffMinute(later, d));
		assertEquals((51 * 60 + 4) * 60, DateUtil.diffSec(later, d));
		// Two times 15.5 hours apart still count as the same calendar day.
		assertTrue(DateUtil.sameDay(d, DateUtil.parse("2024-05-01 23:00:00")));
		// The parts are packed into one number for a single check; the month is 1-based, so May
		// contributes 500.
		assertEquals(2024 * 10000 + 501, DateUtil.getYear(d) * 10000 + DateUtil.getMonth(d) * 100 + DateUtil.getDay(d));
		// 7 h 30 min 15 s packs to 73015.
		assertEquals(73015, DateUtil.getHour(d) * 10000 + DateUtil.getMin(d) * 100 + DateUtil.getSec(d));
		assertEquals("周三", DateUtil.getWeek("2024-05-01"));
		String today = DateUtil.parse(new Date(), DateUtil.DATE_FORMAT);
		// A time on today's date shows on a 12-hour clock with an afternoon prefix and no leading
		// zero on the hour, so 15:07 becomes 3:07.
		assertEquals("下午 3:07", DateUtil.getDisplayDate(today + " 15:07:00"));
		// Yesterday and the day before get words instead of a date, while older times show only
		// their date part.
		assertEquals("昨天", DateUtil.getDisplayDate(DateUtil.parse(DateUtil.addDate(new Date(), -1))));
		assertEquals("前天", DateUtil.getDisplayDate(DateUtil.parse(DateUtil.addDate(new Date(), -2))));
		assertEquals("2024-05-01", DateUtil.getDisplayDate("2024-05-01 07:30:15"));
		// Null gives empty text. Text that is not a date comes back unchanged from getDisplayDate,
		// while getWeek gives empty text for it.
		assertEquals("", DateUtil.getDisplayDate(null));
		assertEquals("05/01", DateUtil.getDisplayDate("05/01"));
		assertEquals("", DateUtil.getWeek("05/01"));

		// DateUtil.main and Performance print to System.out, so it is swapped for a UTF-8 buffer
		// and put back in finally even when an assertion fails.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Date now = new Date();
			DateUtil.main(null);
			Performance p = new Performance("load");
			// The startsWith check below requires this call to print nothing, because the pass
			// line must follow main's output directly.
			p.showExceed(0);
			assertEquals(0, p.second());
			// pass prints the name given at construction, then the step name and the elapsed
			// minutes and seconds.
			p.pass("list");
			// The split check below requires this call to print the passtime line once.
			p.showExceed(-1);
			String printed = out.toString("UTF-8");
			assertTrue(printed.startsWith("y:" + DateUtil.getYear(now) + "\nm:" + DateUtil.getMonth(now) + "\nd:" + DateUtil.getDay(now) + "\nload list 操作时间:0 分 0 秒 "));
			// split drops trailing empty strings, so a length of 2 means the marker occurs once
			// with text after it.
			assertEquals(2, printed.split("load  passtime:0 分 0 秒 ").length);
		} finally {
			System.setOut(stdout);
		}

		Context ctx = RuntimeEnvironment.getApplication();
		SettingUtil.setLongValue(ctx, "cityId", 5L);
		SettingUtil.setIntValue(ctx, "page", 2);
		SettingUtil.setValue(ctx, "name", "上海");
		SettingUtil.setLongitude(ctx, "121.47");
		SettingUtil.setLatitude(ctx, "31.23");
		assertEquals(5L, (long) SettingUtil.getLongValue(ctx, "cityId"));
		assertEquals(2, SettingUtil.getIntValue(ctx, "page"));
		assertEquals("上海|121.47|31.23", SettingUtil.getValue(ctx, "name") + "|" + SettingUtil.getLongitude(ctx) + "|" + SettingUtil.getLatitude(ctx));
		// Storing null clears the long, which then reads back as null; a negative int is stored as
		// it is.
		SettingUtil.setLongValue(ctx, "cityId", null);
		SettingUtil.setIntValue(ctx, "page", -1);
		assertNull(SettingUtil.getLongValue(ctx, "cityId"));
		assertEquals(-1, SettingUtil.getIntValue(ctx, "page"));
		// A key never set and the empty key both read as empty text, not null.
		assertEquals("", SettingUtil.getValue(ctx, "none") + SettingUtil.getValue(ctx, ""));

		assertEquals("glw.apk", FileUtil.getFileName("http://shop.example/app/glw.apk"));
		// Backslash separators are split on too, and null gives empty text.
		assertEquals("a.txt", FileUtil.getFileName("C:\\tmp\\a.txt"));
		assertEquals("", FileUtil.getFileName(null));
		File dir = Files.createTempDirectory("del").toFile();
		new File(dir, "sub").mkdir();
		Files.write(new File(dir, "sub/a.txt").toPath(), new byte[1]);
		Files.write(new File(dir, "b.txt").toPath(), new byte[1]);
		// Removes the nested sub directory and its file before the directory itself.
		FileUtil.DeleteRecursive(dir);
		// A null directory is accepted without throwing.
		FileUtil.DeleteRecursive(null);
		assertFalse(dir.exists());

		// Cleared first so that the log check sees only what add writes.
		ShadowLog.clear();
		// Only a weak reference holds the new screen, so after add the test can tell whether
		// ActivityManager keeps it alive.
		WeakReference<Caller> added = new WeakReference<Caller>(new Caller());
		ActivityManager.add(added.get());
		// add logs the screen's class name under the tag checked here.
		assertTrue(ShadowLog.getLogsForTag("kyle").stream().anyMatch(l -> l.msg.equals(Caller.class.getName())));
		// Requests collection up to 50 times, stopping once the screen is gone; its collection
		// shows that ActivityManager keeps no strong reference to it.
		for (int i = 0; i < 50 && added.get() != null; i++)
			System.gc();
		assertNull(added.get());
	}
}
