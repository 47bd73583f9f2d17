/*
 * Shows sales statistics as two tabbed fragments, sales and dish, that share one container and are
 * switched by hiding one and showing the other with slide animations. The fragment being shown is
 * held statically so it can be read through getCurrentFragment. Touch interceptors registered with
 * the activity see every touch event before normal dispatch. An optional callback runs each time
 * the dish tab is picked.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseFragmentActivity;
import com.dradevik.market.ui.fragment.DishFragment;
import com.dradevik.market.ui.fragment.SalesFragment;

import java.util.ArrayList;

public class SalesStatisticsActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private SalesFragment salesFragment;
	private DishFragment dishFragment;
	private FragmentManager fragmentManager;
	private RadioGroup topTabGroup;
	/**
	 * Every registered interceptor sees each touch event; none of them can stop dispatch.
	 */
	private ArrayList<TouchInterceptor> touchListeners = new ArrayList<TouchInterceptor>(10);
	private ActionCallback dishTabListener;
	
	/**
	 * Static, so the last fragment shown by any instance is what getCurrentFragment returns.
	 */
	private static Fragment currentFragment;

	/**
	 * With isRightOutAnim true, the new fragment slides in from the left and the old one slides
	 * out to the right; false reverses this.
	 */
	private void switchFragment(Fragment hideFragment, Fragment showFragment, boolean isRightOutAnim){
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if(isRightOutAnim){
			ft.setCustomAnimations(R.anim.slide_left_in,R.anim.slide_right_out);	
		}else {
			ft.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_left_out);
		}
		ft.hide(hideFragment);
		ft.show(showFragment);
		currentFragment = showFragment;
		ft.commit();
	}
	
	public static Fragment getCurrentFragment(){
		return currentFragment;
	}
	
	/**
	 * Both fragments are added to the same container so later switches only hide and show them.
	 * Sales is shown first.
	 */
	private void initFragments(){
		topTabGroup = (RadioGroup) findView(R.id.rg_business_statistics_top);
		salesFragment = new SalesFragment();
		dishFragment = new DishFragment();
		fragmentManager = getSupportFragmentManager();

		fragmentManager.beginTransaction()
				.add(R.id.fl_business_statistics_content, salesFragment).commit();
		fragmentManager.beginTransaction()
				.add(R.id.fl_business_statistics_content, dishFragment).commit();

		switchFragment(dishFragment, salesFragment,true);
	}
	
	private void bindListeners(){
		topTabGroup.setOnCheckedChangeListener(this);
	}
	
	public void addTouchListener(TouchInterceptor listener){
		touchListeners.add(listener);
	}

	/**
	 * Replaces any earlier callback; only one is kept.
	 */
	public void setDishTabListener(ActionCallback dishTabListener){
		this.dishTabListener = dishTabListener;
	}

	public void back(View v){
		finish();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		for(TouchInterceptor listener:touchListeners){
			listener.intercept(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.btn_business_statistics_sales:
				switchFragment(dishFragment, salesFragment,true);
				break;
			case R.id.btn_business_statistics_dish:
				switchFragment(salesFragment, dishFragment,false);
				// The callback is optional and runs after the switch is committed.
				if(dishTabListener!=null){
					dishTabListener.perform();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_statistics_activity);
		initFragments();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		// Calls onDestroyView on each fragment that was created, before the activity itself is
		// destroyed.
		if(salesFragment!=null){
			salesFragment.onDestroyView();
		}
		if(dishFragment!=null){
			dishFragment.onDestroyView();
		}
		super.onDestroy();
	}

}
