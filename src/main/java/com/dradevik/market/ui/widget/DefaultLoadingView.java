/*
 * Overlay that holds a loading layout with an optional message and swallows touches while visible.
 * It starts hidden, so callers must show it themselves; setLoadingMessage only changes the text.
 */
package com.dradevik.market.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;

/**
 * 默认的加载视图
 * 
 */
public class DefaultLoadingView extends LinearLayout {
	
    private View loadingView;
    private TextView messageView;
    
    public DefaultLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    @SuppressLint("NewApi")
    public DefaultLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }


    private void initView (Context context, AttributeSet attrs) {
        // Inflated without a parent, so when attrs is given the child takes layout params built
        // from this view's own attributes.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.view_default_loading, null, false);
        if (attrs != null) {
            loadingView.setLayoutParams(new LinearLayout.LayoutParams(context, attrs));
        }
        messageView = (TextView) loadingView.findViewById(R.id.loading_msg);
        addView(loadingView);
        setVisibility(GONE);
    }
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While visible, every touch is reported as handled and never reaches the children, so
		// taps cannot fall through to sibling views it covers.
		if (this != null && getVisibility() == View.VISIBLE) {
			return true;
		} 
		return super.dispatchTouchEvent(ev);
	}
	
	public void setLoadingMessage(int msgResId) {
		setLoadingMessage(getContext().getString(msgResId));
	}
	
	public void setLoadingMessage(String msg) {
	    // A hidden message view is made visible first, so any message that is set is shown.
	    if (messageView.getVisibility() == View.GONE) {
	        messageView.setVisibility(View.VISIBLE);
	    }
        messageView.setText(msg);
	}
}
