/*
 * Empty-state host: showEmptyView inflates a tips layout on first use and adds it to this layout
 * with fresh texts and add-button visibility. Later calls reuse the same inflated view. Clicks on
 * the add button go to an AddButtonClickListener built around this layout, and
 * setOnAddButtonListener stores the callback in addButtonListener.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;

/**
 * 数据源为空对程序页进行提示，提供添加接口
 * */
public class NullDataLinearLayout extends LinearLayout {

	private View emptyView;

	private Button addButton;

	OnAddClickListener addButtonListener;

	private TextView tipsText;

	private TextView detailTipsText;

	public NullDataLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NullDataLinearLayout(Context context) {
		super(context);
	}

	/**
	 * 显示空view
	 *
	 * @param tips
	 *            提示消息
	 * @param detailTips
	 *            详细提示消息
	 * @param addBtnVisble
	 *            添加按钮是否可见
	 *
	 * */
	public void showEmptyView(String tips, String detailTips, boolean addBtnVisble) {
		// Inflated once and reused. The click listener is attached once, whether or not the first
		// call makes the add button visible.
		if (emptyView == null) {
			// Inflated without a root, so the layout params of its XML root are not applied;
			// MATCH_PARENT params are set just below.
			emptyView = LayoutInflater.from(getContext()).inflate(R.layout.null_data_linearlayout, null,
					false);
			LinearLayout.LayoutParams param = new LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			emptyView.setLayoutParams(param);

			addButton = (Button) emptyView.findViewById(R.id.btn_null_data_add);
			tipsText = (TextView) emptyView.findViewById(R.id.tv_null_data_tips);
			detailTipsText = (TextView) emptyView.findViewById(R.id.tv_null_data_detail_tips);
			// Wired once on first inflation; later calls change only the visibility.
			addButton.setOnClickListener(new AddButtonClickListener(this));
			if (addBtnVisble) {
				setVisibilityLayout(addButton);
			} else {
				setGoneLayout(addButton);
			}
		}
		if (emptyView != null) {
			// Detaching first lets repeated calls add the view again without it already having a
			// parent, and moves it to the end of the children.
			removeView(emptyView);
			if (addBtnVisble) {
				setVisibilityLayout(addButton);
			} else {
				setGoneLayout(addButton);
			}
			tipsText.setText(tips);
			detailTipsText.setText(detailTips);
			addView(emptyView);
		}
	}

	/**
	 * 隐藏掉某个指定的view
	 *
	 * @param view
	 *            待隐藏的view
	 * */
	public void setGoneLayout(View view) {
		// Only VISIBLE becomes GONE; an INVISIBLE view is left as it is.
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置添加按钮事件监听
	 *
	 * @param addButtonListener
	 *            监听
	 * */
	public void setOnAddButtonListener(OnAddClickListener addButtonListener) {
		this.addButtonListener = addButtonListener;
	}

	/**
	 * 显示被隐藏的View
	 *
	 * @param view
	 *            待显示的view
	 * */
	public void setVisibilityLayout(View view) {
		// Only GONE becomes VISIBLE; an INVISIBLE view stays hidden.
		if (view.getVisibility() == View.GONE) {
			view.setVisibility(View.VISIBLE);
		}
	}

}
