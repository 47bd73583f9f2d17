/*
 * Lists the shops bound to the account and lets the user jump through them by letter. A
 * LetterListView reports the touched letter through onResult, which shows it in a floating
 * TextView added straight to the window and schedules a task to run 1.5 seconds later. Each new
 * letter cancels the pending task before posting it again, so the delay restarts. The floating
 * view is added in onCreate and removed in onDestroy.
 */
package com.dradevik.market.ui.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.BindShopListAdapter;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LetterListView;
import com.dradevik.market.ui.widget.OnStringResultListener;

import java.util.ArrayList;
import java.util.List;

public class ManargerLoginPage extends BaseActivity implements OnStringResultListener{
	//变量
	TextView overlayText;		//点击闪现
	private ListView shopListView;		//餐厅列表
	private Button chooseButton;		//确认选择
	private LetterListView letterListView;
	private RelativeLayout circleLayout;
	/**
	 * Created in onCreate and posted through handler from onResult.
	 */
	private ManagerLoginHideRunnable hideOverlayTask;
	private List<BindShop> shops; //是一个门店列表的集合
	
	private BindShopListAdapter shopAdapter;
	/**
	 * Made on the thread that creates the activity, so posted tasks run on that thread.
	 */
	private Handler handler = new Handler(); //是 用于线程间通讯

	
	/**
	 * 初始化变量
	 */
	private void initViews(){
		shopListView = (ListView) findView(R.id.lv_manager_login_shop_info);
		chooseButton = (Button) findView(R.id.btn_manager_login_choose);
		letterListView = (LetterListView) findView(R.id.lv_manager_login_letter);
		circleLayout = (RelativeLayout) findView(R.id.rl_manager_login_show_circle);
		
		shops = new ArrayList<BindShop>();
		// The adapter is built over the same shops list object the activity holds.
		shopAdapter = new BindShopListAdapter(shops, this, 0);
		
		shopListView.setAdapter(shopAdapter);
		
		// The activity itself receives the touched letter through onResult.
		letterListView.setOnTouchingLetterChangedListener(this);
	}
	
	/**
	 * 增加对话框
	 */
	private void addOverlayView(){
	      //获取Context中实现的WMS实例
	      LayoutInflater inflater = LayoutInflater.from(this);
	      overlayText = (TextView) inflater.inflate(R.layout.manager_login_tv_overlay, null);
	      // Starts hidden. onResult makes it visible.
	      overlayText.setVisibility(View.INVISIBLE);
	      // Not focusable and not touchable, so the overlay never takes input from the views under
	      // it.
	      WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
	        WindowManager.LayoutParams.WRAP_CONTENT,
	        WindowManager.LayoutParams.WRAP_CONTENT,
	        WindowManager.LayoutParams.TYPE_APPLICATION,
	        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
	        PixelFormat.TRANSLUCENT);
	      WindowManager windowManager = (WindowManager)this.getSystemService("window");
	      // The view is owned by the window manager until onDestroy removes it.
	      windowManager.addView(overlayText, lp);
	}
	
	
	
	/**
	 * 响应事件
	 */
	@Override
	public void onResult(String s) {
		//TODO 首字母检索
		overlayText.setText(s);
		// Each call removes the pending task before posting it again. For example, letters touched
		// 1 second apart keep the overlay shown until 1.5 seconds after the last one.
		overlayText.setVisibility(View.VISIBLE);
		handler.removeCallbacks(hideOverlayTask);
		handler.postDelayed(hideOverlayTask, 1500);
	}
	/**
	 * override
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.manager_login_page);
		initViews();//设置界面内容
		// Created after initViews and before the overlay is added.
		hideOverlayTask = new ManagerLoginHideRunnable(this);
		addOverlayView();
	}

	/**
	 * The overlay is removed from the window manager before super.onDestroy runs.
	 */
	@Override
	protected void onDestroy() {
		((WindowManager)this.getSystemService("window")).removeView(overlayText);
		super.onDestroy();
	}
}
