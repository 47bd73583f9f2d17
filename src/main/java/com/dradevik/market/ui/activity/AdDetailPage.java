/*
 * Shows one special ad, passed in as the parcelable "adsBean" extra, and lets the user edit or
 * discard it. onCreate fills the views from the bean and then creates an AdPresenter attached to
 * this page, whose answer arrives in onResult. The update button opens AdSpecialAddPage with the
 * same bean and closes this page. The discard button asks for confirmation through an
 * AdDeleteConfirmListener. A successful result marks the ad as discarded, broadcasts the change
 * and finishes.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.AdContentInfo;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.AdPresenter;
import com.dradevik.market.shop.ResultListener;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.RoundedImageView;
import com.dradevik.market.ui2.LoadingDialog;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.DensityUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 特殊广告的详情页
 */
public class AdDetailPage extends BaseActivity implements View.OnClickListener ,ResultListener{

	private TextView nameText;
	private TextView statusText;
	private RoundedImageView iconImage;
	private TextView contentText;
	private TextView timeText;
	private TextView shopNameText;
	private Button updateButton;
	private Button discardButton;
	
	User user;
	AdsBean adsBean;
	AdPresenter presenter;
	LoadingDialog loadingDialog;
	
	
	private void initViews(){
		nameText = (TextView)findView(R.id.tv_ad_detail_adName);
		statusText = (TextView)findView(R.id.tv_ad_detail_status);
		iconImage = (RoundedImageView)findView(R.id.img_ad_detail_adIcon);
		contentText = (TextView)findView(R.id.tv_ad_detail_adContent);
		timeText = (TextView)findView(R.id.tv_ad_detail_adTime);
		shopNameText = (TextView)findView(R.id.tv_ad_detail_shopName);
		discardButton = (Button)findView(R.id.btn_ad_detail_discard);
		updateButton = (Button)findView(R.id.btn_ad_detail_update);
		
		setupIconLayout();
	}
	
	
	/**
	 * Sizes the picture from the screen width: the width is the screen width minus 60, matching
	 * the 30 left and right margins, and the height is two thirds of that, so a screen 1080 wide
	 * gives a 1020 by 680 image.
	 */
	private void setupIconLayout(){
		int width = DensityUtils.getScreenWidth(this) - 60;
		int height = width * 2 / 3;
		LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(width, height);
		lParam.setMargins(30, 8, 30, 0);
		iconImage.setLayoutParams(lParam);
	}
	
	private void bindData(){
		// Any exception while reading the intent or filling the views is only logged, leaving the
		// page partly filled. loadingDialog is also created inside this block, which is why
		// onResult null-checks it.
		try{
			user = AppData.instance.getCurrentUser();
			loadingDialog= new LoadingDialog(this);
			Intent intent = getIntent();
			adsBean = (AdsBean)intent.getParcelableExtra("adsBean");
			if(adsBean != null){
				statusText.setText(StringUtils.getPaymentLabel(adsBean.status));
				// Status 4 disables discard and status 6 disables update, each with the greyed
				// background; any other status enables both buttons.
				if(adsBean.status == 4){
					discardButton.setEnabled(false);
					discardButton.setClickable(false);
					discardButton.setBackgroundResource(R.drawable.btn_get_auth_code_editable_bg);
				}else if(adsBean.status == 6){
					updateButton.setEnabled(false);
					updateButton.setClickable(false);
					updateButton.setBackgroundResource(R.drawable.btn_get_auth_code_editable_bg);
				}else{
					discardButton.setEnabled(true);
					discardButton.setClickable(true);
					updateButton.setEnabled(true);
					updateButton.setClickable(true);
				}
				nameText.setText(adsBean.name);
				StringBuilder content = new StringBuilder();
				if(adsBean.content != null){
					if(adsBean.content.size() > 0){
						// Appends each non-empty p.txt followed by a newline, skipping null
						// entries and entries whose p is null.
						for (int i = 0; i < adsBean.content.size(); i++) {
							AdContentInfo ai = adsBean.content.get(i);
							if(ai != null){
								if(ai.p != null){
									if(!StringUtils.isNullOrEmpty(ai.p.txt)){
										content.append(ai.p.txt).append("\n");
									}
								}
							}
						}
						String str = content.toString();
						if(!StringUtils.isNullOrEmpty(str)){
							// Every appended piece ends with a newline, so the last one is always
							// found and cut: "a\nb\n" becomes "a\nb". If nothing was appended, the
							// content view keeps its layout text.
							str = str.substring(0,str.lastIndexOf("\n"));
							contentText.setText(str);
						}
					}
				}
				timeText.setText(StringUtils.dashToSlash(adsBean.begin_time) + "~" + StringUtils.dashToSlash(adsBean.end_time));
				if(StringUtils.isNullOrEmpty(adsBean.shop_name)){
					 shopNameText.setText("无");
				 }else{
					 shopNameText.setText(adsBean.shop_name);
				 }
				// The default picture is set first and is only replaced when pic_url is non-empty
				// and the image loader later delivers the image.
				iconImage.setImageResource(R.drawable.special_detail_defualt_adicon);
				if(!StringUtils.isNullOrEmpty(adsBean.pic_url)){
					ImageLoader.getInstance().displayImage(adsBean.pic_url, iconImage);
				}
			}
		}catch(Exception e){
			ErrorLog.logException(e);
		}
		
	}
	
	
	
	private void setListeners(){
		presenter = new AdPresenter();
		presenter.attachView(this);
		discardButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
	}

	
	@Override
	public void onResult(int status, String msg) {
		// The dialog is closed first, so it never stays over the toast or over a finished page.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		AndroidUtils.showToast(this, msg);
		if(status > 0){
			// Codes 222 to 225 end the session through logout; any other failure only shows the
			// toast and leaves the page as it is.
			if(status == 222 || status == 223 || status == 224 || status == 225){
				logout();
			}
		}else{
			statusText.setText("已作废");
			
			discardButton.setEnabled(false);
			discardButton.setClickable(false);
			discardButton.setBackgroundResource(R.drawable.btn_get_auth_code_editable_bg);
			// The broadcast carries ad_special_send=true, so receivers registered for this action
			// learn of the discard before the page finishes.
			Intent intent = new Intent("com.dradevik.market.AD_SEND_SUCCEED");
			intent.putExtra("ad_special_send", true);
			sendBroadcast(intent);
			finish();
		}
	}
	
	
	public void back(View v){
		finish();	
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_ad_detail_update:{
			try{
				Intent i = new Intent(this,AdSpecialAddPage.class);
				i.putExtra("update_ad", adsBean);
				startActivity(i);
				finish();
				return;
			}catch(Exception e){
				ErrorLog.logException(e);
			}
		}
		//if opening the editor failed, the discard dialog is shown instead
		case R.id.btn_ad_detail_discard:{
			try{
				AndroidUtils.createAlertDialogBuilder(this).setTitle("作废").setMessage("确定将广告作废吗？\n作废后，将不再显示此广告").setPositiveButton("确定", new AdDeleteConfirmListener(this)).setNegativeButton("关闭", null).show();
			}catch(Exception e){
				ErrorLog.logException(e);
			}
		}break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_special_detail_page);
		initViews();
		bindData();
		setListeners();
	}

	
}
