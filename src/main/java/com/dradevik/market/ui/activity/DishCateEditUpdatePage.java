/*
 * Asks for a category name, either for a new category or to replace an existing one. initData
 * reads "old_cate_name" and "old_cate_list" from the intent: no name means add mode, and otherwise
 * modify mode fills the edit box and puts the cursor at the end. Saving goes through a
 * DishCateEditSaveClickListener built from this page. containsName checks a name against a
 * category list by exact match on item_name.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.util.StringUtils;
import com.dradevik.market.util.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class DishCateEditUpdatePage extends BaseActivity {

	private TextView titleView;
	private Button submitButton;
	RelativeLayout rootLayout;
	
	EditText nameEdit;
	
	String oldName;
	ArrayList<DishCateBean> oldCateList;
	boolean isNewCate;
	
	private void initViews()
	{
		titleView = (TextView)findView(R.id.tv_cate_edit_title);
		nameEdit = (EditText)findView(R.id.et_cate_edit_name);
		submitButton = (Button)findView(R.id.btn_cate_edit_submit);
		rootLayout = (RelativeLayout)findView(R.id.rl_cate_edit_root);
	}
	
	boolean containsName(List<DishCateBean> list, String name)
	{
		// A null or empty list, or an empty name, gives false.
		if (list == null || list.size() <= 0 || StringUtils.isNullOrEmpty(name))
		{
			return false;
		}
		for (DishCateBean dc : list)
		{
			// equals needs an exact match, so "Soup" and "soup " count as different names.
			if (dc.item_name.equals(name))
			{
				return true;
			}
		}
		
		return false;
	}
	
	private void initData()
	{
		Intent intent = getIntent();
		oldName = intent.getStringExtra("old_cate_name");
		oldCateList = intent.getParcelableArrayListExtra("old_cate_list");
		
		if (StringUtils.isNullOrEmpty(oldName))
		{
			titleView.setText("新增类别");
			isNewCate = true;
		}
		else
		{
			// Modify mode needs the existing list; without it the page shows a toast, opens
			// MoreActivity and finishes.
			if (oldCateList == null || oldCateList.size() <= 0)
			{
				AndroidUtils.showToast(this, "数据异常，请退出“菜品管理”后重试");
				Intent intent2 = new Intent(this, MoreActivity.class);
				startActivity(intent2);
				finish();
			}
			// finish() does not end this method, so the title and text below are still set after
			// it.
			titleView.setText("修改类别");
			nameEdit.setText(oldName);
			Editable ns = nameEdit.getText();
            // The cursor goes to the end of the old name; for "Soup" the selection is at 4.
            Selection.setSelection(ns, ns.length());
			isNewCate = false;
		}
	}
	
	private void bindListeners()
	{
	    submitButton.setOnClickListener(new DishCateEditSaveClickListener(this));
	}
	
	/**
	 * 返回上一个页面
	 */
	public void back(View view) {
	    finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dishcate_edit_update_page);
		initViews();
		initData();
		bindListeners();
	}
	
}
