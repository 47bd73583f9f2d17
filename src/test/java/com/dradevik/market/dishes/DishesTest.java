/*
 * Drives the dish-management screens end to end against a stub server: each test seeds or edits
 * the server's in-memory JSON, opens a page the way the dish menu does, acts on rows and forms,
 * and checks both the list shown and the server data. Pages are reached through open(), which
 * clicks an entry on MoreDishManagerActivity. Forms are built by next() from the page's pending
 * for-result intent, and submit() later takes that same intent to hand the form's result back.
 * row, indexOf, names and listWith read adapters directly rather than the views on screen, and
 * dish() looks a dish up in the server data.
 */
package com.dradevik.market.dishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevik.market.AppTestSupport;
import com.dradevik.market.R;
import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.bean.HotDishBean;
import com.dradevik.market.bean.Ps;
import com.dradevik.market.bean.User;
import com.dradevik.market.stub.StubServer;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.activity.DishCataEditSortPage;
import com.dradevik.market.ui.activity.DishCateEditPage;
import com.dradevik.market.ui.activity.DishCateEditUpdatePage;
import com.dradevik.market.ui.activity.DishEditPage;
import com.dradevik.market.ui.activity.DishEditUpdatePage;
import com.dradevik.market.ui.activity.DishOfflinePage;
import com.dradevik.market.ui.activity.MoreDishManagerActivity;
import com.dradevik.market.ui.activity.SalesStatisticsActivity;
import com.dradevik.market.ui.widget.NullDataLinearLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DishesTest {
	/**
	 * Started fresh before each test; its db is the JSON object the tests read and change
	 * directly.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// The server must be running before signIn so that the signed-in account is served by this
		// stub.
		server = AppTestSupport.startServer();
		AppTestSupport.signIn();
	}

	/** J12: a dish marked sold out on the server shows the online button; back on sale shows the sold-out one; a reused row shows no price for a dish without one. */
	@Test
	public void dishSoldOutAndBackOnSale() {
		// Blanks this dish's price on the server before the page loads, so a row later bound for
		// it must show no price.
		dish("鱼香肉丝").addProperty("p", "");
		DishOfflinePage page = (DishOfflinePage) open(R.id.layout_dish_offline);
		ListView list = listWith(page, "宫保鸡丁");
		// Binds the price-less dish into a view already filled for another dish, as ListView
		// recycling would; the assertion below checks that the old price text is cleared rather
		// than left behind.
		View reused = list.getAdapter().getView(indexOf(list.getAdapter(), "鱼香肉丝"), row(list, "宫保鸡丁"), list);
		assertEquals("", ((TextView) reused.findViewById(R.id.dish_manager_price)).getText().toString());
		row(list, "宫保鸡丁").findViewById(R.id.btn_dish_manager_offline).performClick();
		// Marking a dish sold out asks for confirmation, so the dialog's positive button must be
		// pressed before the server is changed.
		confirm();
		assertEquals(1, dish("宫保鸡丁").get("stop").getAsInt());
		// The row is bound again from the adapter, so it reflects the data held after the server's
		// answer.
		View row = row(list, "宫保鸡丁");
		assertEquals(View.GONE, row.findViewById(R.id.btn_dish_manager_offline).getVisibility());

		row.findViewById(R.id.btn_dish_manager_online).performClick();
		// Going back on sale has no dialog, so only the looper is run before the server state is
		// checked.
		AppTestSupport.idle();
		assertEquals(0, dish("宫保鸡丁").get("stop").getAsInt());
		assertEquals(View.VISIBLE, row(list, "宫保鸡丁").findViewById(R.id.btn_dish_manager_offline).getVisibility());
	}

	/** J13: a dish added to a chosen category, then modified, then deleted, each shown after the server's answer; a reused row shows no price for a dish without one. */
	@Test
	public void dishAddedModifiedDeleted() {
		// Blanks the price of a dish that is already seeded, so the recycled-row check below has a
		// dish without a price.
		dish("米饭").addProperty("p", "");
		DishEditPage page = (DishEditPage) open(R.id.layout_dish_edit_dish);
		page.findViewById(R.id.btn_edit_addDish).performClick();
		DishEditUpdatePage form = (DishEditUpdatePage) next(page);
		form.findViewById(R.id.rl_modify_cate).performClick();
		// The category chooser is a popup list, and pick() clicks the entry with this text.
		pick("主食");
		type(form, R.id.et_modify_name, "蛋炒饭");
		type(form, R.id.et_modify_price, "16");
		type(form, R.id.et_modify_dinein, "18");
		submit(page, form, R.id.btn_modify_submit);
		assertEquals("16", dish("蛋炒饭").get("p").getAsString());
		ListView list = listWith(page, "蛋炒饭");
		// The new dish must share a list with the blanked dish, because the recycled-row check
		// below binds the two into one view.
		assertTrue(indexOf(list.getAdapter(), "米饭") >= 0);
		View reused = list.getAdapter().getView(indexOf(list.getAdapter(), "米饭"), row(list, "蛋炒饭"), list);
		assertEquals("", ((TextView) reused.findViewById(R.id.dish_edit_price)).getText().toString());

		row(list, "蛋炒饭").findViewById(R.id.btn_dish_edit_modify).performClick();
		// The modify button starts the same form class, which is pre-filled from the dish, so only
		// the price needs retyping.
		form = (DishEditUpdatePage) next(page);
		type(form, R.id.et_modify_price, "15");
		submit(page, form, R.id.btn_modify_submit);
		assertEquals("15", dish("蛋炒饭").get("p").getAsString());
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// Checks the row text rebuilt from the reloaded list, not only the server value.
		assertEquals("外送价：15元", ((TextView) row(list, "蛋炒饭").findViewById(R.id.dish_edit_price)).getText().toString());

		row(list, "蛋炒饭").findViewById(R.id.btn_dish_edit_del).performClick();
		confirm();
		assertNull(dish("蛋炒饭"));
		// After deletion the adapter no longer holds the name, so indexOf gives -1.
		assertEquals(-1, indexOf(list.getAdapter(), "蛋炒饭"));
	}

	/** J14: a category added, renamed, moved up and deleted, the list reloaded from the server each time. */
	@Test
	public void categoryAddedRenamedSortedDeleted() {
		DishCateEditPage page = (DishCateEditPage) open(R.id.layout_dish_edit_cate);
		page.findViewById(R.id.btn_dishcate_addCate).performClick();
		DishCateEditUpdatePage form = (DishCateEditUpdatePage) next(page);
		type(form, R.id.et_cate_edit_name, "凉菜");
		submit(page, form, R.id.btn_cate_edit_submit);
		ListView list = (ListView) page.findViewById(R.id.lv_dishcate_list);
		// The five seeded categories come first and a new one is appended at the end.
		assertEquals("[热菜, 主食, 汤羹, 饮料, 特价菜, 凉菜]", names(list) + "");

		row(list, "凉菜").findViewById(R.id.btn_dishcate_modify).performClick();
		form = (DishCateEditUpdatePage) next(page);
		type(form, R.id.et_cate_edit_name, "冷盘");
		submit(page, form, R.id.btn_cate_edit_submit);
		assertEquals("[热菜, 主食, 汤羹, 饮料, 特价菜, 冷盘]", names(list) + "");

		page.findViewById(R.id.btn_dishcate_sort).performClick();
		DishCataEditSortPage sort = (DishCataEditSortPage) next(page);
		ListView sortList = (ListView) sort.findViewById(R.id.lv_cate_sort_list);
		// Moving the last entry up once swaps it with the one above it, and the submit below sends
		// the new order.
		row(sortList, "冷盘").findViewById(R.id.btn_dishcate_sort_up).performClick();
		submit(page, sort, R.id.btn_cate_sort_submit);
		assertEquals("[热菜, 主食, 汤羹, 饮料, 冷盘, 特价菜]", names(list) + "");

		row(list, "热菜").findViewById(R.id.btn_dishcate_del).performClick();
		confirm();
		assertEquals("[主食, 汤羹, 饮料, 冷盘, 特价菜]", names(list) + "");
		// Deleting a category also removes its dishes on the server; this dish was seeded under
		// the deleted category.
		assertNull(dish("宫保鸡丁"));
	}

	/** J11: the hot-dish ranking follows the sort (count, amount) and the period chosen. */
	@Test
	public void hotDishesFollowSortAndPeriod() {
		// The statistics activity is opened directly, not through the dish menu.
		SalesStatisticsActivity page = Robolectric.buildActivity(SalesStatisticsActivity.class).setup().get();
		page.findViewById(R.id.btn_business_statistics_dish).performClick();
		AppTestSupport.idle();
		ListView list = (ListView) page.findViewById(R.id.lv_hot_dish_list);
		// Default ranking is by count over the default period.
		assertEquals("[鱼香肉丝, 水煮鱼, 宫保鸡丁, 米饭, 酸辣汤, 回锅肉, 可乐]", names(list) + "");

		page.findViewById(R.id.btn_hot_dish_select_sort).performClick();
		pick("按销售额");
		// Choosing sort by sales amount reorders the same dishes.
		assertEquals("[水煮鱼, 鱼香肉丝, 宫保鸡丁, 回锅肉, 酸辣汤, 可乐, 米饭]", names(list) + "");

		page.findViewById(R.id.btn_hot_dish_select_date).performClick();
		pick("今天");
		// Choosing today's period reloads a shorter list: only dishes sold today appear.
		assertEquals("[鱼香肉丝, 宫保鸡丁, 水煮鱼, 酸辣汤, 可乐]", names(list) + "");
	}

	/** Both dish pages: after a failed load, a tap on the error overlay's retry loads the dishes; a failed reply after closing is dropped. */
	@Test
	public void dishPagesRetryAfterError() {
		User user = AppData.instance.getCurrentUser();
		// With this shop id the first load is expected to fail, leaving the loading and error
		// overlay shown.
		user.sid = 4242;
		// Opens the offline page and destroys it at once, then runs the looper so the failing
		// reply arrives after destruction; the test only needs this to pass without a crash.
		Robolectric.buildActivity(DishOfflinePage.class).create().destroy();
		AppTestSupport.idle();
		for (int[] entry : new int[][] {{R.id.layout_dish_offline, R.id.dish_offline_loading}, {R.id.layout_dish_edit_dish, R.id.dish_edit_loading}}) {
			// Reset on each pass, because the previous pass left the id at 1001.
			user.sid = 4242;
			Activity page = open(entry[0]);
			assertEquals(View.VISIBLE, page.findViewById(entry[1]).getVisibility());
			// Switches to a shop id that loads, so the retry succeeds.
			user.sid = 1001;
			View retry = page.findViewById(R.id.btn_load_againLoad);
			int[] at = new int[2];
			retry.getLocationInWindow(at);
			// The tap goes through the window at the retry button's centre, so it reaches whatever
			// view is on top there. For example, a button placed at (100, 400) and sized 200 by 80
			// is touched at (200, 440).
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
				page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + retry.getWidth() / 2f, at[1] + retry.getHeight() / 2f, 0));
			}
			AppTestSupport.idle();
			assertEquals(View.GONE, page.findViewById(entry[1]).getVisibility());
			// Fails with an AssertionError if no list on the page holds the dish, so a list that
			// is present proves the reload worked.
			listWith(page, "宫保鸡丁");
		}
	}

	/** The last category deleted empties the list; one added again replaces the empty view. */
	@Test
	public void lastCategoryDeletedThenAdded() {
		// Removing index 1 again and again keeps only the first seeded category.
		JsonArray cates = server.db.getAsJsonObject("dishes").getAsJsonArray("1001");
		while (cates.size() > 1) {
			cates.remove(1);
		}
		DishCateEditPage page = (DishCateEditPage) open(R.id.layout_dish_edit_cate);
		ListView list = (ListView) page.findViewById(R.id.lv_dishcate_list);
		row(list, "热菜").findViewById(R.id.btn_dishcate_del).performClick();
		confirm();
		// The only category is deleted, so the adapter is empty.
		assertEquals("[]", names(list) + "");

		page.findViewById(R.id.btn_dishcate_addCate).performClick();
		DishCateEditUpdatePage form = (DishCateEditUpdatePage) next(page);
		type(form, R.id.et_cate_edit_name, "热菜");
		submit(page, form, R.id.btn_cate_edit_submit);
		assertEquals("[热菜]", names(list) + "");
		ViewGroup root = (ViewGroup) page.findViewById(R.id.rl_dishcate_root);
		// After a category is added, no empty-data view may remain among the root's children.
		for (int i = 0; i < root.getChildCount(); i++) {
			assertFalse(root.getChildAt(i) instanceof NullDataLinearLayout);
		}
	}

	/** Cancelling the overwrite dialog for a same-named dish hides the overlay again, which otherwise swallowed every touch. */
	@Test
	public void cancelledOverwriteUnblocksPage() {
		// Adds a dish whose name matches a seeded dish, so submitting asks whether to overwrite
		// it.
		DishEditPage page = (DishEditPage) open(R.id.layout_dish_edit_dish);
		page.findViewById(R.id.btn_edit_addDish).performClick();
		DishEditUpdatePage form = (DishEditUpdatePage) next(page);
		form.findViewById(R.id.rl_modify_cate).performClick();
		pick("主食");
		type(form, R.id.et_modify_name, "米饭");
		type(form, R.id.et_modify_price, "3");
		type(form, R.id.et_modify_dinein, "3");
		submit(page, form, R.id.btn_modify_submit);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppTestSupport.idle();
		// The loading overlay must be hidden again after the cancel.
		assertEquals(View.GONE, page.findViewById(R.id.dish_edit_loading).getVisibility());
		// The seeded dish keeps its price, so nothing was sent.
		assertEquals("2", dish("米饭").get("p").getAsString());
	}

	/**
	 * Opens the dish menu, clicks the given entry, builds the activity it started and runs the
	 * looper so its first load is answered.
	 */
	private static Activity open(int entry) {
		MoreDishManagerActivity menu = Robolectric.buildActivity(MoreDishManagerActivity.class).setup().get();
		menu.findViewById(entry).performClick();
		Activity page = build(shadowOf(menu).getNextStartedActivity());
		AppTestSupport.idle();
		return page;
	}

	/**
	 * Uses peek, so the for-result intent stays queued for submit() to take later together with
	 * its request.
	 */
	private static Activity next(Activity from) {
		return build(shadowOf(from).peekNextStartedActivityForResult().intent);
	}

	/**
	 * Builds and sets up the activity named by the intent, passing the intent so it sees its
	 * extras; a class name that does not exist fails the test.
	 */
	private static Activity build(Intent intent) {
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the form's submit button and hands its result back to the page that started it. */
	private static void submit(Activity page, Activity form, int button) {
		form.findViewById(button).performClick();
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, shadowOf(form).getResultCode(),
				shadowOf(form).getResultIntent());
		AppTestSupport.idle();
	}

	/**
	 * Presses the positive button of the latest dialog and runs the looper so the server call
	 * finishes.
	 */
	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle();
	}

	/**
	 * Clicks every entry in the latest popup list whose item equals the text, not only the first
	 * one; items that are not strings never match.
	 */
	private static void pick(String text) {
		ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < options.getCount(); i++) {
			if (text.equals(options.getItemAtPosition(i))) {
				options.performItemClick(null, i, i);
			}
		}
		AppTestSupport.idle();
	}

	/**
	 * Replaces the field's text; it does not press submit.
	 */
	private static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/**
	 * Searches every category of shop 1001 in the server data and returns the first dish with that
	 * name, or null when there is none. Tests use it both to seed data before a page loads and to
	 * check the server afterwards.
	 */
	private JsonObject dish(String name) {
		for (JsonElement c : server.db.getAsJsonObject("dishes").getAsJsonArray("1001")) {
			for (JsonElement d : c.getAsJsonObject().getAsJsonArray("ps")) {
				if (d.getAsJsonObject().get("name").getAsString().equals(name)) {
					return d.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/**
	 * Reads the shown name of a dish, category or hot-dish item; any other item type throws
	 * ClassCastException.
	 */
	private static String name(Object item) {
		return item instanceof Ps ? ((Ps) item).name : item instanceof DishCateBean ? ((DishCateBean) item).item_name : ((HotDishBean) item).name;
	}

	/**
	 * Lists every adapter item, including rows not laid out on screen.
	 */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(name(list.getAdapter().getItem(i)));
		}
		return names;
	}

	/**
	 * Returns the first position whose item name equals the given name, or -1.
	 */
	private static int indexOf(Adapter adapter, String name) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (name.equals(name(adapter.getItem(i)))) {
				return i;
			}
		}
		return -1;
	}

	/** The row the list's adapter binds for that name. */
	private static View row(ListView list, String name) {
		return list.getAdapter().getView(indexOf(list.getAdapter(), name), null, list);
	}

	/** The dish list (one pager page) holding that dish. */
	private static ListView listWith(Activity page, String name) {
		List<View> views = new ArrayList<>();
		views.add(page.getWindow().getDecorView());
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(i);
			if (v instanceof ListView && ((ListView) v).getAdapter() != null && indexOf(((ListView) v).getAdapter(), name) >= 0) {
				return (ListView) v;
			}
			for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) {
				views.add(((ViewGroup) v).getChildAt(c));
			}
		}
		// Reached when no list in the window holds the name.
		throw new AssertionError("no list with " + name);
	}
}
