/*
 * Shows a shop's dishes grouped by category, one ViewPager page per category, with a tab strip for
 * the titles and a row of dots marking the current page. onCreate finds the views and shows the
 * loading state, then asks DishListManager for every dish; notifyDishes either reports the error,
 * adds an empty view, or builds the pages through buildPages. A row action in a list calls
 * onPrimaryAction, which sends the go-online request and remembers the Ps and its row position.
 * When notifyOnlineResult or notifySoldOutResult reports success, setPsStop writes the new stop
 * value into that Ps and refreshes the matching page. dishBeans, tabViews and dotViews share one
 * index per category, so each page and each dot line up with the category at that index.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradevik.market.R;
import com.dradevik.market.adapter.DishActionListener;
import com.dradevik.market.adapter.DishListAdapter;
import com.dradevik.market.adapter.AdPagerAdapter;
import com.dradevik.market.bean.DishBean;
import com.dradevik.market.bean.Ps;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.DishListListener;
import com.dradevik.market.shop.DishListManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseFragmentActivity;
import com.dradevik.market.ui.widget.DishListView;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.NullDataLinearLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for DishListManager and as the action listener that DishListView rows report
 * to.
 */
public class DishOfflinePage extends BaseFragmentActivity implements DishListListener, DishActionListener{

	private ViewPager viewPager;
	private PagerTabStrip tabStrip;
	private LinearLayout dotLayout;
	private List<String> tabTitles;
	/**
	 * One view per category, in the same order as dishBeans, so setPsStop can find the page of a
	 * category by its index.
	 */
	private List<View> tabViews;
	private AdPagerAdapter pagerAdapter;
	private RelativeLayout rootLayout;
	/**
	 * Set only when a load returns at least one category.
	 */
	private List<DishBean> dishBeans;
	User user;
	
	private LoadingFrameLayout loadingLayout;
	DishListManager presenter;
	/**
	 * The Ps waiting on a server reply, matched in setPsStop with List.contains, which compares
	 * using equals.
	 */
	Ps pendingPs;
	/**
	 * Set together with pendingPs in onPrimaryAction. It stays -1 until a Ps is picked, and setPsStop
	 * writes the Ps back at this index.
	 */
	int pendingPosition = -1;
	/**
	 * One dot per page, in page order. The page listener reads this list.
	 */
	List<ImageView> dotViews;
	/**
	 * Set in onDestroy so that a load result arriving after the activity has closed is dropped.
	 */
	private boolean destroyed;
	
	OnRetryListener retryListener = new OnRetryListener() {
        @Override
        public void onRetry() {
            // Repeats the first load for the same user after an error.
            presenter.loadAllDishes(user);
        }
    };

    OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
       @Override
       public void onPageSelected(int posi) {
            // Highlights only the dot at the selected index and resets the rest. For example,
            // selecting page 2 of 4 marks dot 2 as selected and dots 0, 1 and 3 as unselected.
            for (int i = 0; i < dotViews.size(); i++) {
                if (posi == i) {
                    dotViews.get(posi).setImageResource(R.drawable.dot_select);
                } else {
                    dotViews.get(i).setImageResource(R.drawable.dot_unselect);
                }
            }
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageScrollStateChanged(int arg0) {}
    };
	
    /*========controller===========*/
	@Override
    public void notifySoldOutResult(int result, String msg) {
		// A positive result code means failure, and msg holds the text to show. Zero or below
		// means success.
		if(result>0){
			AndroidUtils.showToast(DishOfflinePage.this, msg);
        } else {
        	setPsStop(1);//停售
        }
	}
	
	/**
	 * Finds the category whose Ps list holds pendingPs, sets its stop flag to isStop, writes it
	 * back at pendingPosition and refreshes only that page. Example: if dishBeans[2].ps contains
	 * pendingPs, itemIndex becomes 2 and tabViews[2] is refreshed.
	 */
	private void setPsStop(int isStop){
		//更新界面
		if(dishBeans!=null&&dishBeans.size()>0){
			int itemIndex = -1;
			List<Ps> changedPsList = null;
			for(int i=0,size=dishBeans.size();i<size;i++){
				DishBean dishBean = dishBeans.get(i);
				if(dishBean!=null&&dishBean.ps!=null&&dishBean.ps.size()>0){
					// The search stops at the first category whose list holds the Ps.
					if(dishBean.ps.contains(this.pendingPs)){
						itemIndex = i;
						changedPsList = dishBean.ps;
						this.pendingPs.stop = isStop;
						changedPsList.set(this.pendingPosition, this.pendingPs);
						break;
					}
				}
			}
			
			// Nothing is refreshed when no category holds the Ps.
			if(itemIndex<0){
				return;
			}
			// buildPages stops at the first category without a title, so tabViews can be shorter
			// than dishBeans. This check skips categories that have no page.
			if(tabViews.size()>itemIndex){
				// The cast holds because a category with dishes always gets a DishListView in
				// buildPages.
				DishListView dishListView = (DishListView)tabViews.get(itemIndex);
				dishListView.refreshItems(changedPsList);
			}
		}
	}

    @Override
    public void notifyDishes(int code, String msg, List<DishBean> tabs) {
    	// The activity has closed, so no views are touched. The list is only emptied.
    	if(destroyed){
    		if(tabs!=null){
    			tabs.clear();
    		}
    		return;
    	}
    	if(code>0){
    		// The loading layout is made visible again to show the error and its retry button.
    		setVisibleLayout(loadingLayout);
        	loadingLayout.showError("网络出错", msg);
        	AndroidUtils.showToast(this, msg);
        }else{
        	setGoneLayout(loadingLayout);
        	// A null or empty list counts as success with no dishes.
        	if(tabs!=null&&tabs.size()>0){
        		this.dishBeans = tabs;
        		buildPages(tabs);
        	}else{
        		// With no categories, a full-size empty view is added over the root layout in
        		// place of the pager.
        		NullDataLinearLayout nullDataLinearLayout = new NullDataLinearLayout(this);
        		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        		nullDataLinearLayout.setLayoutParams(lp);
        		nullDataLinearLayout.showEmptyView("还没有菜品！", "您可以到“编辑菜品”中新增菜品！", false);
        		rootLayout.addView(nullDataLinearLayout);
        	}
        	
        }
    }

    @Override
    public void onPrimaryAction(Ps ps, int pos) {
    	 // The request is sent only for a Ps with a positive id and only when a user is known. The
    	 // Ps and position are kept so notifyOnlineResult can update that row.
    	 if (ps != null&&ps.id>0&&user!=null) {
    		//上线操作
    		 presenter.putDishOnline(user, ps.id);
    		 pendingPs = ps;
    		 this.pendingPosition = pos;
         }
    }

	@Override
	public void notifyOnlineResult(int code, String msg) {
		// Same result-code rule as notifySoldOutResult. Success sets the stop flag to 0.
		if(code>0){
			AndroidUtils.showToast(DishOfflinePage.this, msg);
        } else {
        	setPsStop(0);//上线
        }
		
	}

	/**
	 * Asks for confirmation before marking a dish as sold out. The positive button passes the Ps
	 * and its position to DishOfflineConfirmClickListener, and the negative button has no
	 * listener, so it only closes the dialog.
	 */
	@Override
	public void onSecondaryAction(final Ps ps, final int pos) {
		AndroidUtils.createAlertDialogBuilder(this)
		.setTitle("沽清")
		.setMessage("确定要设置这个菜品为沽清吗？\n沽清后，第二天将自动上线。")
		.setNegativeButton("取消", null)
		.setPositiveButton("确定", new DishOfflineConfirmClickListener(this, ps, pos))
		.show();
	}

	/*========view===========*/
	private void buildPages(List<DishBean> dishList){
		// Any exception while building pages is logged rather than thrown, leaving whatever was
		// built so far.
		try{
			int len = dishList.size();
			// The lists are created again on each call, so earlier pages are not kept.
			tabViews = new ArrayList<View>();
			tabTitles = new ArrayList<String>();
			dotViews = new ArrayList<ImageView>(len);
			//底部原点
	        LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        // An 8-pixel left margin spaces the dots apart.
	        dotLp.setMargins(8, 0, 0, 0);
			for(int i=0;i<len;i++){
				DishBean dishBean = dishList.get(i);
				// A missing category or one with an empty title ends the loop, so later categories
				// get no page, title or dot.
				if(dishBean==null||StringUtils.isNullOrEmpty(dishBean.item)){
					break;
				}
				// Titles are added in the same order as tabViews, which is how AdPagerAdapter
				// pairs them.
				tabTitles.add(dishBean.item);
				if(dishBean.ps!=null&&dishBean.ps.size()>0){
					DishListView dishListView = new DishListView(this, dishBean.ps, DishListAdapter.AdapterStyle.OFFLINE);
					tabViews.add(dishListView);
				}else{
					NullDataLinearLayout nullDataLinearLayout = new NullDataLinearLayout(this);
					// The category with this exact title gets its own empty message.
					if(dishBean.item.equals("特价菜")){
						nullDataLinearLayout.showEmptyView("添加特价菜", "发布特价菜品，能为餐厅带来更多订餐和人气", false);
					}else{
						nullDataLinearLayout.showEmptyView("还没有菜品！", "您可以到“编辑菜品”中新增菜品！", false);
					}
					tabViews.add(nullDataLinearLayout);
				}
				ImageView imageView = new ImageView(this);
	            imageView.setLayoutParams(dotLp);
	            // The first page is the one shown at first, so its dot starts selected.
	            if (i == 0) {
	                imageView.setImageResource(R.drawable.dot_select);
	            } else {
	                imageView.setImageResource(R.drawable.dot_unselect);
	            }
	            dotLayout.addView(imageView);
	            dotViews.add(imageView);
			}
			pagerAdapter = new AdPagerAdapter(tabViews, tabTitles);
		    viewPager.setAdapter(pagerAdapter);
		}catch(Exception e){
			ErrorLog.logException(e);
		}
	}

	/**
	 * Finishes the activity. It takes a View so it can be bound as a click handler.
	 */
	public void back(View v){
		finish();
	}
	
	private void initViews(){
		try{
			// Every lookup is in one try block, so a failed lookup leaves the later fields null
			// and only logs.
			viewPager = (ViewPager) findView(R.id.vp_offline_viewPager); 
			tabStrip = (PagerTabStrip) findView(R.id.pts_offline_tab);
			dotLayout = (LinearLayout) findView(R.id.layout_offline_dot);
			this.rootLayout = (RelativeLayout)findView(R.id.rl_offline_root);
			loadingLayout = (LoadingFrameLayout) findView(R.id.dish_offline_loading);
	        // The loading layout is shown from the start. While it is visible and not showing its
	        // error, dispatchTouchEvent swallows every touch.
	        loadingLayout.showLoading("加载中...");
			
			tabStrip.setTextColor(this.getResources().getColor(R.color.orange));  
			tabStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  
            
            tabStrip.setGravity(Gravity.CENTER);  
            tabStrip.setTabIndicatorColor(this.getResources().getColor(R.color.orange));  
  
            tabStrip.setDrawFullUnderline(true);
		}catch(Exception e){
			ErrorLog.logException(e);
		}
	}
	
	private void initData(){
		user = AppData.instance.getCurrentUser();
		// Created with this activity as the listener that notifyDishes and the result callbacks
		// report to.
		presenter = new DishListManager(this);
		// With no current user nothing is loaded, and the loading layout stays shown.
		if(user!=null){
			presenter.loadAllDishes(user);
		}
	}
	
	private void initListeners(){
        // Needs presenter, so initData must run first. The retry path calls loadAllDishes with the
        // user captured in initData.
        loadingLayout.setRetryListener(retryListener);
        viewPager.setOnPageChangeListener(pageChangeListener);
	}
	/*========override===========*/
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Consumes the touch event, so no view under the loading layout receives it. Its error state
		// lets touches through, so its retry button can be pressed.
		if(loadingLayout!=null&&loadingLayout.getVisibility()==View.VISIBLE&&!loadingLayout.isRetryVisible()){
			// Returning true marks the event as handled, so it is not sent to any child view.
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	/*==========system============*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dish_offline_page);
		
		// Views come first because the load results use loadingLayout, and listeners come last
		// because the retry listener uses presenter.
		initViews();
		initData();
		initListeners();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.destroyed = true;
	}
	
}
