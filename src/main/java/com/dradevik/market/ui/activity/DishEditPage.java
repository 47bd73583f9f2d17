/*
 * Shows each dish category of the current user as a swipeable page, with a tab strip and a row of
 * dots, and lets the user add, modify or delete dishes. initData asks DishManager for all dishes,
 * and onDishList builds the pages through showDishes. Adding or modifying opens DishEditUpdatePage
 * with request code 274 or 273. onActivityResult passes the returned dish to
 * DishManager.requestEditToken, and the onAddResult, onModifyResult and onDeleteResult callbacks
 * then update the local lists through applyEditAction. The fields ps and editIndex carry the
 * edited dish and its position between these steps.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradevik.market.R;
import com.dradevik.market.adapter.AdPagerAdapter;
import com.dradevik.market.adapter.DishActionListener;
import com.dradevik.market.adapter.DishListAdapter;
import com.dradevik.market.bean.DishBean;
import com.dradevik.market.bean.Ps;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.DishCallback;
import com.dradevik.market.shop.DishManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.DishListView;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.NullDataLinearLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DishEditPage extends BaseActivity implements DishCallback, DishActionListener {
	private ViewPager viewPager;
	private PagerTabStrip tabStrip;
	private LinearLayout dotLayout;
	LoadingFrameLayout loadingLayout;
	private RelativeLayout rootLayout;
	private Button addButton;

	User user;
	/**
	 * Dish last returned by the editor with an id of 0 or more; applyEditAction finds its category
	 * by looking for it with contains.
	 */
	Ps ps;
	/**
	 * Categories from the last successful load. showDishes builds pages, titles and dots in the
	 * same order, so one index addresses all of them, unless a category without a title stopped
	 * showDishes early.
	 */
	private List<DishBean> dishBeans;
	List<ImageView> dots;
	private List<View> pages;
	private List<String> titles;
	DishManager dishManager;
	private AdPagerAdapter pagerAdapter;

	private boolean destroyed;// activity是否已经被销毁
	int editIndex = -1;// 记录需要编辑的菜品列表索引
	/**
	 * Category index to show once dishes are reloaded; onActivityResult sets it from the category
	 * chosen in the editor.
	 */
	private int pendingIndex = -1;

	/**
	 * Passed to DishManager.requestEditToken and to applyEditAction to choose how the local lists
	 * change.
	 */
	public enum EditAction {
		DELET, MODIFY, ADD
	}

	/* 点击事件和监听器 */
	OnRetryListener retryListener = new DishEditRetryListener(this);
	/**
	 * These listeners are built at field initialisation with this activity and attached in
	 * initListeners once the views exist.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new DishEditPageIndicatorListener(this);
	View.OnClickListener addClickListener = new DishEditNewClickListener(this);

	/**
	 * 创建占位字符。
	 * 
	 * @param index
	 *            用户选中的标签索引
	 */
	private NullDataLinearLayout createAddPlaceholder(int index, boolean add) {
		// A category titled 特价菜 gets its own prompt. The placeholder's add button gets a listener
		// built with this category index. On any exception the method logs it and returns null.
		NullDataLinearLayout noData = null;
		try {
			noData = new NullDataLinearLayout(this);
			if (titles.get(index).equals("特价菜")) {
				noData.showEmptyView("添加特价菜", "发布特价菜品，能为餐厅带来更多订餐和人气", true);
			} else {
				noData.showEmptyView("添加菜品", "", true);
			}
			noData.setOnAddButtonListener(new DishEditPlaceholderAddListener(this, index));
			return noData;
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
		return null;
	}

	/**
	 * Opens the editor in add mode with every category title. A non-negative index preselects that
	 * category, while -1 leaves the choice to the user. Request code 274 sends the result to the
	 * add branch of onActivityResult.
	 */
	void openEditor(int index) {
		/* 打开菜品编辑页面 */
		try {
			Intent intent = new Intent(this, DishEditUpdatePage.class);
			intent.putStringArrayListExtra("all_dish_title", new ArrayList<String>(titles));
			if (index >= 0)
				intent.putExtra("title_index", index);
			startActivityForResult(intent, 274);// 新增菜品
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * 删除/修改/新增一个菜品以后，对当前菜品进行相应的更新操作。
	 * 
	 * @param action
	 *            编辑操作
	 */
	private void applyEditAction(EditAction action) {
		// MODIFY and DELET patch the loaded lists in place. ADD reloads every category through
		// DishManager, and its onDishList then rebuilds all pages.
		try {
			List<Ps> updatedPss = null;// 更新的菜品列表
			NullDataLinearLayout noData;
			switch (action) {
			case MODIFY:// 更新
			case DELET:// 删除
				if (dishBeans != null && dishBeans.size() > 0) {
					boolean isFind = false;
					int n = dishBeans.size();
					// 遍历菜品列表，找到当前菜品的对应的标签（特价菜/炒菜等等），更新菜品列表。
					int iterator;
					// The loop stops at the first category whose list contains ps, so iterator
					// holds that category's index. Without a match it ends at n and is set to -1
					// below.
					for (iterator = 0; iterator < n; iterator++) {
						DishBean dishBean = dishBeans.get(iterator);
						updatedPss = dishBean != null && dishBean.ps != null && dishBean.ps.size() > 0
								&& dishBean.ps.contains(ps) ? dishBean.ps : null;
						if (updatedPss != null) {
							isFind = true;
							switch (action) {
							case DELET:
								// editIndex is the dish's position inside its category list.
								updatedPss.remove(editIndex);
								break;
							case MODIFY:
								updatedPss.set(editIndex, ps);
								// Priority 1 moves the dish to the front and 999 to the end; 0
								// keeps its position. Example: in [A, B, C], C is modified at
								// index 2 with priority 1, and the list becomes [C, A, B].
								if (updatedPss.size() > 1) {
									switch (ps.priority) {
									case 0:
										break;
									case 1:
										updatedPss.remove(editIndex);
										updatedPss.add(0, ps);
										break;
									case 999:
										updatedPss.remove(editIndex);
										updatedPss.add(ps);
										break;
									}
								}
								break;
							}
							break;
						}
					}
					if (!isFind)
						iterator = -1;// 无此标签
					// pages can be shorter than dishBeans, so the index is range-checked before
					// use.
					if (iterator >= 0 && iterator < pages.size()) {
						View view = pages.get(iterator);
						// Placeholder pages are not DishListView, so only list pages are
						// refreshed.
						if (view instanceof DishListView) {
							((DishListView) view).refreshItems(updatedPss);
						}
						// 在刷新菜品列表后，如果为空，重新加入添加菜品按钮。
						if (updatedPss == null || updatedPss.size() <= 0) {
							noData = createAddPlaceholder(iterator, true);
							// The page is swapped and the adapter gets the lists again, so the
							// pager shows the placeholder.
							pages.set(iterator, noData);
							pagerAdapter.setData(pages, titles);
						}
					}
				}
				// Hiding the loading layout also stops dispatchTouchEvent from swallowing touches.
				setGoneLayout(loadingLayout);
				AndroidUtils.showToast(this, "操作成功");
				break;
			case ADD:// 添加菜品
				if (user != null)// 重新获取所有菜品
					dishManager.loadAllDishes(user);
				break;
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * 显示所有菜品。
	 * 
	 * @param dishBeans
	 *            所有菜品
	 */
	private void showDishes(List<DishBean> dishBeans) {
		try {
			// Rebuilds titles, pages and dots from scratch, one entry each per category. It stops
			// at the first null or untitled category, so the three lists keep the same length.
			int count = dishBeans.size();
			titles = new ArrayList<String>(count);
			DishBean dishBean;
			DishListView dishListView;
			dots = new ArrayList<ImageView>(count);
			pages = new ArrayList<View>(count);
			dotLayout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, so the gap between dots is 8 px on every screen density.
			params.setMargins(8, 0, 0, 0);
			for (int i = 0; i < count; i++) {
				dishBean = dishBeans.get(i);
				if (dishBean == null || StringUtils.isNullOrEmpty(dishBean.item))
					break;
				titles.add(dishBean.item);
				if (dishBean.ps != null && dishBean.ps.size() > 0) {
					dishListView = new DishListView(this, dishBean.ps, DishListAdapter.AdapterStyle.EDIT);
					pages.add(dishListView);
				} else {// 空菜品类别
					NullDataLinearLayout noData = createAddPlaceholder(i, true);
					pages.add(noData);
				}
				ImageView imV = new ImageView(this);
				imV.setLayoutParams(params);
				// The first dot starts selected, matching the pager's initial page 0.
				if (i == 0)
					imV.setImageResource(R.drawable.dot_select);
				else
					imV.setImageResource(R.drawable.dot_unselect);
				dotLayout.addView(imV);
				dots.add(imV);
			}
			pagerAdapter = new AdPagerAdapter(pages, titles);
			viewPager.setAdapter(pagerAdapter);
			// Returns to the category just edited after a reload. Index 0 needs no call because
			// the pager starts there.
			if (pendingIndex > 0)
				viewPager.setCurrentItem(pendingIndex);
			setGoneLayout(loadingLayout);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	private boolean hasDishNamed(List<Ps> pslist, String name) {
		// Exact, case-sensitive name match. A null or empty list (an empty category) or an empty
		// name never counts as a duplicate.
		if (pslist == null || pslist.isEmpty() || StringUtils.isNullOrEmpty(name))
			return false;
		for (Ps ps : pslist) {
			if (ps.name.equals(name))
				return true;
		}
		return false;
	}

	private void initViews() {
		try {
			viewPager = (ViewPager) findView(R.id.vp_edit_viewPager);
			tabStrip = (PagerTabStrip) findView(R.id.pts_edit_tab);
			dotLayout = (LinearLayout) findView(R.id.layout_edit_dot);
			rootLayout = (RelativeLayout) findView(R.id.rl_edit_root);
			addButton = (Button) findView(R.id.btn_edit_addDish);
			loadingLayout = (LoadingFrameLayout) findView(R.id.dish_edit_loading);
			// The loading layout starts visible. dispatchTouchEvent blocks all touches until it is
			// hidden or shows its error.
			loadingLayout.showLoading("加载中...");
			tabStrip.setTextColor(getResources().getColor(R.color.orange));// 字体颜色
			tabStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
			tabStrip.setGravity(Gravity.CENTER);
			tabStrip.setTabIndicatorColor(getResources().getColor(R.color.orange));// 横线颜色
			tabStrip.setDrawFullUnderline(true);// 是否显示横线到边
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	private void initData() {
		user = AppData.instance.getCurrentUser();
		// DishManager reports back through this activity's DishCallback methods. Without a current
		// user nothing is loaded and the loading layout stays up.
		dishManager = new DishManager(this);
		if (user != null)
			dishManager.loadAllDishes(user);
	}

	private void initListeners() {
		try {
			loadingLayout.setRetryListener(retryListener);
			viewPager.setOnPageChangeListener(pageChangeListener);
			addButton.setOnClickListener(addClickListener);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	@Override
	public void onFail(int code, String message) {
		// Only codes above 0 count as failures. The loading layout switches to its error state,
		// which lets touches through for retry.
		if (code > 0) {
			setVisibleLayout(loadingLayout);
			loadingLayout.showError("操作失败", message);
			AndroidUtils.showToast(this, message);
		}
	}

	@Override
	public void onDishList(int code, String message, List<DishBean> result) {
		try {
			// After onDestroy a late result is discarded instead of touching views.
			if (destroyed)
				result.clear();
			else if (code > 0) {
				setVisibleLayout(loadingLayout);
				loadingLayout.showError("获取信息失败", message);
				AndroidUtils.showToast(this, message);
			} else if (result == null || result.size() <= 0) {
				// 没有数据
				NullDataLinearLayout noData = new NullDataLinearLayout(this);
				noData.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
				noData.showEmptyView("还没有菜品种类", "您可以到“编辑类别”中新增菜品类别", false);
				// With no categories at all, a full-size empty-state view is added to the root on
				// top of the pager.
				rootLayout.addView(noData);
				setGoneLayout(loadingLayout);
			} else {// 成功
				dishBeans = result;
				showDishes(dishBeans);
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	@Override
	public void onPrimaryAction(Ps dished, int index) {
		// Opens the editor in modify mode for the tapped dish. The loop keeps the last category
		// whose list contains the dish, and the editor preselects it; -1 means none matched.
		// Request code 273 sends the result to the modify branch.
		try {
			if (dished != null) {// 编辑
				editIndex = index;
				// 菜品编辑页面
				Intent intent = new Intent(this, DishEditUpdatePage.class);
				intent.putExtra("modify_ps", dished);
				intent.putStringArrayListExtra("all_dish_title", new ArrayList<String>(titles));
				int titleIndex = -1;
				for (int i = 0; i < dishBeans.size(); i++) {
					DishBean bean = dishBeans.get(i);
					titleIndex = bean != null && bean.ps != null && bean.ps.size() > 0 && bean.ps.contains(dished) ? i
							: titleIndex;
				}
				intent.putExtra("title_index", titleIndex);
				startActivityForResult(intent, 273);// 修改菜品
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	@Override
	public void onDeleteResult(int code, String message) {
		try {
			// As in onFail, a code above 0 is an error; any other code applies the delete to the
			// local lists.
			if (code > 0) {
				setVisibleLayout(loadingLayout);
				loadingLayout.showError("操作失败", message);
				AndroidUtils.showToast(this, message);
			} else
				applyEditAction(EditAction.DELET);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	@Override
	public void onSecondaryAction(Ps dished, int index) {
		try {
			// Asks for confirmation first; the positive button's listener gets the dish and its
			// index, and the server's reply arrives in onDeleteResult.
			AndroidUtils.createAlertDialogBuilder(this).setTitle("删除")
					.setMessage("确定要将删除这个菜品吗？\n删除后，将不会在美食到家APP上显示").setNegativeButton("取消", null)
					.setPositiveButton("确定", new DishEditDeleteClickListener(this, dished, index)).show();
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	@Override
	public void onAddResult(int code, String message) {
		try {
			// On success the whole dish list is reloaded through applyEditAction(ADD).
			if (code > 0) {
				setVisibleLayout(loadingLayout);
				loadingLayout.showError("操作失败", message);
				AndroidUtils.showToast(this, message);
			} else
				applyEditAction(EditAction.ADD);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	public void back(View V) {
		DishEditPage.this.finish();
	}

	@Override
	public void onModifyResult(int code, String message) {
		try {
			// On success the modified dish stored in ps replaces the entry at editIndex.
			if (code > 0) {
				setVisibleLayout(loadingLayout);
				loadingLayout.showError("操作失败", message);
				AndroidUtils.showToast(this, message);
			} else
				applyEditAction(EditAction.MODIFY);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	@Override
	// 遮罩层 应用
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the loading layout is visible, every touch is consumed before any view receives it.
		// Its error state lets touches through, so its retry button can be pressed.
		if (loadingLayout != null && loadingLayout.getVisibility() == View.VISIBLE && !loadingLayout.isRetryVisible()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// modifiedIndex is the category chosen in the editor. A value of -1 skips the whole
		// update; the editor sends -1 when its category text matched no title.
		if (resultCode == RESULT_OK && data != null) {
			try {
				Ps modifiedPs = (Ps) data.getParcelableExtra("modifiedPs");
				int modifyTag = data.getIntExtra("modifiedIndex", -1);
				if (modifiedPs != null && -1 != modifyTag) {
					pendingIndex = modifyTag;
					setVisibleLayout(loadingLayout);
					loadingLayout.showLoading("加载中...");
					// Only an existing dish (id 0 or more) replaces ps. A new dish has id -1 and
					// shows up again after the reload.
					if (modifiedPs.id >= 0)
						ps = modifiedPs;
					// storeid is the id of the target category's bean and is sent with the edit
					// request.
					int storeid = dishBeans.get(modifyTag).id;
					switch (requestCode) {
					case 273:// 修改菜品
						if (user != null && modifiedPs.id >= 0) {
							dishManager.requestEditToken(user, modifiedPs, storeid, EditAction.MODIFY);
							loadingLayout.showLoading("加载中...");
							setVisibleLayout(loadingLayout);
						}
						break;
					case 274:// 新增菜品
						if (user != null && modifiedPs.id == -1) {
							List<Ps> pslist = dishBeans.get(modifyTag).ps;
							String name = modifiedPs.name;
							// A name already used in the target category asks before overwriting.
							// The overwrite button's listener gets the dish and storeid, and the
							// cancel button has a listener of its own.
							if (hasDishNamed(pslist, name))
								AndroidUtils.createAlertDialogBuilder(this).setTitle("操作提示")
										.setMessage("已存在相同的菜品名称\n覆盖已有的菜品吗？").setPositiveButton("覆盖",
												new DishEditAddClickListener(this, modifiedPs, storeid))
										.setNegativeButton("取消", new DishEditCancelClickListener(this))
										.show();
							else {
								dishManager.requestEditToken(user, modifiedPs, storeid, EditAction.ADD);
								loadingLayout.showLoading("加载中...");
								setVisibleLayout(loadingLayout);
							}
						}
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				ErrorLog.logException(e);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up before loading starts, because DishManager's callbacks and the
		// listeners attached afterwards use them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dish_edit_page);
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A later onDishList sees this flag and drops its result.
		destroyed = true;
	}
}
