/*
 * Shows a full-window loading dialog from the view_default_loading layout, with no background
 * dimming and no dismissal by touching outside. setRootBackgroundColor recolors its root layout
 * after construction.
 */
package com.dradevik.market.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.util.DensityUtils;

public class LoadingDialog extends Dialog {
	private LinearLayout rootLayout;
	private TextView loadingMessage;
	/**
	 * The context must be an Activity, because it is cast for the width and status-bar lookups.
	 * The height is the screen height minus the status bar, so the dialog fills the area below it.
	 */
	public LoadingDialog(Context context) {
		super(context, R.style.FullHeightDialog);
		setContentView(R.layout.view_default_loading);
		rootLayout=(LinearLayout)findViewById(R.id.ll_loading_root);
		loadingMessage=(TextView)findViewById(R.id.loading_msg);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = DensityUtils.getScreenWidth((Activity)context); // 宽度
		
		// 屏幕高度减去状态栏高度
		lp.height = DensityUtils.getScreenHeight(context)-DensityUtils.getStatusBarHeight((Activity)context);
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0f;
		lp.alpha = 1.0f;
		dialogWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(false);
		
	}
	
	public void setRootBackgroundColor(int color){
		rootLayout.setBackgroundColor(color);
	}

}
