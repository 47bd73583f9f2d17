/*
 * Frame layout that puts one status panel over its content, either in loading form (progress bar
 * and status text) or in error form (status, detail text and a retry button). The panel is
 * inflated on the first showLoading call, so before that showError does nothing and isRetryVisible
 * returns false. The retry button's handler is built with this layout, and retryListener holds the
 * callback given to setRetryListener.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradevik.market.R;

public class LoadingFrameLayout extends FrameLayout {
	
	private View loadingView;
	private TextView statusText;
	private TextView contentText;
	private Button retryButton;
	
	ProgressBar progressBar;
	OnRetryListener retryListener;

	public LoadingFrameLayout(Context context) {
		super(context);
	}


	public LoadingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public void showLoading(String text) {
		// The first call builds the panel and wires the retry button once; the block below then
		// sets the loading state again.
		if (loadingView == null) {
			loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loading, null, false);
			statusText = (TextView) loadingView.findViewById(R.id.tv_load_status);
			contentText = (TextView) loadingView.findViewById(R.id.tv_load_content);
			progressBar = (ProgressBar) loadingView.findViewById(R.id.pbar);
			retryButton = (Button) loadingView.findViewById(R.id.btn_load_againLoad);
			progressBar.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.GONE);
			retryButton.setVisibility(View.GONE);
			statusText.setText(text);
			retryButton.setOnClickListener(new RetryClickListener(this));
		}
		if (loadingView != null) {
			// Removing before adding keeps a single copy of the panel and makes it the last child,
			// drawn above the content.
			removeView(loadingView);
			progressBar.setVisibility(View.VISIBLE);
			contentText.setVisibility(View.GONE);
			retryButton.setVisibility(View.GONE);
			statusText.setText(text);
			addView(loadingView);
		}
	}
	
	
	public void showError(String status, String content) {
		if (loadingView != null) {
			removeView(loadingView);
			statusText.setText(status);
			progressBar.setVisibility(View.GONE);
			contentText.setText(content);
			contentText.setVisibility(View.VISIBLE);
			retryButton.setVisibility(View.VISIBLE);
			addView(loadingView);
		}
	}
	
	
	public boolean isRetryVisible() {
		return retryButton != null && retryButton.getVisibility() == View.VISIBLE;
	}


	public OnRetryListener getRetryListener() {
		return retryListener;
	}


	public void setRetryListener(OnRetryListener retryListener) {
		this.retryListener = retryListener;
	}
}
