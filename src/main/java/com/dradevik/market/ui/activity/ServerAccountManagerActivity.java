/*
 * Lists the current user's delivery staff accounts, with loading, adding and deleting done by
 * ShopServerManager, which reports back through the ShopServerCallback methods. The ViewFlipper
 * shows child 0 for loading or error, child 1 when the list is empty, and child 2 for the list.
 * The add button opens ServerAccountAddActivity with the current list, and the bean it returns is
 * sent to the server; on success it is appended locally. Deleting goes from the adapter's onDelete
 * to a confirmation dialog, with selectedAccount carrying the chosen row through to the delete
 * callback. Edit mode sets mod on every account to 1 or back to 0 and redraws the list.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradevik.market.R;
import com.dradevik.market.adapter.ServerAccountListAdapter;
import com.dradevik.market.adapter.ServerAccountListener;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.ShopServerCallback;
import com.dradevik.market.shop.ShopServerManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 送餐员帐号管理界面
 */
public class ServerAccountManagerActivity extends BaseActivity implements
		View.OnClickListener, ShopServerCallback, ServerAccountListener {

	private TextView titleView;
	private Button addButton;
	private Button editButton;
	private Button editSubmitButton;
	private Button cancelButton;
	private RelativeLayout countLayout;
	private TextView loadTextView;
	private TextView countView;
	private ListView accountList;
	private ViewFlipper contentFlipper;
	private LoadingFrameLayout loadingView;

	private ServerAccountListAdapter adapter;
	private ShopServerManager presenter;
	private User user;
	/**
	 * Null until the first successful load; it then holds either a new ArrayList or the list from
	 * the callback, and adds and deletes change it in place.
	 */
	private List<ShopServerBean> accounts;
	/**
	 * Set in onDelete, then read and cleared in onShopServerDeleted.
	 */
	ShopServerBean selectedAccount;

	private void initViews() {
		titleView = findView(R.id.tv_account_manager_title);
		cancelButton = findView(R.id.tv_account_manager_cancel);
		loadTextView = findView(R.id.tv_account_manager_load);
		editSubmitButton = findView(R.id.btn_account_manager_edit_submit);
		countLayout = findView(R.id.rl_account_manager_count_root);
		contentFlipper = findView(R.id.account_manager_viewflipper);
		loadingView = findView(R.id.accoutn_manager_loadingView);
		accountList = findView(R.id.lv_account_manager_list);
		addButton = findView(R.id.btn_account_manger_add);
		editButton = findView(R.id.btn_account_manager_edit);
		countView = findView(R.id.tv_account_manager_count);
	}

	/**
	 * The count bar is hidden and the spinner shown before the request, so the callback decides
	 * what replaces them.
	 */
	void saveAccount(ShopServerBean bean) {
		if (bean != null) {
			setGoneLayout(countLayout);
			showLoading();
			presenter.addShopServer(user, bean);
		}
	}

	void deleteAccount(String telephone) {
		setGoneLayout(countLayout);
		showLoading();
		presenter.deleteShopServer(user, telephone);
	}

	/**
	 * Uses child 0, like the spinner, so the error takes the spinner's place. Each operation
	 * passes its own retry listener, so "retry" repeats the step that failed.
	 */
	private void showLoadError(String errorMessage,
			OnRetryListener retryListener) {
		loadingView.showError(errorMessage, "可点击“刷新重试”重新加载送餐员帐号信息");
		loadingView.setRetryListener(retryListener);
		contentFlipper.setDisplayedChild(0);
	}

	/**
	 * Skips the dialog when the activity is already finishing. The confirm button is handled by
	 * ServerAccountDeleteConfirmListener, which receives this activity.
	 */
	void showDeleteConfirm(final ShopServerBean bean) {
		if (!isFinishing()) {
			AndroidUtils.createAlertDialogBuilder(ServerAccountManagerActivity.this)
					.setTitle("删除送餐员帐号").setMessage("是否删除" + bean.name + "?")
					.setPositiveButton("确定", new ServerAccountDeleteConfirmListener(this))
					.setNegativeButton("关闭", null).show();
		}
	}
 
	private void initUi() {
		titleView.setText("送餐员帐号");
		loadTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		setGoneLayout(editButton);
		setGoneLayout(editSubmitButton);
		user = AppData.instance.getCurrentUser();
		adapter = new ServerAccountListAdapter(this);
		// The adapter starts with an empty list so the ListView has one before the first load
		// completes.
		adapter.addItems(new ArrayList<ShopServerBean>(), false);
		accountList.setAdapter(adapter); 
		presenter = new ShopServerManager(this);

	}

	private void bindListeners() {
		cancelButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		editSubmitButton.setOnClickListener(this);
    }

	final void loadAccounts() {
		setGoneLayout(countLayout);
		showLoading();
		presenter.loadShopServers(user);
	}

	private void showLoading() {
		loadingView.showLoading("加载中...");
		contentFlipper.setDisplayedChild(0);
	}

	private void showEmpty() {
		contentFlipper.setDisplayedChild(1);
	}

	private void showContent() {
		contentFlipper.setDisplayedChild(2);
	}

	/**
	 * Does nothing until both adapter and accounts exist. The count reads, for example, "共3个帐号"
	 * for three accounts. Only the empty branch switches the flipper, so the callbacks call
	 * showContent themselves before the non-empty case.
	 */
	private void refreshList() {
		if (adapter == null || accounts == null) {
			return;
		}
		setVisibleLayout(countLayout);
		countView.setText("共" + accounts.size() + "个帐号");
		if (accounts.isEmpty()) {
			setGoneLayout(editButton);
			setGoneLayout(editSubmitButton);
			showEmpty();
		} else {
			setVisibleLayout(editButton);
			adapter.clearItems();
			adapter.addItems(accounts, true);
		}
	}

	@Override
	public void onShopServerDeleted(int result) {
		switch (result) {
		case 0:
			showContent();
			// List.remove(Object) removes the first element equal to the selected bean.
			if (selectedAccount != null && accounts != null
					&& !accounts.isEmpty())
				accounts.remove(selectedAccount);
			refreshList();
			AndroidUtils.showToast(this, "已删除" + selectedAccount.name + "的帐号");
			selectedAccount = null;
			break;
		default:
			showLoadError(ApiClient.getErrorMessage(result),
					new ServerAccountDeleteRetryListener(this));
			break;
		}
	}

	@Override
	public void onShopServerAdded(int result, ShopServerBean shopServerBean) {
		switch (result) {
		case 0:
			showContent();
			if (shopServerBean != null) {
				// The visible submit button means edit mode is on, so the new row gets mod 1 to
				// match the rows already marked.
				if (editSubmitButton.getVisibility() == View.VISIBLE) {
					shopServerBean.mod = 1;
				}
				if (accounts != null)
					accounts.add(shopServerBean);
				refreshList();
				AndroidUtils.showToast(this, "密码已发送到" + shopServerBean.mobile + "的手机");
			}
			break;
		default:
			showLoadError(ApiClient.getErrorMessage(result),
					new ServerAccountAddRetryListener(this, shopServerBean));
			break;
		}
	}

	@Override
	public void onShopServersLoaded(int result, List<ShopServerBean> newAccounts) {
		switch (result) {
		case 0:
			// An empty or null result becomes an empty list, and refreshList then shows the empty
			// child.
			if (newAccounts == null || newAccounts.isEmpty()) {
				accounts = new ArrayList<ShopServerBean>();
				refreshList();
			} else {
				showContent();
				accounts = newAccounts;
				refreshList();
				setVisibleLayout(editButton);
			}
			break;
		default:
			showLoadError(ApiClient.getErrorMessage(result),
					new ServerAccountRetryListener(this));
			break;
		}
	}

	@Override
	public void onDelete(int position) {
		selectedAccount = adapter.getItem(position);
		if (selectedAccount != null)
			showDeleteConfirm(selectedAccount);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 256 is the request code used when the add screen is started in onClick.
		if (requestCode == 256 && resultCode == Activity.RESULT_OK
				&& data != null) {
			ShopServerBean bean = data
					.getParcelableExtra("shop_server_bean");
			if (bean != null) {
				saveAccount(bean);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_account_manager_cancel:
			finish();
			break;
		case R.id.btn_account_manager_edit:
			// Marks every row with mod 1 and redraws. The buttons swap even when nothing has
			// loaded yet.
			if (accounts != null) {
				titleView.setText("编辑账号");
				for (ShopServerBean shopServerBean : accounts) {
					shopServerBean.mod = 1;
				}
				refreshList();
			}
			setGoneLayout(editButton);
			setVisibleLayout(editSubmitButton);
			break;
		case R.id.btn_account_manager_edit_submit:
			setGoneLayout(editSubmitButton);
			setVisibleLayout(editButton);
			titleView.setText("送餐员帐号");
			if (accounts != null) {
				for (ShopServerBean shopServerBean : accounts) {
					shopServerBean.mod = 0;
				}
				refreshList();
			}
			break;
		case R.id.btn_account_manger_add:
			Intent i = new Intent(ServerAccountManagerActivity.this,
					ServerAccountAddActivity.class);
			// Passes the current list so the add screen can reject a duplicate phone number;
			// before the first load this is null.
			i.putParcelableArrayListExtra("shop_server_bean_list",
					(ArrayList<ShopServerBean>) accounts);
			startActivityForResult(i, 256);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_server_account_manager);
		// Views must be found before initUi uses them, and initUi creates the presenter that
		// loadAccounts calls.
		initViews();
		initUi();
		bindListeners();
		loadAccounts();
	}

}
