/*
 * Hosts the four main sections as tabs of a TabHost, each tab running its own activity. A static
 * map ties each bottom radio button id to a tab tag and a second one to the activity class.
 * onCreate registers a broadcast receiver for two option-button actions, builds the tabs, connects
 * the radio group and then applies any tab id sent with the launch intent. onNewIntent uses the
 * same path when the activity is started again.
 */
package com.dradevik.market.ui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Window;
import android.widget.TabHost;

import com.dradevik.market.R;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.widget.NestRadioGroup;

public class HomeActivity extends TabActivity{

	private TabHost tabHost;
	/**
	 * The tab asked for by the last intent. Zero means no tab was asked for.
	 */
	private int pendingTabId;
	private HomeOptionButtonReceiver tabReceiver = null;
	
	NestRadioGroup radioGroup;
	
	/**
	 * Maps a radio button id to its tab tag. SparseArray keeps its keys sorted, so the tabs are
	 * added in ascending id order.
	 */
	final static SparseArray<String> TAB_TITLES = new SparseArray<String>(4); 
	final static SparseArray<Class<?>> TAB_CLASSES = new SparseArray<Class<?>>(4);
	static{
		TAB_TITLES.append(R.id.radio_home_order, "orderPage");
		TAB_TITLES.append(R.id.radio_home_operation, "operationPage");
		TAB_TITLES.append(R.id.radio_home_ad, "salesPage");
		TAB_TITLES.append(R.id.radio_home_more, "morePage");
		
		TAB_CLASSES.append(R.id.radio_home_order, OrdersActivity.class);
		TAB_CLASSES.append(R.id.radio_home_operation, OperationActivity.class);
		TAB_CLASSES.append(R.id.radio_home_ad, AdActivity.class);
		TAB_CLASSES.append(R.id.radio_home_more, MoreActivity.class);
	}
	private void initTabs(){
		TabHost tabHost = getTabHost();
		this.tabHost = tabHost; 
        
        // The tag also serves as the indicator label, and the class comes from the second map
        // under the same key.
        int len = TAB_TITLES.size();
        for(int i=0;i<len;i++){
	        tabHost.addTab(tabHost.newTabSpec(TAB_TITLES.valueAt(i))
	        		.setIndicator(TAB_TITLES.valueAt(i)).setContent(new Intent(this, TAB_CLASSES.get(TAB_TITLES.keyAt(i)))));
        }
        // Starts on the "more" tab unless the launch intent chooses another.
        switchTab(R.id.radio_home_more);
	}
	
	/**
	 * Ids with no entry in TAB_TITLES are ignored, as is any call made before initTabs.
	 */
	public void switchTab(int tabId){
		String tabId2StrValue = TAB_TITLES.get(tabId, null);
		if(tabHost!=null && tabId2StrValue!=null){
			tabHost.setCurrentTabByTag(tabId2StrValue);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setContentView, since a window feature must be requested before content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		AppData.addActivity(this);
		this.setContentView(R.layout.home_activity);
		
		//监听底部导航的变化
		tabReceiver = new HomeOptionButtonReceiver(this);
		IntentFilter tabFilter = new IntentFilter();
		tabFilter.addAction("com.dradevik.market.ui.activity.home.closed_option_bitton");
		tabFilter.addAction("com.dradevik.market.ui.activity.home.open_option_bitton");
		// Unregistered in onDestroy.
		this.registerReceiver(tabReceiver, tabFilter);
		
		initTabs();
		radioGroup = (NestRadioGroup) findViewById(R.id.rg_home_main);
		radioGroup.setOnCheckedChangeListener(new HomeRadioGroupListener(this));
		// Applies the launch intent's tab. It runs after radioGroup is set, because onNewIntent
		// checks a radio button.
		onNewIntent(this.getIntent());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(tabReceiver);
		AppData.removeActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A missing extra reads as 0, so nothing is switched.
		pendingTabId = intent.getIntExtra("extra_tab_id", 0);
		if(pendingTabId!=0){
			// Switches the tab and checks the matching radio button so both show the same section.
			switchTab(pendingTabId);
			radioGroup.check(pendingTabId);
		}
	}
	
}
