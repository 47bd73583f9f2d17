/*
 * Shows the current shop's logo, name, alias and ID with a menu of rows that open other screens,
 * place a customer-service call or reload the shop list. onCreate builds the views and shows a
 * loading dialog, reads the saved shop position, starts an update check and creates the
 * ShopManager. When the update result reports no upgrade, or onCancel is called, the shop list is
 * fetched. onBindShops then dismisses the loading dialog and restores the saved shop, asks the
 * user to pick one, or takes the only shop. Choosing a shop writes it into the current User
 * through AppData and sets selectedSid, which callEsq needs before it fetches customer service.
 */
package com.dradevik.market.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.BindShopListAdapter;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.ESQBean;
import com.dradevik.market.bean.UpdateBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.AppUpgrade;
import com.dradevik.market.shop.ShopManager;
import com.dradevik.market.shop.ShopManagerListener;
import com.dradevik.market.shop.UpdateListener;
import com.dradevik.market.shopinfo.SharedPrefsHelper;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.RoundedImageView;
import com.dradevik.market.ui2.LoadingDialog;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MoreActivity extends BaseActivity implements View.OnClickListener,
        ShopManagerListener, UpdateListener {

    private TextView restaurantNameView; // 商户名
    private TextView restaurantAliasView; // 简称
    private TextView restaurantIdView; // 商户ID
    private RoundedImageView restaurantIconView; // 头像
    private LinearLayout shopListLayout;
    private LinearLayout aboutLayout;
    private LinearLayout callEsqLayout;
    private LinearLayout jcxxLayout;
    private LinearLayout dishManagerLayout;
    private LinearLayout salesStatLayout;
    RelativeLayout rootLayout;
    RelativeLayout titleLayout;
    private Button showListButton;

    private User user;
    private ShopManager shopDataLoader;
    private List<BindShop> shopList;
    Dialog shopSelectDialog;
    private LoadingDialog loadingDialog;
    // 应用升级
    private AppUpgrade updateChecker;
    /**
     * Sid of the shop last saved by saveCurrentShop; it stays 0 until a shop is chosen, and
     * callEsq refuses to fetch customer service while it is 0.
     */
    private int selectedSid = 0;
    /**
     * Set when the user taps the shop-list row, so later onBindShops calls open the picker even
     * after a saved position was restored.
     */
    private boolean shopListRequested = false;
    /**
     * Index into the shop list read from the ShopInfo preferences; onBindShops resets it to -1
     * when it no longer fits the fetched list.
     */
    int currentPosition;
    /**
     * True when the saved position read in initData is -1 or lower, meaning no earlier choice was
     * found.
     */
    boolean isFirstShop;
    private LinearLayout serverAccountLayout; // 服务帐号

    /**
     * Called from the picker's listeners: moves the adapter highlight, saves the shop at that
     * index as current and refreshes the header, so all three stay on the same shop.
     */
    void selectShop(BindShopListAdapter shopListAdapter,
            List<BindShop> shopList, int position) {
        shopListAdapter.setSelectedPosition(position);
        saveCurrentShop(shopList, position);
        showShopInfo(shopList.get(position));
    }

    /**
     * 显示商户信息
     * 
     * @param shop
     */
    private void showShopInfo(BindShop shop) {
        // Without a logo URL the default icon set in initViews stays in place.
        if (!StringUtils.isNullOrEmpty(shop.logo_url)) {
            ImageLoader.getInstance().displayImage(shop.logo_url, restaurantIconView);
        }
        restaurantNameView.setText(shop.major);
        restaurantAliasView.setText(shop.minor);
        // The ID line comes from a format resource with the sid passed as text, so sid 1024 is
        // inserted as "1024".
        restaurantIdView.setText(String.format(
                getString(R.string.tv_more_restaurantId),
                new StringBuilder().append(shop.sid).toString()));
    }

    /**
     * 显示门店列表选择对话框
     * 
     * @param shopList
     * @param position
     */
    private void showShopDialog(final List<BindShop> shopList, int position) {

        // Returns while a picker is already on screen, so back-to-back calls from onBindShops
        // never stack two dialogs.
        if (shopSelectDialog != null && shopSelectDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(
                R.layout.shopid_select_dialog, null);
        ListView lv = (ListView) view.findViewById(R.id.shopid_listview);
        // One adapter instance is shared by the item-click, confirm and key listeners, so they all
        // see the same highlighted position.
        final BindShopListAdapter shopListAdapter = new BindShopListAdapter(
                shopList, this, position);
        lv.setAdapter(shopListAdapter);
        lv.setOnItemClickListener(new MoreActivityShopItemClickListener(this,
                shopListAdapter, shopList));

        shopSelectDialog = AndroidUtils
                .createAlertDialogBuilder(this)
                .setTitle("")
                .setView(view)
                .setPositiveButton("",
                        new MoreActivityConfirmListener(this, shopListAdapter, shopList))
                .create();
        shopSelectDialog.setOnKeyListener(new MoreActivityKeyListener(this,
                shopListAdapter, shopList));
        // Touches outside do not close the dialog; closing is left to its button and key
        // listeners.
        shopSelectDialog.setCanceledOnTouchOutside(false);
        shopSelectDialog.show();
    }

    /**
     * 保存选中的门店信息
     * 
     * @param shopList
     * @param position
     */
    private void saveCurrentShop(List<BindShop> shopList, int position) {
        // Reads the user from AppData rather than the field, then stores the chosen shop's sid
        // both on this activity and on the user before persisting with saveUser.
        User user = AppData.instance.getCurrentUser();
        BindShop currentShop = shopList.get(position);
        selectedSid = currentShop.sid;
        user.sid = currentShop.sid;
        user.setCurrentBindShop(currentShop);
        AppData.instance.saveUser(user);
    }

    /**
     * 初始化各种View
     */
    private void initViews() {
        try {
            rootLayout = (RelativeLayout) findView(R.id.rl_more_root);
            titleLayout = (RelativeLayout) findView(R.id.rl_root_title);
            restaurantIconView = (RoundedImageView) findView(R.id.img_more_restaurantIcon);
            showListButton = (Button) findView(R.id.btn_more_showlist);
            restaurantNameView = (TextView) findView(R.id.tv_more_restaurantName);
            restaurantAliasView = (TextView) findView(R.id.tv_more_restaurantAlias);
            restaurantIdView = (TextView) findView(R.id.tv_more_restaurantId);
            aboutLayout = (LinearLayout) findView(R.id.ll_more_about);
            shopListLayout = (LinearLayout) findView(R.id.ll_more_getShopList);
            callEsqLayout = (LinearLayout) findView(R.id.ll_more_callESQ);
            jcxxLayout = (LinearLayout) findView(R.id.ll_more_jcxx);
            dishManagerLayout = (LinearLayout) findView(R.id.ll_more_cpgl);
            salesStatLayout = (LinearLayout) findView(R.id.ll_more_yytj);
            serverAccountLayout = (LinearLayout) findView(R.id.ll_more_server_account);
            // Default icon shown until showShopInfo loads a logo.
            restaurantIconView
                    .setImageResource(R.drawable.more_user_defualt_icon);
            // This loading dialog stays up from creation until onBindShops dismisses it.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setRootBackgroundColor(getResources().getColor(
                    R.color.white_df));
            loadingDialog.show();
        } catch (Resources.NotFoundException e) {
            ErrorLog.logException(e);
        } 
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            user = AppData.instance.getCurrentUser();
            // Saved index of the chosen shop; onBindShops uses it to restore that shop without
            // asking.
            currentPosition = SharedPrefsHelper.getInt(this,
                    "ShopInfo", "current_position");
            if (currentPosition > -1) {
                isFirstShop = false;
            } else {
                isFirstShop = true;
            }
            updateChecker = new AppUpgrade(this);
            // The check runs only for a logged-in user, and its result decides whether the shop
            // list is fetched next, so with no user no shop list is requested here.
            if (user != null) {
                updateChecker.checkUpdate(AndroidUtils.getAppVersionName(),
                        user.mobile);
            }
            shopDataLoader = new ShopManager(this);
        } catch (Exception e) {
            ErrorLog.logException(e);
        }
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        try {
            aboutLayout.setOnClickListener(this);
            shopListLayout.setOnClickListener(this);
            callEsqLayout.setOnClickListener(this);
            jcxxLayout.setOnClickListener(this);
            dishManagerLayout.setOnClickListener(this);
            salesStatLayout.setOnClickListener(this);
            serverAccountLayout.setOnClickListener(this);
            titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new MoreActivityLayoutListener(this));
        } catch (Exception e) {
            ErrorLog.logException(e);
        }
    }

    /**
     * 点击拨打客服电话
     */
    private void callEsq() {

        // 0 means no shop has been saved yet in this activity, so the user only gets a toast.
        if (selectedSid == 0) {
            AndroidUtils.showToast(this, "");
        } else {
            shopDataLoader.fetchCustomerService(this, new Handler(), user);
        }
    }

    @Override
    public void onCancel() {
        // Continues the start-up flow by fetching the shop list when a user is present.
        if (user != null) {
            shopDataLoader.fetchShopList(this, user);
        }
    }

    @Override
    public void onCustomerService(int resultCode, String resultMessage,
            ESQBean esqBean) {
        // A positive resultCode shows its message; the items dialog is still shown whenever a bean
        // is present, whatever the code.
        if (resultCode > 0) {
            AndroidUtils.showToast(this, resultMessage);
        }
        if (esqBean != null) {
            showItemsDialog(esqBean.u, esqBean.m);
        }
    }

    @Override
    public void onUpdateResult(int resultCode, String resultMessage,
            UpdateBean updateBean) {
        // Code 0 with a bean shows the upgrade dialog instead of loading shops; any other result
        // goes straight on to fetch the shop list.
        if (resultCode == 0 && updateBean != null) {
            updateChecker.showUpgradeDialog(updateBean.memo, updateBean.url,
                    updateBean.new_ver);
        } else {
        	if(user!=null){
        		shopDataLoader.fetchShopList(this, user);
        	}
        }
    }

    @Override
    public void onBindShops(int resultCode, String resultMessage,
            List<BindShop> shopList) {
        // Dismisses the loading dialog shown at creation or by the shop-list row, whatever the
        // result.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (resultCode > 0) {
            AndroidUtils.showToast(this, resultMessage);
            // Code 20010 also logs the user out after the toast.
            if (resultCode == 20010) {
                logout();
            }
        }
        // A null or empty list leaves the header and the current shop unchanged.
        this.shopList = shopList;
        if (this.shopList != null && this.shopList.size() > 0) {
            if (this.shopList.size() > 1) {
            	// 保存的位置已超出门店列表时重新选择
            	if(currentPosition>=this.shopList.size()){
            		// For example a saved position 3 with a two-shop list becomes -1, so the
            		// picker opens below.
            		currentPosition = -1;
            	}
            	if(currentPosition>=0){
        			showShopInfo(shopList.get(currentPosition));
            		saveCurrentShop(shopList, currentPosition);
            	}else{
	                showShopDialog(shopList, selectedSid);
            	}
                // Runs after the branch above, so a user-requested refresh opens the picker even
                // after a restore; if the picker is already showing, the guard in showShopDialog
                // skips the second call.
                if(shopListRequested){
                	showShopDialog(shopList, selectedSid);
                }
            } else {// 只有一个门店
                // This runs after bindListeners, so setClickable(false) is not undone by
                // setOnClickListener, which makes a view clickable again.
                setGoneLayout(showListButton);
                shopListLayout.setClickable(false);
                showShopInfo(shopList.get(0));
                saveCurrentShop(shopList, 0);
            }
            
        }
    }

    /**
     * 呼叫对话框
     * 
     * @param title
     * @param items
     */
    public void showItemsDialog(String title, String[] items) {
        AlertDialog.Builder builder = AndroidUtils
                .createAlertDialogBuilder(this);
        // A null title is shown as the text "null" because of the string concatenation.
        builder.setTitle("" + title);
        builder.setItems(items, new MoreActivityDialListener(this, items));
        builder.setPositiveButton("", null).show();
    }

    /**
     * 退出当前用户
     * 
     * @param view
     */
    public void delAccount(View view) {
        // Asks for confirmation; only the positive button runs MoreActivityLogoutListener, the
        // negative one just closes the dialog.
        AlertDialog.Builder builder = AndroidUtils
                .createAlertDialogBuilder(this);
        builder.setTitle("")
                .setMessage(
                        "\n"
                                + "确定要注销吗？"
                                + "\n"
                                + "注销账号后，需要重新登录，才可以管理示例店铺。" + "\n")
                .setNegativeButton("", null).setPositiveButton("",
                        new MoreActivityLogoutListener(this));
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Stays null for the rows that do not open a screen, so startActivity is skipped for them.
        Intent intent = null;
        switch (v.getId()) {
        case R.id.ll_more_getShopList:
            shopListRequested = true;
            // Shows the loading dialog again unless it is still up from start-up.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            shopDataLoader.fetchShopList(MoreActivity.this, user);
            break;
        case R.id.ll_more_cpgl:
            intent = new Intent(this, MoreDishManagerActivity.class);
            break;
        case R.id.ll_more_jcxx:
            intent = new Intent(this, SettingActivity.class);
            break;
        case R.id.ll_more_yytj:
            intent = new Intent(this, SalesStatisticsActivity.class);
            break;
        case R.id.ll_more_server_account:
            intent = new Intent(this, ServerAccountManagerActivity.class);
            break;
        case R.id.ll_more_callESQ:
            callEsq();
            break;
        case R.id.ll_more_about:
            intent = new Intent(this, MoreAboutPage.class);
            break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    // 以下是Activity类的方法
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
	        // Views must exist before initData and bindListeners use them; any exception in this
	        // chain is logged and the screen stays as far as it got.
	        setContentView(R.layout.more_activity);
	        initViews();
	        initData();
	        bindListeners();
        }catch(Exception e){
        	ErrorLog.logException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back is handed to AppData.handleBackKey and always reported as consumed; other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppData.handleBackKey(this, keyCode, event);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
    
    
}
