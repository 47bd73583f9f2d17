/*
 * Drives the operation screen under Robolectric against the stub server, and checks the client
 * list, the client map and the comment list. setUp signs in, builds the activity, and drains both
 * the main looper and AppTestSupport's pending work before any test reads a view. Where a tap
 * starts another page, the test takes the recorded intent from the activity's shadow and builds
 * that page from it. Assertions compare what the views show with the stub server's data. One test
 * also reads the server's stored comments after a reply.
 */
package com.dradevik.market.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.activity.OperationActivity;
import com.dradevik.market.ui.activity.OperationClientDetailsActivity;
import com.dradevik.market.ui.activity.OperationClientMapActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OperationTest {
	/**
	 * Kept so a test can read the server's stored data or stop the server before building a fresh
	 * activity.
	 */
	private StubServer server;
	private OperationActivity home;
	/**
	 * Kept so clientListAndDetails can destroy the activity and then inspect the receivers left
	 * behind.
	 */
	private ActivityController<OperationActivity> controller;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.signIn();
		controller = Robolectric.buildActivity(OperationActivity.class).setup();
		home = controller.get();
		// Runs main-looper tasks due within one simulated second, so delayed posts from onCreate
		// are executed before the pending work is drained.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AppTestSupport.idle();
	}

	/** J7: the shop's clients are listed with their order figures; details show one client's totals and orders; closing the tab drops its shop-change receivers. */
	@Test
	public void clientListAndDetails() {
		ListView list = (ListView) home.findViewById(R.id.list_operation_client_list);
		// The ListView wraps its adapter in a HeaderViewListAdapter, so the count is read from the
		// wrapped adapter and excludes header and footer rows.
		assertEquals(7, wrapped(list).getCount());
		// Passing a null convertView makes the adapter inflate a fresh row for position 1, so its
		// text can be read without any layout pass.
		View row = wrapped(list).getView(1, null, list);
		assertEquals("13900001111", text(row, R.id.tv_client_phone));
		assertEquals("下单7次", text(row, R.id.tv_client_shoppingCount));
		row.findViewById(R.id.btn_client_details).performClick();

		// Under Robolectric the click only records the intent. Building the details page from that
		// intent gives it the same extras the app passed.
		Intent intent = shadowOf(home).getNextStartedActivity();
		Activity page = Robolectric.buildActivity(OperationClientDetailsActivity.class, intent).setup().get();
		assertEquals("小林", text(page.getWindow().getDecorView(), R.id.tv_client_details_nickname));
		assertEquals("422", text(page.getWindow().getDecorView(), R.id.tv_client_details_order_all_money));
		assertEquals("222", text(page.getWindow().getDecorView(), R.id.tv_client_details_order_here_money));
		assertEquals("4", text(page.getWindow().getDecorView(), R.id.tv_client_details_order_here_count));
		assertEquals(4, ((ListView) page.findViewById(R.id.lv_client_details_list)).getAdapter().getCount());

		controller.destroy();
		// After destroy, an empty receiver list on the application means the activity unregistered
		// every receiver it had registered.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	/** J7: the map shows the shop and every client with coordinates; tapping a client shows its info window. */
	@Test
	public void clientMapPlacesMarkers() {
		home.findViewById(R.id.btn_operation_showmap).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		Activity page = Robolectric.buildActivity(OperationClientMapActivity.class, intent).setup().get();
		AppTestSupport.idle();
		BaiduMap map = ((MapView) page.findViewById(R.id.client_map)).getMap();
		assertEquals(View.GONE, page.findViewById(R.id.client_map_loadingView).getVisibility());
		// One overlay for the shop plus one marker for each of the six clients that have
		// coordinates.
		assertEquals(1 + 6, map.overlays.size());

		// The cast assumes the overlay at index 2 is a client Marker whose extra info carries the
		// mobile and address keys read below.
		Overlay client = map.overlays.get(2);
		// A true return means the listener consumed the click, which opens the info window checked
		// next.
		assertTrue(map.markerClickListener.onMarkerClick((Marker) client));
		// The info window shows the mobile followed directly by the address, with no separator.
		assertEquals(client.getExtraInfo().getString("client_mobile") + client.getExtraInfo().getString("client_addr"),
				((TextView) map.infoWindow.view).getText().toString());
		map.infoWindow.listener.onInfoWindowClick();
		// Clicking the info window clears the map's info window, so it reads back as null.
		assertEquals(null, map.infoWindow);
	}

	/** J8: the shop's comments load; a reply is sent, stored by the server and shown in its row. */
	@Test
	public void commentsLoadAndReplyIsStored() {
		ListView list = (ListView) home.findViewById(R.id.lv_comment_list);
		assertEquals(7, wrapped(list).getCount());
		View row = wrapped(list).getView(0, null, list);
		// The content text carries a label before a full-width colon, so only the part after the
		// first colon is compared.
		assertEquals("今天送得有点慢", text(row, R.id.tv_comment_content).split("：")[1]);
		row.findViewById(R.id.btn_comment_replyBtn).performClick();
		// The reply layout is shown through a posted message, so the looper must run before its
		// visibility is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_comment_returnLayout).getVisibility());

		((EditText) home.findViewById(R.id.et_comment_editComment)).setText("抱歉久等了");
		home.findViewById(R.id.btn_comment_true).performClick();
		AppTestSupport.idle();
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, home.findViewById(R.id.ll_comment_returnLayout).getVisibility());
		// The comment replied to from row 0 is the seventh entry, index 6, in the server's
		// comments array.
		JsonObject stored = server.db.getAsJsonArray("comments").get(6).getAsJsonObject();
		assertEquals("抱歉久等了", stored.get("reply").getAsString());
		// The row is built again through getView so the reply text reflects the adapter's updated
		// data.
		assertEquals("商家回复：抱歉久等了", text(wrapped(list).getView(0, null, list), R.id.tv_comment_reply));
	}

	/** J8: comments that can't be loaded (server out of reach) show the error overlay with its retry. */
	@Test
	public void commentsLoadFailureOffersRetry() {
		// With the server stopped, the second activity's comment request cannot connect, so its
		// loading overlay must end up offering retry.
		server.stop();
		OperationActivity page = Robolectric.buildActivity(OperationActivity.class).setup().get();
		AppTestSupport.idle();
		assertTrue(((LoadingFrameLayout) page.findViewById(R.id.comment_loadingView)).isRetryVisible());
	}

	/**
	 * Returns the adapter inside the header wrapper; it throws ClassCastException if the list has
	 * no header or footer.
	 */
	private static android.widget.ListAdapter wrapped(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
