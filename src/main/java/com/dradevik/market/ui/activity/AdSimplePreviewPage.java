/*
 * Previews the simple home-page ad by showing the text passed as "adContent_key" beside the name
 * and logo of the current user's bound shop. Without a current user it logs an error and finishes
 * at once.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.User;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.RoundedImageView;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页广告预览页
 */
public class AdSimplePreviewPage extends BaseActivity{

	private RoundedImageView restaurantIcon;
	private TextView restaurantNameText;
	private TextView adContentText;
	
	
	private void initViews(){
		restaurantIcon = (RoundedImageView)findView(R.id.img_more_restaurantIcon);
		restaurantNameText = (TextView)findView(R.id.tv_ad_preview_restaurantName);
		adContentText = (TextView)findView(R.id.tv_ad_preview_ad);
	}
	
	private void initData(){
		Intent intent = getIntent();
		String adContent = intent.getStringExtra("adContent_key");
		// A missing extra leaves the layout's own text in place, while an empty string replaces it
		// with nothing.
		if(adContent != null){
			adContentText.setText(adContent);
		}
		User user = AppData.instance.getCurrentUser();
		if(user == null){
			AppLog.error("数据异常，退出");
			finish();
		}else{
			// A null bound shop skips both the name and the logo, so both keep their layout
			// defaults.
			if(user.getCurrentBindShop() != null){
				restaurantNameText.setText(user.getCurrentBindShop().major);
				String logo_url = user.getCurrentBindShop().logo_url;
				if(!StringUtils.isNullOrEmpty(logo_url)){
					// The logo is requested only when logo_url is non-empty and arrives later
					// through the image loader.
					ImageLoader.getInstance().displayImage(logo_url, restaurantIcon);
				}
			}
			
		}
	}

	public void close(View v){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_preview_page);
		initViews();
		initData();
	}

	
}
