/*
 * Lists the current user's dish categories and drives adding, modifying, deleting and sorting
 * them. initData starts loading through DishCateManager.loadCategories, and the manager reports
 * back through the CateCallback methods; onCateList either replaces cateList and the adapter or
 * shows an error or empty view. Add, modify and sort open other pages with startActivityForResult
 * and a copy of cateList. onActivityResult then shows the loading view and passes the returned
 * data to fetchEditTokenAndRun with the matching EditCateAction. The add, modify and delete
 * results go through showStatus, which calls loadCategories again on success so the list is
 * refreshed.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dradevik.market.R;
import com.dradevik.market.adapter.DishCateActionListener;
import com.dradevik.market.adapter.DishCateListAdapter;
import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.CateCallback;
import com.dradevik.market.shop.DishCateManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.NullDataLinearLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;

import java.util.ArrayList;
import java.util.List;

public class DishCateEditPage extends BaseActivity implements View.OnClickListener, CateCallback,
		DishCateActionListener {

	/**
	 * These codes tell the results apart in onActivityResult; the values only need to differ from
	 * each other.
	 */
	private static final int REQUEST_MODIFY_CATEGORY = 289;
	private static final int REQUEST_ADD_CATEGORY = 290;
	private static final int REQUEST_SORT_CATEGORY = 291;

	private ListView cateListView;
	private Button sortButton;
	private Button addButton;
	private LoadingFrameLayout loadingView;
	private RelativeLayout rootLayout;
	private LinearLayout linearRoot;
	private NullDataLinearLayout emptyView;
	
	private DishCateListAdapter cateAdapter;
	private List<DishCateBean> cateList;
	DishCateManager cateController;
	
	User user;
	/**
	 * Set in onModify and read back in onActivityResult for a modify result, because the update
	 * page returns only the new name.
	 */
	DishCateBean selectedCate;
	
	/**
	 * Set on the loading view in bindListeners, so its retry control reaches this page.
	 */
	OnRetryListener retryListener = new DishCateEditRetryListener(this);
	
	private void initViews()
	{
		cateListView = (ListView)findView(R.id.lv_dishcate_list);
		sortButton = (Button)findView(R.id.btn_dishcate_sort);
		addButton = (Button)findView(R.id.btn_dishcate_addCate);
		rootLayout = (RelativeLayout)findView(R.id.rl_dishcate_root);
		linearRoot = (LinearLayout)findView(R.id.linear_dishcate_root);
		loadingView = (LoadingFrameLayout)findView(R.id.dishcate_loadingView);
	}
	
	private void initData()
	{
		// The page starts with the loading view shown and the content hidden until onCateList,
		// onFail or showStatus switches them.
		setVisibleLayout(loadingView);
		setGoneLayout(linearRoot);
		loadingView.showLoading("加载中...");
		cateAdapter = new DishCateListAdapter();
		cateList = new ArrayList<DishCateBean>();
		// The adapter has to exist before bindListeners runs, because bindListeners sets its
		// listener.
		cateAdapter.addItems(cateList, false);
		cateListView.setAdapter(cateAdapter);
		user = AppData.instance.getCurrentUser();
		cateController = new DishCateManager(this);
		// With no current user nothing is requested and the loading view stays up.
		if (user != null)
		{
		    cateController.loadCategories(user);
		}
	}
	
	private void bindListeners()
	{
	    loadingView.setRetryListener(retryListener);
        sortButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cateAdapter.setListener(this);
	}
	
	/*
		* 进入增加类别
		*/
	final void startAddCate()
	{
		Intent intent = new Intent(this, DishCateEditUpdatePage.class);
		// A copy of cateList is sent as the existing categories; putParcelableArrayListExtra needs
		// an ArrayList, while cateList is declared only as a List.
		ArrayList<DishCateBean> lst = new ArrayList<DishCateBean>(cateList);
		intent.putParcelableArrayListExtra("old_cate_list", lst);
		startActivityForResult(intent, REQUEST_ADD_CATEGORY);
	}
	
	private void showStatus(int errorCode, String errorInfo)
	{
	    // An errorCode above 0 is a failure; 0 or below counts as success.
	    if (errorCode > 0)
        {
            setVisibleLayout(loadingView);
            setGoneLayout(linearRoot);
            loadingView.showError(errorInfo, "可点击“刷新重试”重新加载菜品种类后再试");
        }
	    else
	    {
	        setGoneLayout(loadingView);
	        setVisibleLayout(linearRoot);
	        // On success the categories are loaded again so the list reflects the change.
	        if (user != null)
	        {
	            cateController.loadCategories(user);
	        }
	    }
	}
	/**
     * 操作失败
     * @param errorCode 错误代码
     * @param erorrInfo 错误信息
     */
    @Override
    public void onFail(int errorCode, String erorrInfo)
    {
        // An errorCode of 0 or below changes nothing here.
        if (errorCode > 0)
        {
            setVisibleLayout(loadingView);
            setGoneLayout(linearRoot);
            loadingView.showError(erorrInfo, "可点击“刷新重试”重新加载菜品种类后再试");
        }
    }
	
	/* 所有类别操作都要重新更新这个列表  
	* 
	*/
	@Override
	public void onCateList(int errorCode, String erorrInfo, List<DishCateBean> lst) {
		if (errorCode > 0)
        {
            setVisibleLayout(loadingView);
            setGoneLayout(linearRoot);
            loadingView.showError(erorrInfo, "可点击“刷新重试”重新加载所有的菜品类别");
        }
		else
		{
		    setGoneLayout(loadingView);
            setVisibleLayout(linearRoot);
            // The empty view of an earlier empty result goes before the new result is shown.
            rootLayout.removeView(emptyView);
            // A null or empty result empties cateList and the list, and shows the empty view.
            if (lst != null && lst.size() > 0)
            {
            	// From here, cateList is the list object the manager passed in, and later copies
            	// for other pages are taken from it.
            	cateList = lst;
            	cateAdapter.clearItems();
            	cateAdapter.addItems(cateList, true);
            }
            else
            {
                cateList.clear();
                cateAdapter.clearItems();
                cateAdapter.notifyDataSetChanged();
                emptyView = new NullDataLinearLayout(this);
                RelativeLayout.LayoutParams rlp =
                		new RelativeLayout.LayoutParams(
                				RelativeLayout.LayoutParams.MATCH_PARENT,
                				RelativeLayout.LayoutParams.MATCH_PARENT);
                emptyView.setLayoutParams(rlp);
    			emptyView.showEmptyView("还没有菜品类别", "您可以点击按钮，增加菜品类别", true);
    			// The empty view's add button leads to a DishCateEditAddListener built from this
    			// page.
    			emptyView.setOnAddButtonListener(new DishCateEditAddListener(this));
    			rootLayout.addView(emptyView);
            }
		}
		
	}

	/* 
	* 点击修改，打开修改类别页面  
	*/
	@Override
	public void onModify(DishCateBean cb) {
		if (cb == null)
		{
			return;
		}
		try {
			selectedCate = cb;
			Intent intent = new Intent(this, DishCateEditUpdatePage.class);
			// This name is what puts the update page into modify mode; without it the page treats
			// the request as an add.
			intent.putExtra("old_cate_name", cb.item_name);
			ArrayList<DishCateBean> lst = new ArrayList<DishCateBean>(cateList);
			intent.putParcelableArrayListExtra("old_cate_list", lst);
			startActivityForResult(intent, REQUEST_MODIFY_CATEGORY);
		}
		catch (Exception e)
		{
			ErrorLog.logException(e);
		}
	}
	
	@Override
	public void onAddResult(int errorCode, String erorrInfo) {
	    // The add, modify and delete results all share showStatus, so they behave alike on failure
	    // and on success.
	    showStatus(errorCode, erorrInfo);
		
	}

	@Override
	public void onModifyResult(int errorCode, String erorrInfo) {
	    showStatus(errorCode, erorrInfo);
		
	}
	
	@Override
	public void onDeleteResult(int errorCode, String erorrInfo) {
	    showStatus(errorCode, erorrInfo);
		
	}
	

	@Override
	public void onDelete(final DishCateBean bean) {
		if (bean == null)
		{
			return;
		}
		try {
	        AndroidUtils.createAlertDialogBuilder(this)
	        .setTitle("删除").setMessage("确定要将删除此类别吗？\n删除后，该类别下的所有菜品都将被删除。")
	        .setNegativeButton("取消", null)
	        .setPositiveButton("确定", new DishCateDeleteClickListener(this, bean)).show();
		}
		catch (Exception e)
		{
			ErrorLog.logException(e);
		}
	}
	
	/**
	 * 返回上一个页面
	 */
	public void back(View view) {
	    finish();
	}
	
	/**
	 * Tells fetchEditTokenAndRun which of its arguments matter: ADD passes only the new name,
	 * MODIFY the selected bean and new name, and SORT the reordered list.
	 */
	public enum EditCateAction
	{
		DELET,
		MODIFY,
		ADD,
		SORT
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		 super.onActivityResult(requestCode, resultCode, data);
		 // A cancelled result, or one with no data, leaves the screen as it is.
		 if (resultCode == Activity.RESULT_OK && data != null)
			{
			// The loading view is shown before the switch; if user is null no request is sent and
			// it stays shown.
			setVisibleLayout(loadingView);
			setGoneLayout(linearRoot);
			loadingView.showLoading("加载中...");
			
			switch (requestCode)
			{
			case REQUEST_ADD_CATEGORY:
				// The update page is expected to return the name under "add_cate_name" for an add
				// and under "new_cate_name" for a modify.
				String newCategoryName = data.getStringExtra("add_cate_name");
				if (user != null)
				{
				    cateController.fetchEditTokenAndRun(user, null, null,
							newCategoryName, null, EditCateAction.ADD);
				}
				break;
			case REQUEST_MODIFY_CATEGORY:
				String modifyCategoryName = data.getStringExtra("new_cate_name");
				if (user != null)
				{
				    cateController.fetchEditTokenAndRun(user, selectedCate, null,
							null, modifyCategoryName, EditCateAction.MODIFY);
				}
				break;
			case REQUEST_SORT_CATEGORY:
				// The reordered list comes back from the sort page under "sorted_cate_list".
				ArrayList<DishCateBean> sortedCateList = data.getParcelableArrayListExtra("sorted_cate_list");
				if (user != null)
				{
				    cateController.fetchEditTokenAndRun(user, null, sortedCateList,
							null, null, EditCateAction.SORT);
				}
				break;

			}
			 
		}
	}

	
	@Override
	public void onClick(View v) {
		// Any exception while starting another page is logged and the click is otherwise dropped.
		try {
			switch (v.getId())
			{
			case R.id.btn_dishcate_addCate:
				startAddCate();
				break;
			case R.id.btn_dishcate_sort:
				Intent intent = new Intent(this, DishCataEditSortPage.class);
				ArrayList<DishCateBean> cateList2 = new ArrayList<DishCateBean>(cateList);
				// "sorting_cate_list" is the key that DishCataEditSortPage reads in its initData.
				intent.putParcelableArrayListExtra("sorting_cate_list", cateList2);
				startActivityForResult(intent, REQUEST_SORT_CATEGORY);
				break;
			default:
				break;
			}
		}
		catch (Exception e)
		{
			ErrorLog.logException(e);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dishcate_edit_page);
		// initViews must come first, because initData and bindListeners both use the views it
		// finds.
		initViews();
		initData();
		bindListeners();
	}
}
