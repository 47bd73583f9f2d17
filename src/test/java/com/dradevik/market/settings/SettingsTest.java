/*
 * Drives the shop settings pages against the stub server and checks both what is stored on the
 * server and what the pages show. open taps a row, records the request that started a page for a
 * result, and builds that page; submit taps the page's save button and hands its result code and
 * intent back to the opener. Calls must pair in the order open then submit, because they share the
 * recorded request. Shop 4242 stands in for a failing request, and 1001 is the shop whose stored
 * settings are read back.
 */
package com.dradevik.market.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.shopinfo.SharedPrefsHelper;
import com.dradevik.market.stub.AccountEndpoints;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.activity.SettingActivity;
import com.dradevik.market.ui.activity.SettingAddressPage;
import com.dradevik.market.ui.activity.SettingBoxPage;
import com.dradevik.market.ui.activity.SettingBusinessScopePage;
import com.dradevik.market.ui.activity.SettingCatePage;
import com.dradevik.market.ui.activity.SettingDistancePage;
import com.dradevik.market.ui.activity.SettingHoursPage;
import com.dradevik.market.ui.activity.SettingMinMoneyPage;
import com.dradevik.market.ui.activity.SettingMoreActivity;
import com.dradevik.market.ui.activity.SettingOutsidePage;
import com.dradevik.market.ui.activity.SettingRestaurantInfoPage;
import com.dradevik.market.ui.activity.SettingTelPage;
import com.dradevik.market.ui.widget.MySwitch;
import com.dradevik.market.ui.widget.SelectViewRelativeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private StubServer server;
	/**
	 * Set by open and read by submit; a second open before submit would replace it.
	 */
	private ShadowActivity.IntentForResult request;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.signIn();
	}

	private SettingActivity openSettings() {
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
		AppTestSupport.idle();
		return page;
	}

	/** Taps a row of from and opens the page it starts for a result. */
	private <T extends Activity> T open(Activity from, int rowId, Class<T> type) {
		from.findViewById(rowId).performClick();
		request = shadowOf(from).getNextStartedActivityForResult();
		return Robolectric.buildActivity(type, request.intent).setup().get();
	}

	/** Taps the page's save button and hands what it returns back to from. */
	private void submit(Activity from, Activity page, int buttonId) {
		page.findViewById(buttonId).performClick();
		// Robolectric does not deliver results by itself, so the opener's onActivityResult is
		// called with the recorded request code and the page's result.
		shadowOf(from).callOnActivityResult(request.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		AppTestSupport.idle();
	}

	private static String text(Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Casts to TextView so the helper works for EditText fields as well.
	 */
	private static void edit(Activity page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	private static void choose(Activity page, int id, String text) {
		((SelectViewRelativeLayout) page.findViewById(id)).setContentText(text);
	}

	private JsonObject saved() {
		// The server keeps settings per shop id as a string key; this is shop 1001's record.
		return server.db.getAsJsonObject("settings").getAsJsonObject("shops").getAsJsonObject("1001");
	}

	/** J23: hours, distance, order phone, intro and print copies, each changed from its page, are saved and shown; a refused change is neither kept nor shown. */
	@Test
	public void settingsPageEditsAreSavedAndShown() {
		SettingActivity page = openSettings();
		assertEquals("09:00-14:00;17:00-21:30", text(page, R.id.tv_item_hours_desc));

		// While the shop id is 4242 the save is refused, so the description must keep both time
		// ranges. The stored preference also keeps both ranges, with its trailing semicolon.
		AppData.instance.getCurrentUser().sid = 4242;
		SettingHoursPage refused = open(page, R.id.layout_shopinfo_hours, SettingHoursPage.class);
		((MySwitch) refused.findViewById(R.id.switch_hours_select_two)).setChecked(false);
		submit(page, refused, R.id.btn_hours_submit);
		assertEquals("09:00-14:00;17:00-21:30", text(page, R.id.tv_item_hours_desc));
		assertEquals("09:00-14:00;17:00-21:30;", SharedPrefsHelper.getString(page, "shop_base_info", "op_time"));
		AppData.instance.getCurrentUser().sid = 1001;
		// After the refusal, retry with the real shop reloads the page before the accepted edits.
		page.findViewById(R.id.btn_load_againLoad).performClick();
		AppTestSupport.idle();

		SettingHoursPage hours = open(page, R.id.layout_shopinfo_hours, SettingHoursPage.class);
		((MySwitch) hours.findViewById(R.id.switch_hours_select_two)).setChecked(false);
		submit(page, hours, R.id.btn_hours_submit);
		SettingDistancePage distance = open(page, R.id.layout_shopinfo_distance, SettingDistancePage.class);
		edit(distance, R.id.tv_distance_dist, "5.0");
		submit(page, distance, R.id.btn_distance_submit);
		SettingTelPage tel = open(page, R.id.layout_shopinfo_tel, SettingTelPage.class);
		// The second phone field is edited. The server stores it joined to the existing first
		// number with ';', while the page shows the two numbers run together.
		edit(tel, R.id.et_tel_two, "13812345678");
		submit(page, tel, R.id.btn_tel_submit);
		SettingRestaurantInfoPage info = open(page, R.id.layout_shopinfo_info, SettingRestaurantInfoPage.class);
		edit(info, R.id.et_info_content, "Hand-pulled noodles");
		submit(page, info, R.id.btn_info_submit);
		page.findViewById(R.id.layout_shopinfo_print).performClick();
		// Dialog item 2 selects three copies. The value is stored on the shop record as pnum
		// rather than in the settings record.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		AppTestSupport.idle();

		assertEquals("09:00-14:00", saved().get("op_time").getAsString());
		assertEquals(5.0f, saved().get("send_dist").getAsFloat(), 0f);
		assertEquals("01065551234;13812345678", saved().get("tel").getAsString());
		assertEquals("Hand-pulled noodles", saved().get("memo").getAsString());
		assertEquals(3, AccountEndpoints.shop(server, 1001).get("pnum").getAsInt());
		assertEquals("09:00-14:00", text(page, R.id.tv_item_hours_desc));
		assertEquals("5.0公里", text(page, R.id.tv_item_distance_desc));
		assertEquals("0106555123413812345678", text(page, R.id.tv_item_phone_desc));
		assertEquals("3联", text(page, R.id.tv_item_print_desc));
	}

	/** J24: restaurant type, box fee, minimum order and delivery fees from the more-settings page are saved and shown. */
	@Test
	public void moreSettingsAreSavedAndShown() {
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.layout_shopinfo_more).performClick();
		// The more-settings page is started without a result, so it is built from the plain next
		// started intent.
		SettingMoreActivity page = Robolectric.buildActivity(SettingMoreActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		AppTestSupport.idle();
		assertEquals("中餐 快餐", text(page, R.id.tv_setting_more_cate));

		SettingCatePage cate = open(page, R.id.layout_setting_more_cate, SettingCatePage.class);
		choose(cate, R.id.layout_cate_two, "面食");
		submit(page, cate, R.id.btn_cate_submit);
		SettingBoxPage box = open(page, R.id.layout_setting_more_box, SettingBoxPage.class);
		choose(box, R.id.layout_box, "2");
		submit(page, box, R.id.btn_box_submit);
		SettingMinMoneyPage minMoney = open(page, R.id.layout_setting_more_minmoney, SettingMinMoneyPage.class);
		edit(minMoney, R.id.et_minmoney_content, "20");
		submit(page, minMoney, R.id.btn_minmoney_submit);
		SettingOutsidePage outside = open(page, R.id.layout_setting_more_outside, SettingOutsidePage.class);
		choose(outside, R.id.layout_outside_dp, "5");
		choose(outside, R.id.layout_outside_dist_p, "8");
		submit(page, outside, R.id.btn_outside_submit);

		assertEquals("1;3", saved().get("category").getAsString());
		// SettingBoxPage formats the choice with a blank format (decision 6), so every choice sends 0.
		assertEquals(0f, saved().get("lp").getAsFloat(), 0f);
		assertEquals(20f, saved().get("min_p").getAsFloat(), 0f);
		assertEquals(5f, saved().get("dp").getAsFloat(), 0f);
		assertEquals(8f, saved().get("dist_p").getAsFloat(), 0f);
		assertEquals("中餐 面食", text(page, R.id.tv_setting_more_cate));
		// The minimum order typed as "20" comes back from the float formatting as "20.0".
		assertEquals("20.0", text(page, R.id.tv_setting_more_minmoney));
		assertEquals("5.0 / 8.0", text(page, R.id.tv_setting_more_outside));
	}

	/** J25: a failed load of the areas offers retry; a delivery area added by long-press, reshaped by dragging a vertex and priced is saved with the loaded one;
	 * a deleted area's slot takes the next one; editing again keeps one set of vertex handles per area; a stored area of other than eight points gets none. */
	@Test
	public void deliveryAreaAddedMovedAndSaved() {
		// Shop 4242 makes the area load fail. The 500 ms of looper time lets the page's delayed
		// work run before the retry button is checked.
		AppData.instance.getCurrentUser().sid = 4242;
		SettingBusinessScopePage page = Robolectric.buildActivity(SettingBusinessScopePage.class).setup().get();
		AppTestSupport.idle();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		AppTestSupport.idle();
		assertTrue(page.findViewById(R.id.btn_load_againLoad).isShown());
		AppData.instance.getCurrentUser().sid = 1001;
		page.findViewById(R.id.btn_load_againLoad).performClick();
		AppTestSupport.idle();
		BaiduMap map = ((MapView) page.findViewById(R.id.setting_scope_map)).getMap();
		LinearLayout prices = (LinearLayout) page.findViewById(R.id.ll_setting_scope_one);
		// One price row is listed because the server holds one stored area for shop 1001.
		assertEquals(1, prices.getChildCount());

		page.findViewById(R.id.btn_setting_scope_edit).performClick();
		// In edit mode, a long press adds an area at that point and appends its price row as child
		// 1.
		map.longClickListener.onMapLongClick(new LatLng(39.93, 116.42));
		((EditText) prices.getChildAt(1).findViewById(R.id.et_area_price)).setText("8");
		// The marker nine overlays from the end is taken as the new area's first vertex; the
		// points[0] assertions below confirm the drag moved it.
		Marker corner = (Marker) map.overlays.get(map.overlays.size() - 9);
		// Setting the position and then calling the drag-end listener simulates dragging the
		// vertex.
		corner.position = new LatLng(39.95, 116.40);
		map.markerDragListener.onMarkerDragEnd(corner);
		page.findViewById(R.id.btn_setting_scope_save).performClick();
		AppTestSupport.idle();

		assertEquals("设置送餐范围成功", ShadowToast.getTextOfLatestToast());
		JsonArray areas = server.db.getAsJsonObject("areas").getAsJsonArray("1001");
		assertEquals(2, areas.size());
		JsonObject added = areas.get(1).getAsJsonObject();
		assertEquals(8f, added.get("price").getAsFloat(), 0f);
		assertEquals(8, added.getAsJsonArray("points").size());
		// Each stored point is a [lng, lat] pair, longitude first.
		assertEquals(116.40, added.getAsJsonArray("points").get(0).getAsJsonArray().get(0).getAsDouble(), 1e-9);
		assertEquals(39.95, added.getAsJsonArray("points").get(0).getAsJsonArray().get(1).getAsDouble(), 1e-9);

		page.findViewById(R.id.btn_setting_scope_edit).performClick();
		// Deleting row 0 removes the loaded area, and the next long press adds a new one priced 9.
		// On save the new area takes index 0 and the area priced 8 stays at index 1.
		prices.getChildAt(0).findViewById(R.id.btn_area_delete).performClick();
		map.longClickListener.onMapLongClick(new LatLng(39.90, 116.38));
		((EditText) prices.getChildAt(1).findViewById(R.id.et_area_price)).setText("9");
		page.findViewById(R.id.btn_setting_scope_save).performClick();
		AppTestSupport.idle();
		areas = server.db.getAsJsonObject("areas").getAsJsonArray("1001");
		assertEquals(2, areas.size());
		assertEquals(9f, areas.get(0).getAsJsonObject().get("price").getAsFloat(), 0f);
		assertEquals(8f, areas.get(1).getAsJsonObject().get("price").getAsFloat(), 0f);
		// One other marker plus eight vertex handles per area, so entering edit mode again adds no
		// duplicate handles.
		assertEquals(1 + 8 + 8, markers(map));

		// Dropping one point leaves that stored area with seven points. When the page is reopened
		// that area gets no handles, so only 1 + 8 markers remain, and saving still succeeds.
		areas.get(1).getAsJsonObject().getAsJsonArray("points").remove(7);
		page = Robolectric.buildActivity(SettingBusinessScopePage.class).setup().get();
		AppTestSupport.idle();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		AppTestSupport.idle();
		page.findViewById(R.id.btn_setting_scope_edit).performClick();
		assertEquals(1 + 8, markers(((MapView) page.findViewById(R.id.setting_scope_map)).getMap()));
		page.findViewById(R.id.btn_setting_scope_save).performClick();
		AppTestSupport.idle();
		assertEquals("设置送餐范围成功", ShadowToast.getTextOfLatestToast());
	}

	private static int markers(BaiduMap map) {
		int n = 0;
		for (Object overlay : map.overlays) {
			// Only Marker overlays are counted; other overlays such as area shapes are skipped.
			n += overlay instanceof Marker ? 1 : 0;
		}
		return n;
	}

	/** J26: the shop's position is shown, relocated from the device and saved; leaving during a relocation ends it. */
	@Test
	public void shopLocationRelocatedAndSaved() {
		// The device location is read from this property as "lat,lng". The page first shows the
		// stored 39.915, and relocation switches it to 39.908.
		System.setProperty("market.location", "39.908,116.397");
		ActivityController<SettingAddressPage> controller = Robolectric.buildActivity(SettingAddressPage.class).setup();
		SettingAddressPage page = controller.get();
		AppTestSupport.idle();
		assertEquals("39.915", text(page, R.id.tv_lat));

		page.findViewById(R.id.btn_re_loaction).performClick();
		AppTestSupport.idle();
		assertEquals("39.908", text(page, R.id.tv_lat));
		page.findViewById(R.id.btn_submit).performClick();
		AppTestSupport.idle();

		assertEquals("商家位置设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(39.908, AccountEndpoints.shop(server, 1001).get("lat").getAsDouble(), 0);
		assertEquals(116.397, AccountEndpoints.shop(server, 1001).get("lng").getAsDouble(), 0);

		// A new location is requested and the activity is destroyed before any pending work runs.
		// The bound shop still holding 39.908 shows the relocation ended without applying 116.45.
		System.setProperty("market.location", "39.95,116.45");
		page.findViewById(R.id.btn_re_loaction).performClick();
		controller.pause().stop().destroy();
		AppTestSupport.idle();
		// The property is reset because system properties outlive this test in the same JVM.
		System.setProperty("market.location", "39.908,116.397");
		assertEquals(39.908, AppData.instance.getCurrentUser().getCurrentBindShop().lat, 0);
	}
}
