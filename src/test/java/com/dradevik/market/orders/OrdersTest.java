/*
 * Checks the order list and the order detail page against the stub server's orders for shop 1001.
 * The list test first fails with shop 4242, retries with 1001, then counts today's orders in the
 * server data and checks the rows are newest first with consecutive indexes. The detail test opens
 * the first listed order from the intent the list recorded. It compares the dishes, total and
 * history with the server's record, prints again, and advances the clock 30 s at a time to check
 * that the history is reloaded.
 */
package com.dradevik.market.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.adapter.OrderListAdapter;
import com.dradevik.market.bean.OrderInfo;
import com.dradevik.market.bean.User;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.activity.OrdersActivity;
import com.dradevik.market.ui.activity.OrdersDetailPage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	private StubServer server;
	private User user;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		user = AppTestSupport.signIn();
	}

	/** J5: a server error shows the overlay with retry; retry lists today's orders newest first. */
	@Test
	public void orderListRetriesAfterErrorAndShowsNewestFirst() {
		// Shop 4242 makes the list request fail, which must leave the loading overlay visible with
		// its retry button.
		user.sid = 4242;
		OrdersActivity page = Robolectric.buildActivity(OrdersActivity.class).setup().get();
		AppTestSupport.idle();
		View retry = page.findViewById(R.id.btn_load_againLoad);
		assertEquals(View.VISIBLE, page.findViewById(R.id.order_loadingView).getVisibility());
		assertEquals(View.VISIBLE, retry.getVisibility());

		user.sid = 1001;
		retry.performClick();
		AppTestSupport.idle();
		assertEquals(View.GONE, page.findViewById(R.id.order_loadingView).getVisibility());
		OrderListAdapter adapter = listAdapter(page);
		int today = 0;
		for (JsonElement e : server.db.getAsJsonArray("orders")) {
			JsonObject o = e.getAsJsonObject();
			// Counts every order of shop 1001 dated today, whatever its status, since the list
			// shows all of them.
			if (o.get("shop_id").getAsInt() == 1001 && o.get("ordertime").getAsString().startsWith(LocalDate.now().toString())) {
				today++;
			}
		}
		assertEquals(today, adapter.getCount());
		// Each pair of neighbouring rows must have a strictly later ordertime first and an
		// orderIndex one higher, for example indexes 3, 2, 1 down the list.
		for (int i = 1; i < adapter.getCount(); i++) {
			assertTrue(adapter.getItem(i - 1).ordertime.compareTo(adapter.getItem(i).ordertime) > 0);
			assertEquals(adapter.getItem(i - 1).orderIndex, adapter.getItem(i).orderIndex + 1);
		}
	}

	/** J6: a tapped order shows its dishes, totals and history; print again reaches the server; the history is queried every 30 s. */
	@Test
	public void orderDetailShowsOrderAndPrintsAgain() {
		OrdersActivity list = Robolectric.buildActivity(OrdersActivity.class).setup().get();
		AppTestSupport.idle();
		ListView listView = (ListView) list.findViewById(R.id.order_detail_list);
		OrderInfo first = listAdapter(list).getItem(0);
		// The ListView has a header row, so position 1 is item 0 of the wrapped adapter, the order
		// saved as first.
		listView.performItemClick(null, 1, listView.getAdapter().getItemId(1));
		Intent intent = shadowOf(list).getNextStartedActivity();

		OrdersDetailPage page = Robolectric.buildActivity(OrdersDetailPage.class, intent).setup().get();
		AppTestSupport.idle();
		JsonObject order = null;
		// Looks up the server record with the same orderid; if several match, the last one is
		// kept.
		for (JsonElement e : server.db.getAsJsonArray("orders")) {
			if (e.getAsJsonObject().get("orderid").getAsInt() == first.orderid) {
				order = e.getAsJsonObject();
			}
		}
		assertEquals("订单号：" + first.orderid, text(page, R.id.tv_order_detail_orderId));
		assertEquals("￥ " + order.get("total_price").getAsInt(), text(page, R.id.tv_order_detail_totalMoney));
		assertEquals(order.getAsJsonArray("items").size(), ((ListView) page.findViewById(R.id.lv_order_detail_dish)).getCount());
		assertEquals(order.getAsJsonArray("his_status").size(), ((ListView) page.findViewById(R.id.lv_order_detail_status)).getCount());

		page.findViewById(R.id.btn_order_detail_print).performClick();
		AppTestSupport.idle();
		assertEquals("操作成功，正在重新打印订单", ShadowToast.getTextOfLatestToast());
		// The server's prints counter for this order must have gone up to 1, which shows the print
		// request reached it.
		assertEquals(1, order.get("prints").getAsInt());

		// The first 30 s runs one refresh of the history while the server still holds the original
		// entries.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		AppTestSupport.idle();
		// Grows the server's history by a copy of its first entry. The next 30 s refresh must pick
		// this up, which shows the query repeats.
		order.getAsJsonArray("his_status").add(order.getAsJsonArray("his_status").get(0).deepCopy());
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		AppTestSupport.idle();
		assertEquals(order.getAsJsonArray("his_status").size(), ((ListView) page.findViewById(R.id.lv_order_detail_status)).getCount());
	}

	private static OrderListAdapter listAdapter(OrdersActivity page) {
		ListView list = (ListView) page.findViewById(R.id.order_detail_list);
		return (OrderListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String text(android.app.Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
