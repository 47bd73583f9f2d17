/*
 * Menu screen with three rows that open DishOfflinePage, DishEditPage or DishCateEditPage.
 * onCreate sets the layout, finds the rows and then binds this activity as their click listener;
 * the rows must be found first because bindListeners dereferences them.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;

public class MoreDishManagerActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout offlineLayout;
	private RelativeLayout editDishLayout;
	private RelativeLayout editCateLayout;
	
	private void initViews(){
		offlineLayout = (RelativeLayout) findView(R.id.layout_dish_offline);
		editDishLayout = (RelativeLayout) findView(R.id.layout_dish_edit_dish);
		editCateLayout = (RelativeLayout) findView(R.id.layout_dish_edit_cate);
	}
	
	private void initEmpty(){
	}
	
	private void bindListeners(){
		offlineLayout.setOnClickListener(this);
		editDishLayout.setOnClickListener(this);
		editCateLayout.setOnClickListener(this);
	}
	
	/**
	 * Closes the screen; the View parameter is not used.
	 */
	public void back(View view){
		finish();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch(v.getId()){
		case R.id.layout_dish_offline:
			intent = new Intent(this, DishOfflinePage.class);
			break;
		case R.id.layout_dish_edit_dish:
			intent = new Intent(this, DishEditPage.class);
			break;
		case R.id.layout_dish_edit_cate:
			intent = new Intent(this, DishCateEditPage.class);
			break;
		}
		// Only the three known rows set an intent, so any other id starts nothing.
		if(intent != null){
			startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dish_manager_activity);
		initViews();
		initEmpty();
		bindListeners();
	}
}
