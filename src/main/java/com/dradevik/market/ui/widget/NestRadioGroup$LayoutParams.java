package com.dradevik.market.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 单选按钮布局参数：未设置宽高时默认为 WRAP_CONTENT
 */
public class NestRadioGroup$LayoutParams extends LinearLayout.LayoutParams {

	public NestRadioGroup$LayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}
    	
	public NestRadioGroup$LayoutParams(int width, int height) {
		super(width,height);
	}
		
    /**
     * Missing width or height falls back to WRAP_CONTENT instead of the error getLayoutDimension
     * raises for an absent value.
     */
    protected void setBaseAttributes(TypedArray a,
            int widthAttr, int heightAttr) {

        if (a.hasValue(widthAttr)) {
            width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            width = WRAP_CONTENT;
        }

        if (a.hasValue(heightAttr)) {
            height = a.getLayoutDimension(heightAttr, "layout_height");
        } else {
            height = WRAP_CONTENT;
        }
    }
}
