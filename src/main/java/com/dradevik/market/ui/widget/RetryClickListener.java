/*
 * On click, starts a retry only when a retryListener is set and the progress bar is not visible,
 * showing the reloading message first.
 */
package com.dradevik.market.ui.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	
	final LoadingFrameLayout owner;
	
	RetryClickListener(LoadingFrameLayout layout)
	{
		owner = layout;
	}
	
	@Override
	public void onClick(View v)
	{
		if (owner.retryListener == null)
			return;
		
		if (owner.progressBar.getVisibility() != View.VISIBLE)
		{
			owner.showLoading("正在重新加载...");
			owner.retryListener.onRetry();
		}
		
	}
	
}
