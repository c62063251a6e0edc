/*
 * Drives the home, deal list, deal detail and course screens under Robolectric against the test
 * server, asserting on rendered text, view visibility and the intents each tap starts. home()
 * launches MainActivity, takes the FirstActivity shown in its home tab and returns it once both
 * seeded prices appear; it keeps the controller in launcher so a test can destroy it later. The
 * static helpers read titles, data-row counts and star icons, or pop the next started intent and
 * check that it points at a deal detail or a submit screen with the expected extras. Ad rotation
 * and countdowns are stepped with idle rather than real time.
 */
package com.brinevo.glw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinevo.abase.Cons;
import com.brinevo.abase.common.AdGroup;
import com.brinevo.abase.common.ConfirmWindow;
import com.brinevo.glw.base.CourseItem;
import com.brinevo.glw.group.ClubActivity;
import com.brinevo.glw.group.CourseMapActivity;
import com.brinevo.glw.group.GroupActivity;
import com.brinevo.glw.group.GroupDetailActivity;
import com.brinevo.glw.group.LimitActivity;
import com.brinevo.glw.group.SubmitActivity;
import com.brinevo.glw.home.CityActivity;
import com.brinevo.glw.home.FirstActivity;
import com.brinevo.glw.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppHarness {
	/**
	 * Set by home(); launcher stays reachable so a test can destroy it and then check what keeps
	 * running.
	 */
	MainActivity main;
	ActivityController<MainActivity> launcher;

	FirstActivity home() {
		launcher = Robolectric.buildActivity(MainActivity.class).setup();
		main = launcher.get();
		// The launcher hosts its tabs through a LocalActivityManager, so the home tab's
		// FirstActivity is read from there rather than built separately.
		FirstActivity first = (FirstActivity) main.getLocalActivityManager().getCurrentActivity();
		// Both prices must be on screen before returning, so callers start from a loaded page.
		waitFor(() -> text(first).contains("￥680") && text(first).contains("￥450"));
		return first;
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title)).getText().toString();
	}

	static void idle(long ms) {
		// Advances the main looper's clock by ms and runs the tasks due in that window, which is
		// how timers such as the ad rotation are stepped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static int rows(Activity a) {
		ListView l = a.findViewById(R.id.list);
		// Counts data rows only: with 2 items, one header and one footer, getCount is 4 and this
		// returns 2.
		return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** Asserts the next screen is the deal page of this item and type. */
	static Intent deal(Activity a, long id, int type) {
		// Consumes the intent, so a second call sees the next one; extras missing from it read as
		// 0, so the check fails with "0/0" rather than an exception.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupDetailActivity.class.getName(), i.getComponent().getClassName());
		// Joining id and type as one "id/type" string shows both in a single failure message.
		assertEquals(id + "/" + type, i.getLongExtra("itemId", 0) + "/" + i.getIntExtra("type", 0));
		return i;
	}

	static <T extends Activity> T listed(Activity from, Class<T> cls, int n) {
		// Follows the next started activity of class cls, then waits until its list holds n data
		// rows.
		T a = follow(from, cls);
		waitFor(() -> rows(a) == n);
		return a;
	}

	@Test
	public void homeShowsDealsAdsAndSearch() {
		FirstActivity first = home();
		AdGroup ads = first.findViewById(R.id.adGroup);
		// The ad strip holds three ads once loaded, and the session string must be set by then.
		waitFor(() -> ads.getChildCount() == 3);
		assertFalse(Cons.jsession.isEmpty());
		assertTrue(text(first).contains("云溪高尔夫球会\n山地球场 18洞"));
		// Each 5000 ms step advances the ad strip by one: index 1 here, 2 after the next step, and
		// back to 0 after the third, wrapping at three ads.
		idle(5000);
		assertEquals(1, ads.getCurrent());
		// The ad at index 1 opens deal 102 as type 1, while the ad at index 2 opens nothing, as
		// the null check after the next step shows.
		ads.performClick();
		deal(first, 102, 1);
		idle(5000);
		ads.performClick();
		assertNull(shadowOf(first).getNextStartedActivity());
		idle(5000);
		assertEquals(0, ads.getCurrent());
		ViewPager p = first.findViewById(R.id.pLimit);
		// The first page of the limit pager carries a second tile, which opens deal 104 as type 1.
		p.getChildAt(0).findViewById(R.id.lLimit2).performClick();
		deal(first, 104, 1);
		// Tapping the ￥560 price opens deal 103 with type 2.
		tap(first, "￥560");
		deal(first, 103, 2);
		// The near tile opens the course list with its back button visible, unlike the tab version
		// checked in dealListsPageAndOpen.
		first.findViewById(R.id.lNear).performClick();
		GroupActivity near = listed(first, GroupActivity.class, 2);
		assertEquals("附近球场", title(near));
		assertEquals(View.VISIBLE, near.findViewById(R.id.back).getVisibility());
		EditText key = first.findViewById(R.id.ePhone);
		// Searching with an empty key starts nothing; with text, a list titled 搜索 opens holding
		// the matching course.
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(shadowOf(first).getNextStartedActivity());
		key.setText("江湾");
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		GroupActivity found = listed(first, GroupActivity.class, 2);
		assertTrue(title(found).equals("搜索") && text(found).contains("珠江湾高尔夫俱乐部"));
		// After the launcher is destroyed, ten seconds of idling leave the ad index where it was,
		// so the rotation stops with the page.
		int shown = ads.getCurrent();
		launcher.destroy();
		idle(10000);
		assertEquals(shown, ads.getCurrent());
	}

	@Test
	public void cityReloadsHome() {
		FirstActivity first = home();
		// The city picker is started for a result with request code 1, and its intent is then
		// built into a real CityActivity.
		first.findViewById(R.id.tCity).performClick();
		IntentForResult r = shadowOf(first).getNextStartedActivityForResult();
		assertEquals(1, r.requestCode);
		CityActivity city = Robolectric.buildActivity(CityActivity.class, r.intent).setup().get();
		waitFor(() -> rows(city) == 3);
		// Picking a city finishes the picker; its result code and intent are handed back to the
		// home page with receiveResult.
		tap(city, "深圳");
		assertTrue(city.isFinishing());
		shadowOf(first).receiveResult(r.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		// The home page reloads for the new city: the new prices appear, the old course name goes
		// and the city label shows the choice.
		waitFor(() -> text(first).contains("￥750") && text(first).contains("￥520"));
		assertFalse(text(first).contains("云溪"));
		assertEquals("深圳", ((TextView) first.findViewById(R.id.tCity)).getText().toString());
	}

	@Test
	public void dealListsPageAndOpen() throws Exception {
		FirstActivity first = home();
		((RadioButton) main.findViewById(R.id.rNear)).setChecked(true);
		// Checking rNear swaps the tab content, so the current activity is read again after the
		// switch.
		Activity near = main.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> rows(near) == 2);
		String t = text(near);
		// Nearer courses come first, so 8.8km must appear before 16.9km in the text; the tab
		// version hides the back button.
		assertTrue(t, title(near).equals("附近球场") && t.indexOf("16.9km") > t.indexOf("8.8km"));
		assertEquals(View.GONE, near.findViewById(R.id.back).getVisibility());
		// Each tile opens LimitActivity with its own title: 秒杀专区 shows a countdown and the seckill
		// price beside the old price, while 免预约打球 and 限时挥杆 list their deals with sold counts.
		first.findViewById(R.id.lReserve).performClick();
		LimitActivity sec = listed(first, LimitActivity.class, 2);
		t = text(sec);
		assertTrue(t, title(sec).equals("秒杀专区") && t.contains("剩余 \n29\n:\n59\n:\n") && t.contains("￥299\n￥450\n8.8km"));
		tap(sec, "￥299");
		deal(sec, 102, 1);
		first.findViewById(R.id.lLimit).performClick();
		assertEquals("免预约打球", title(listed(first, LimitActivity.class, 2)));
		first.findViewById(R.id.lAllLimit).performClick();
		LimitActivity limit = listed(first, LimitActivity.class, 2);
		assertTrue(title(limit).equals("限时挥杆") && text(limit).contains("已售8"));
		// Opened with no extras, LimitActivity still lists the limit deals with their sold count.
		LimitActivity plain = open(LimitActivity.class, null);
		waitFor(() -> rows(plain) == 2);
		assertTrue(text(plain).contains("已售8"));
		// six of each deal: the hot list (2 deals in this city) has 12 rows, 10 a page
		List<Object> items = state(state(server, "seed"), "courseItems"), one = new ArrayList<Object>(items);
		for (int i = 0; i < 5; i++)
			items.addAll(one);
		((RadioButton) main.findViewById(R.id.rHot)).setChecked(true);
		Activity hot = main.getLocalActivityManager().getCurrentActivity();
		// The first page stops at 10 rows with the load-more footer visible; the next page brings
		// 12 and hides the footer, and a pull-to-refresh goes back to the first 10.
		waitFor(() -> rows(hot) == 10);
		View more = hot.findViewById(R.id.xlistview_footer_content);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		waitFor(() -> rows(hot) == 12);
		assertEquals(View.GONE, more.getVisibility());
		pull(hot.findViewById(R.id.list));
		waitFor(() -> rows(hot) == 10);
		tap(hot, "￥680");
		// From the hot tab a deal opens for a result with request code 77, here item 101.
		IntentForResult r = shadowOf(hot).getNextStartedActivityForResult();
		assertEquals(77, r.requestCode);
		assertEquals(101, r.intent.getLongExtra("itemId", 0));
		// no answer from the network: the refresh stops
		server.stop();
		// With the server stopped, the header reads 正在加载... during the request and falls back to
		// 下拉刷新 once it ends, rather than staying in the loading state.
		pull(hot.findViewById(R.id.list));
		TextView hint = hot.findViewById(R.id.xlistview_header_hint_textview);
		assertEquals("正在加载...", hint.getText().toString());
		waitFor(() -> hint.getText().toString().equals("下拉刷新"));
	}

	static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		// Sends down at y 5, moves to 60 and 400, then up at 400, all at x 20 and the same
		// timestamp; this 395-pixel drag is what starts the refresh in the tests above.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } })
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 20, e[1], 0));
	}

	static GroupDetailActivity detail(long id, int type) {
		// Opens the detail page for item id and deal type, and waits for the sold-count text that
		// marks the page as loaded.
		Bundle b = new Bundle();
		b.putLong("itemId", id);
		b.putInt("type", type);
		GroupDetailActivity d = open(GroupDetailActivity.class, b);
		waitFor(() -> text(d).contains("已售"));
		return d;
	}

	/** Each star: a full, b half, - as the layout has it. */
	static String stars(Activity a) {
		// Builds a five-character string from the drawable each rating icon was made from, e.g.
		// "aaaab" for four full stars and a half.
		String s = "";
		for (int id : new int[] { R.id.iRate1, R.id.iRate2, R.id.iRate3, R.id.iRate4, R.id.iRate5 }) {
			int r = shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
			s += r == R.drawable.ratea ? "a" : r == R.drawable.rateb ? "b" : "-";
		}
		return s;
	}

	static void order(Activity a, int button, long id, String type) {
		a.findViewById(button).performClick();
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// One concatenated string checks that SubmitActivity was started with request code 77 and
		// carries the course item of that id and the given price type, e.g. the class name
		// followed by "77108normal".
		assertEquals(SubmitActivity.class.getName() + 77 + id + type, r.intent.getComponent().getClassName() + r.requestCode
				+ ((CourseItem) r.intent.getSerializableExtra("courseItem")).getId() + r.intent.getStringExtra("type"));
	}

	static void shown(Activity a, int id, String s) {
		TextView v = a.findViewById(id);
		// Reports "hidden" for a view not on screen, so one assertion covers both visibility and
		// text.
		assertEquals(s, v.isShown() ? v.getText().toString() : "hidden");
	}

	@Test
	public void dealDetail() {
		GroupDetailActivity d = detail(108, 2);
		String t = text(d);
		// Item 108 type 2 shows normal and holiday prices and a link to its limit deal at ￥600,
		// while its limit and seckill prices are hidden.
		assertTrue(t, title(d).equals("长城脚下高尔夫球会") && t.contains("已售 15") && t.contains("需提前预订"));
		shown(d, R.id.tNormalPrice, "￥800");
		shown(d, R.id.tHolidayPrice, "￥1100");
		shown(d, R.id.tToLimit, "限时挥杆 ￥600");
		shown(d, R.id.tLimitPrice, "hidden");
		shown(d, R.id.tSecPrice, "hidden");
		assertEquals("aaaab", stars(d));
		// The limit link opens deal 109 as type 1, and the club row passes on the same course
		// item, id 108.
		d.findViewById(R.id.lToLimit).performClick();
		deal(d, 109, 1);
		d.findViewById(R.id.lClub).performClick();
		assertEquals(108L, ((CourseItem) follow(d, ClubActivity.class).getIntent().getSerializableExtra("courseItem")).getId());
		order(d, R.id.bOrderNormal, 108, "normal");
		order(d, R.id.bOrderHoliday, 108, "holiday");
		// Deal 102 type 1 is a limit seckill: after one second the countdown shows, the old price
		// is struck through, and both the order button and the seckill row submit as "limit".
		GroupDetailActivity s = detail(102, 1);
		idle(1000);
		t = text(s);
		assertTrue(t, t.contains("限时挥杆秒杀\n￥299\n剩余 \n29\n:\n59\n") && t.contains("07:30开球"));
		shown(s, R.id.tLimitPrice, "￥299");
		shown(s, R.id.tLimitOldPrice, "￥450");
		assertNotEquals(0, ((TextView) s.findViewById(R.id.tLimitOldPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
		shown(s, R.id.tNormalPrice, "hidden");
		shown(s, R.id.tToLimit, "hidden");
		order(s, R.id.bOrderLimit, 102, "limit");
		order(s, R.id.lToSec, 102, "limit");
		// a page left stops its countdown
		ActivityController<GroupDetailActivity> left = Robolectric.buildActivity(GroupDetailActivity.class, s.getIntent()).setup();
		waitFor(() -> text(left.get()).contains("已售"));
		// The page is destroyed and its seconds field blanked; after two seconds of idling the
		// field is still blank, so no timer writes to it any more.
		TextView sec = left.destroy().get().findViewById(R.id.tSec);
		sec.setText("");
		idle(2000);
		assertEquals("", sec.getText().toString());
	}

	@Test
	public void seckillAndStarRules() { // a seckill replaces the matching price; stars by rate
		// Deal 103 is a weekday seckill: its price replaces the normal price, the holiday price
		// and limit link hide, and its seckill row orders as "normal".
		GroupDetailActivity d = detail(103, 2);
		shown(d, R.id.tSecType, "平日券秒杀");
		shown(d, R.id.tNormalPrice, "￥399");
		shown(d, R.id.tNormalOldPrice, "￥560");
		shown(d, R.id.tHolidayPrice, "hidden");
		shown(d, R.id.tToLimit, "hidden");
		assertEquals("aaaa-", stars(d));
		order(d, R.id.lToSec, 103, "normal");
		// Deal 105 puts its seckill price on the holiday line instead, leaving the normal old
		// price hidden.
		d = detail(105, 2);
		shown(d, R.id.tHolidayPrice, "￥699");
		shown(d, R.id.tHolidayOldPrice, "￥950");
		shown(d, R.id.tNormalOldPrice, "hidden");
		assertEquals("aaaaa", stars(d));
		// Deal 104 type 1 shows no old limit price and its seckill row leads to deal 103 type 2,
		// while deal 101's row leads to 102 type 1.
		d = detail(104, 1);
		shown(d, R.id.tLimitOldPrice, "hidden");
		d.findViewById(R.id.lToSec).performClick();
		deal(d, 103, 2);
		d = detail(101, 2);
		shown(d, R.id.tSecType, "限时挥杆秒杀");
		d.findViewById(R.id.lToSec).performClick();
		deal(d, 102, 1);
		d = detail(107, 2);
		// Deal 107 has neither a seckill row nor a limit link.
		assertFalse(d.findViewById(R.id.lToSec).isShown() || d.findViewById(R.id.lToLimit).isShown());
		assertEquals("aaaa-", stars(d));
	}

	@Test
	public void coursePage() {
		GroupDetailActivity d = detail(101, 2);
		d.findViewById(R.id.lClub).performClick();
		ClubActivity c = follow(d, ClubActivity.class);
		// The club page counts as loaded once the course phone is shown.
		waitFor(() -> text(c).contains("020-81230001"));
		String t = text(c);
		assertTrue(t, title(c).equals("云溪高尔夫球会") && t.contains("广州市白云区云溪路1号") && t.contains("依山而建") && t.contains("练习场, 会所"));
		// The phone row asks for confirmation first; pressing OK in a real ConfirmWindow and
		// handing its result back makes the club page start a dial intent for that number.
		c.findViewById(R.id.lPhone).performClick();
		IntentForResult r = shadowOf(c).getNextStartedActivityForResult();
		assertEquals("确认要电话联系吗?", r.intent.getStringExtra("msg"));
		ConfirmWindow w = Robolectric.buildActivity(ConfirmWindow.class, r.intent).setup().get();
		w.findViewById(R.id.bOk).performClick();
		shadowOf(c).receiveResult(r.intent, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
		Intent dial = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:020-81230001", dial.getAction() + " " + dial.getData());
		c.findViewById(R.id.lAddress).performClick();
		// The address row opens the map page, whose map view reports the course coordinates in its
		// content description.
		View map = follow(c, CourseMapActivity.class).findViewById(R.id.bmapView);
		assertEquals("经度 113.300000, 纬度 23.200000", map.getContentDescription());
	}
}
