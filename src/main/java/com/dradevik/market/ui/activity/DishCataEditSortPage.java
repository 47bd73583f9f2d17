/*
 * Shows the dish categories passed in under "sorting_cate_list" and lets the user swap any item
 * with its neighbour above or below. onCreate runs initViews, initData and bindListeners in that
 * order, because initData writes to the views and bindListeners needs the adapter that initData
 * may create. The adapter calls back onMoveUp and onMoveDown, which swap entries in cateList and
 * refill the adapter from it. When the extra is missing, an empty view is added to the root layout
 * instead and no adapter exists.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dradevik.market.R;
import com.dradevik.market.adapter.DishCateSortListAdapter;
import com.dradevik.market.adapter.DishCateSortListener;
import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.NullDataLinearLayout;

import java.util.ArrayList;

public class DishCataEditSortPage extends BaseActivity implements DishCateSortListener{

	private ListView cateListView;
	private Button submitButton;
	private RelativeLayout rootLayout;
	private DishCateSortListAdapter cateAdapter;
	ArrayList<DishCateBean> cateList;
	
	private void initViews()
	{
		cateListView = (ListView)findView(R.id.lv_cate_sort_list);
		submitButton = (Button)findView(R.id.btn_cate_sort_submit);
		rootLayout = (RelativeLayout)findView(R.id.rl_cate_sort_root);
	}
	
	private void initData()
	{
		Intent intent = getIntent();
		// Only a missing extra leads to the empty view; a list with no items still gets an
		// adapter.
		cateList = intent.getParcelableArrayListExtra("sorting_cate_list");
		if (cateList == null)
		{
		    NullDataLinearLayout emptyView = new NullDataLinearLayout(this);
		    RelativeLayout.LayoutParams rlp =
		    		new RelativeLayout.LayoutParams(
		    				RelativeLayout.LayoutParams.MATCH_PARENT,
		    				RelativeLayout.LayoutParams.MATCH_PARENT);
		    emptyView.setLayoutParams(rlp);
		    emptyView.showEmptyView("还没有菜品种类", "您可以到“编辑类别”中增加菜品类别", false);
			rootLayout.addView(emptyView);
		}
		else
		{
			cateAdapter = new DishCateSortListAdapter();
			cateAdapter.addItems(cateList, false);
			cateListView.setAdapter(cateAdapter);
		}
		
	}
	
	private void bindListeners()
	{
	    // no adapter exists when the empty view is shown
	    if (cateAdapter != null)
	    {
	        cateAdapter.setListener(this);
	    }
	    submitButton.setOnClickListener(new DishCataEditSortConfirmListener(this));
	}
	
	@Override
	public void onMoveUp(DishCateBean cate, int pos) {
		// A pos at or past the end of the list is ignored, and so is pos 0, which has nothing
		// above it.
		if (cateList == null || cateList.size() <= pos)
		{
			return;
		}
		if (pos <= 0)
		{
			return;
		}
		DishCateBean dc = cateList.get(pos - 1);
		if (dc == null)
		{
			return;
		}
		// cate is written into the neighbouring slot, so it is taken to be the item at pos; with
		// pos 2, the item at 1 moves to 2 and cate moves to 1.
		cateList.set(pos, dc);
		cateList.set(pos - 1, cate);
		// The adapter is emptied and refilled from cateList so the list shows the new order.
		cateAdapter.clearItems();
		cateAdapter.addItems(cateList, true);
	}

	@Override
	public void onMoveDown(DishCateBean cate, int pos) {
		// The last index has nothing below it: for a list of 3, pos 2 gives 3 <= 3 and returns.
		if (cateList == null || cateList.size() <= pos + 1)
		{
			return;
		}
		DishCateBean dc = cateList.get(pos + 1);
		if (dc == null)
		{
			return;
		}
		cateList.set(pos, dc);
		cateList.set(pos + 1, cate);
		cateAdapter.clearItems();
		cateAdapter.addItems(cateList, true);
	}
	
	public void back(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dishcate_edit_sort_page);
		initViews();
		initData();
		bindListeners();
	}
}
