/*
 * Exercises the "more" area against a stub server with a signed-in user: shop choice and
 * switching, the offered update and its download by UpdateService, customer-service dialing, the
 * about page, staff accounts and logout. openMore builds MoreActivity and idles the looper,
 * optionally removing the server's update entry so no update dialog appears. Shop lists open as a
 * dialog, and pickShop clicks an entry in the latest one. Saved shop state is read back through
 * SharedPrefsHelper under the "ShopInfo" file.
 */
package com.dradevik.market.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.receiver.ShopChangeReceiver;
import com.dradevik.market.service.UpdateService;
import com.dradevik.market.shopinfo.SharedPrefsHelper;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.activity.LoginPage;
import com.dradevik.market.ui.activity.MoreAboutPage;
import com.dradevik.market.ui.activity.MoreActivity;
import com.dradevik.market.ui.activity.MoreShareAppPage;
import com.dradevik.market.ui.activity.ServerAccountAddActivity;
import com.dradevik.market.ui.activity.ServerAccountManagerActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.signIn();
	}

	/**
	 * Removing the "update" key before the page loads means the update check finds nothing, so the
	 * first dialog shown is the shop list.
	 */
	private MoreActivity openMore(boolean withUpdate) {
		if (!withUpdate) {
			server.db.remove("update");
		}
		MoreActivity page = Robolectric.buildActivity(MoreActivity.class).setup().get();
		AppTestSupport.idle();
		return page;
	}

	/**
	 * Clicks the entry at the given position in the shop list of the latest dialog.
	 */
	private static void pickShop(int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.shopid_listview);
		list.performItemClick(null, position, position);
	}

	private static String text(android.app.Activity page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** J19: the first pick of the two seeded shops is silent; a later switch is saved and broadcast. */
	@Test
	public void shopListPicksAndSwitchesShop() {
		MoreActivity page = openMore(false);
		// With no saved position, the list is offered at once, and picking from it sends no
		// broadcast.
		pickShop(1);
		assertEquals("ID:1002", text(page, R.id.tv_more_restaurantId));
		assertTrue(shadowOf(page.getApplication()).getBroadcastIntents().isEmpty());

		// Opening the list by hand and choosing the other shop is treated as a switch.
		page.findViewById(R.id.ll_more_getShopList).performClick();
		AppTestSupport.idle();
		pickShop(0);
		assertEquals("ID:1001", text(page, R.id.tv_more_restaurantId));
		assertEquals("Riverside", text(page, R.id.tv_more_restaurantAlias));
		assertEquals(0, SharedPrefsHelper.getInt(page, "ShopInfo", "current_position"));
		assertEquals(1001, SharedPrefsHelper.getInt(page, "ShopInfo", "shop_id"));
		assertEquals(1001, AppData.instance.getCurrentUser().sid);
		assertEquals("餐厅切换成功", ShadowToast.getTextOfLatestToast());
		boolean[] heard = {false};
		// Feeds the first recorded broadcast to a new receiver to show that it is the shop-change
		// intent the receiver reacts to.
		new ShopChangeReceiver(() -> heard[0] = true).onReceive(page, shadowOf(page.getApplication()).getBroadcastIntents().get(0));
		assertTrue(heard[0]);
	}

	/** J19: the offered update is downloaded from the server by UpdateService, with its notification, and the shops still load. */
	@Test
	public void offeredUpdateDownloads() throws Exception {
		MoreActivity page = openMore(true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新增送餐员帐号管理\n修复已知问题", shadowOf(dialog).getMessage().toString());
		// Accepting the update starts the download service; the shop list still opens afterwards.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
		pickShop(1);
		assertEquals("ID:1002", text(page, R.id.tv_more_restaurantId));
		Intent start = shadowOf(page.getApplication()).getNextStartedService();
		// Carries the version from the server's update entry.
		assertEquals("2.0", start.getStringExtra("down_version"));

		// The service is built by hand from the recorded start intent, because Robolectric only
		// records the start.
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification done = null;
		// Idles at most 40 times, until notification 5 shows the download as finished.
		for (int i = 0; i < 40 && done == null; i++) {
			AppTestSupport.idle();
			Notification n = shadowOf(manager).getNotification(5);
			if (n != null && "下载成功，点击安装".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
				done = n;
			}
		}
		// The notification's content intent points to the saved file, which must hold the bytes
		// the server served.
		Uri apk = shadowOf(done.contentIntent).getSavedIntent().getData();
		assertEquals("stand-in update package 2.0", new String(Files.readAllBytes(new File(apk.getPath()).toPath()), "UTF-8"));

		// the package gone from the server: the notification tells of the failure and the service stops
		server.files.clear();
		// A second start, with start id 2 and no file on the server, must report failure on the
		// same notification id and stop itself.
		service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 2).get();
		for (int i = 0; i < 40 && !shadowOf(service).isStoppedBySelf(); i++) {
			AppTestSupport.idle();
		}
		Notification failed = shadowOf(manager).getNotification(5);
		assertEquals("下载失败", String.valueOf(failed.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	/** J19: a saved shop position past the end of the list (a shop unbound since) offers the list again. */
	@Test
	public void stalePositionOffersShopList() {
		// Position 2 is past the end of the two seeded shops, so the page must offer the list
		// again instead of using it.
		SharedPrefsHelper.putInt(AppData.instance, "ShopInfo", "current_position", 2);
		MoreActivity page = openMore(false);
		pickShop(1);
		assertEquals("ID:1002", text(page, R.id.tv_more_restaurantId));
		// The new choice replaces the stale saved position.
		assertEquals(1, SharedPrefsHelper.getInt(page, "ShopInfo", "current_position"));
	}

	/** J20: the shop's customer-service numbers are listed; a tap opens the dialer. */
	@Test
	public void customerServiceNumberOpensDialer() {
		// A valid saved position means no shop dialog appears, so the latest alert is the
		// service-number list.
		SharedPrefsHelper.putInt(AppData.instance, "ShopInfo", "current_position", 0);
		MoreActivity page = openMore(false);
		page.findViewById(R.id.ll_more_callESQ).performClick();
		AppTestSupport.idle();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("区域经理 王强", dialog.getTitle().toString());
		// The second item is the number that is dialed.
		dialog.clickOnItem(1);
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	/** J21: the about page dials its number, mails its address, opens the share page and checks for an update. */
	@Test
	public void aboutPageCallsMailsAndShares() {
		MoreAboutPage about = Robolectric.buildActivity(MoreAboutPage.class).setup().get();
		about.findViewById(R.id.more_about_callPhone).performClick();
		assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.more_about_postEmail).performClick();
		// The email button starts a chooser, and the mail intent is inside it as EXTRA_INTENT.
		Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("service@platform.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		about.shareApp(null);
		assertEquals(MoreShareAppPage.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

		about.checkUpdate(null);
		// The update check runs after a delay, so the looper is advanced a second before the
		// server reply is run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AppTestSupport.idle();
		assertEquals("新增送餐员帐号管理\n修复已知问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// With no update entry on the server, the same check shows the up-to-date toast instead of
		// a dialog.
		server.db.remove("update");
		about.checkUpdate(null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AppTestSupport.idle();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	/** J22: a staff account added on the add page reaches the server (retry sends a failed add again), and deleting it removes it there. */
	@Test
	public void staffAccountAddedAndDeleted() {
		ServerAccountManagerActivity page = Robolectric.buildActivity(ServerAccountManagerActivity.class).setup().get();
		AppTestSupport.idle();
		ListView list = (ListView) page.findViewById(R.id.lv_account_manager_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("共2个帐号", text(page, R.id.tv_account_manager_count));

		page.findViewById(R.id.btn_account_manger_add).performClick();
		Intent addIntent = shadowOf(page).getNextStartedActivityForResult().intent;
		ServerAccountAddActivity add = Robolectric.buildActivity(ServerAccountAddActivity.class, addIntent).setup().get();
		((EditText) add.findViewById(R.id.et_account_add_name)).setText("王五");
		((EditText) add.findViewById(R.id.et_account_add_tel)).setText("13900000003");
		add.findViewById(R.id.btn_submit).performClick();
		// The add result is delivered while the shop id makes the request fail, so the page shows
		// its retry button.
		AppData.instance.getCurrentUser().sid = 4242;
		shadowOf(page).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		AppTestSupport.idle();
		AppData.instance.getCurrentUser().sid = 1001;
		// With a working shop id, retry sends the failed add again, and the server ends with three
		// accounts.
		page.findViewById(R.id.btn_load_againLoad).performClick();
		AppTestSupport.idle();
		JsonArray staff = server.db.getAsJsonObject("staff").getAsJsonArray("1001");
		assertEquals(3, staff.size());
		assertEquals("王五", staff.get(2).getAsJsonObject().get("name").getAsString());
		assertEquals("密码已发送到13900000003的手机", ShadowToast.getTextOfLatestToast());

		// Edit mode shows the delete buttons; the new account is the third row.
		page.findViewById(R.id.btn_account_manager_edit).performClick();
		list.getAdapter().getView(2, null, list).findViewById(R.id.btn_server_account_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
		assertEquals(2, staff.size());
		assertEquals("已删除王五的帐号", ShadowToast.getTextOfLatestToast());
		assertEquals("共2个帐号", text(page, R.id.tv_account_manager_count));
	}

	/** J4 logout: confirming 注销 clears the saved account and opens LoginPage. */
	@Test
	public void logoutClearsAccountAndOpensLogin() {
		MoreActivity page = openMore(false);
		assertEquals("13812345678", SharedPrefsHelper.getString(page, "account_info", "phone"));
		// Logout asks for confirmation, so the dialog's positive button is pressed before anything
		// is cleared.
		page.delAccount(null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
		assertEquals(LoginPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());
		assertEquals(null, AppData.instance.getCurrentUser());
		assertEquals(null, SharedPrefsHelper.getString(page, "account_info", "phone"));
		// The saved shop id must be gone too, not only the account.
		assertFalse(page.getSharedPreferences("ShopInfo", 0).contains("shop_id"));
	}
}
