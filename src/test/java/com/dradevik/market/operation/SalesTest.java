/*
 * Checks the sales statistics pages against orders computed straight from the stub server's data.
 * Each test first makes a request fail, either with a stale token or with shop 4242. It asserts
 * the retry overlay, restores the real value, and taps retry. The orders helper picks shop 1001's
 * counted orders for a month that were placed before today. The counts shown on the pages must
 * equal the size of that selection, or the number of distinct days in it.
 */
package com.dradevik.market.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.bean.User;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.activity.SalesStatisticsActivity;
import com.dradevik.market.ui.activity.SalesStatisticsDayListActivity;
import com.dradevik.market.ui.activity.SalesStatisticsMonthListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SalesTest {
	private StubServer server;
	private User user;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		user = AppTestSupport.signIn();
	}

	/** J9: a failed ranking, whatever replies last, leaves the error overlay with retry; retry shows the rank, the month summary and the charts. */
	@Test
	public void salesPageRetriesThenShowsRankMonthAndCharts() {
		// The real token is saved and replaced so the ranking request is refused; it is restored
		// before retry so the second request succeeds.
		String tid = user.tokenId;
		user.tokenId = "stale";
		Activity page = Robolectric.buildActivity(SalesStatisticsActivity.class).setup().get();
		settle();
		View loading = page.findViewById(R.id.sales_table_loadingView);
		// isShown is true only when the button and all of its ancestors are visible.
		assertTrue(loading.findViewById(R.id.btn_load_againLoad).isShown());
		assertEquals("获取当前商圈销售排行数据失败", text(page, R.id.tv_load_status));

		user.tokenId = tid;
		loading.findViewById(R.id.btn_load_againLoad).performClick();
		settle();
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals("滨江商圈销售排行（前3名）", text(page, R.id.tv_rank_list_title));
		assertEquals(3, ((ListView) page.findViewById(R.id.lv_rank_list)).getAdapter().getCount());
		assertEquals("第2名", text(page, R.id.tv_rank_myself_order));
		assertEquals("1139", text(page, R.id.tv_rank_myself_total));
		// The first seven characters of the ISO date give "yyyy-MM", which matches the prefix of
		// the server's ordertime strings.
		String month = LocalDate.now().toString().substring(0, 7);
		assertEquals(String.valueOf(orders(month).size()), text(page, R.id.tv_month_sales_count));

		// A bare Canvas is enough because ShadowCanvas records the draw calls instead of rendering
		// them.
		Canvas canvas = new Canvas();
		page.findViewById(R.id.chart_view_one).draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// The chart must paint exactly eight rectangles, and text event 1 must be the date 30 days
		// back formatted as "MM-dd".
		assertEquals(8, drawn.getRectPaintHistoryCount());
		assertEquals(LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("MM-dd")), drawn.getDrawnTextEvent(1).text);
	}

	/** J10: a failed month list offers retry; the months of the year list, and a month opens its days. */
	@Test
	public void monthListRetriesThenOpensDayList() {
		// With shop 4242 the month list request fails and the retry button shows; 1001 is restored
		// before retry.
		user.sid = 4242;
		SalesStatisticsMonthListActivity months = Robolectric.buildActivity(SalesStatisticsMonthListActivity.class).setup().get();
		AppTestSupport.idle();
		View retry = months.findViewById(R.id.btn_load_againLoad);
		assertTrue(retry.isShown());

		user.sid = 1001;
		retry.performClick();
		AppTestSupport.idle();
		ListView list = (ListView) months.findViewById(R.id.lv_sales_list);
		// There is one row per month of the current year so far, for example three rows during
		// March.
		assertEquals(LocalDate.now().getMonthValue(), list.getAdapter().getCount());
		// The expected day rows below are computed for the current month, so row 0 is taken to
		// open the current month.
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(months).getNextStartedActivity();

		Activity days = Robolectric.buildActivity(SalesStatisticsDayListActivity.class, intent).setup().get();
		AppTestSupport.idle();
		String month = LocalDate.now().toString().substring(0, 7);
		Set<String> dates = new HashSet<String>();
		for (JsonObject o : orders(month)) {
			// The first ten characters of ordertime are the "yyyy-MM-dd" date, so the set holds
			// one entry per day that had orders.
			dates.add(o.get("ordertime").getAsString().substring(0, 10));
		}
		assertEquals(dates.size(), ((ListView) days.findViewById(R.id.lv_sales_day_listview)).getAdapter().getCount());
		assertEquals(String.valueOf(orders(month).size()), text(days, R.id.tv_sales_day_count));
	}

	/**
	 * Keeps shop 1001's orders whose status is not 4, whose ordertime starts with month, and whose
	 * ordertime sorts before today's ISO date. ISO strings sort by date, and an ordertime on today
	 * starts with today's date and is longer, so it compares greater and is left out. Only days
	 * before today are counted.
	 */
	private java.util.List<JsonObject> orders(String month) {
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : server.db.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("shop_id").getAsInt() == 1001 && o.get("status").getAsInt() != 4 && o.get("ordertime").getAsString().startsWith(month)
					&& o.get("ordertime").getAsString().compareTo(LocalDate.now().toString()) < 0) {
				found.add(o);
			}
		}
		return found;
	}

	/**
	 * Runs tasks due within one simulated second and then drains the app's pending work, for pages
	 * that post delayed loads.
	 */
	private static void settle() {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AppTestSupport.idle();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
