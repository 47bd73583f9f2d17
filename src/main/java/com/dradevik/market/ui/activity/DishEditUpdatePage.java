/*
 * Form for adding a dish or modifying one, opened by DishEditPage for a result. onCreate binds the
 * views, reads the category titles and the preselected index from the intent, and fills the form
 * when a dish was passed as modify_ps. Tapping a row focuses its input or opens a dropdown for the
 * category or the sort order. The submit button validates the fields, writes them into a Ps and
 * returns it with the chosen category index under RESULT_OK.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.Ps;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.CateDropdown;
import com.dradevik.market.ui.widget.DecimalInputWatcher;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;

public class DishEditUpdatePage extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	TextView categoryView, sortView;
	private TextView titleView;
	private EditText nameInput, priceInput, dineInInput;
	private RelativeLayout categoryLayout, sortLayout, nameLayout, dineInLayout, priceLayout;
	private Button submitButton;
	/**
	 * Category titles from the caller, in the caller's page order, so an index into this list is
	 * also an index into the caller's categories.
	 */
	private ArrayList<String> categoryOptions;
	private ArrayList<String> sortOptions;
	private CateDropdown categoryPopup, sortPopup;
	private CheckBox specialCheckBox, pepperCheckBox;
	/**
	 * Dish being modified, or null in add mode until submit creates one with id -1.
	 */
	private Ps dishPs;
	/**
	 * Category index from the intent, -1 when none is preselected.
	 */
	private int titleIndex;

	private void bindViews() {
		try {
			titleView = (TextView) findView(R.id.tv_modify_title);
			categoryView = (TextView) findView(R.id.tv_modify_cate);
			sortView = (TextView) findView(R.id.tv_modify_sort);
			nameInput = (EditText) findView(R.id.et_modify_name);
			priceInput = (EditText) findView(R.id.et_modify_price);
			dineInInput = (EditText) findView(R.id.et_modify_dinein);
			categoryLayout = (RelativeLayout) findView(R.id.rl_modify_cate);
			sortLayout = (RelativeLayout) findView(R.id.rl_modify_sort);
			nameLayout = (RelativeLayout) findView(R.id.rl_modify_name);
			priceLayout = (RelativeLayout) findView(R.id.rl_modify_price);
			dineInLayout = (RelativeLayout) findView(R.id.rl_modify_dinein);
			submitButton = (Button) findView(R.id.btn_modify_submit);
			specialCheckBox = (CheckBox) findView(R.id.cb_modify_marker_special);
			pepperCheckBox = (CheckBox) findView(R.id.cb_modify_marker_pepper);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	private void loadIntentData() {
		try {
			// Add-mode title by default; fillForm replaces it when a dish was passed in.
			titleView.setText("增加菜品");
			categoryOptions = getIntent().getStringArrayListExtra("all_dish_title");
			titleIndex = getIntent().getIntExtra("title_index", -1);
			sortOptions = new ArrayList<String>();
			sortOptions.add("最前");
			sortOptions.add("最后");
			// The index is used only when it falls inside the title list.
			if (-1 != titleIndex && categoryOptions != null && categoryOptions.size() > titleIndex)
				categoryView.setText(categoryOptions.get(titleIndex));
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * 填充表单（修改模式）
	 */
	private void fillForm() {
		try {
			dishPs = (Ps) getIntent().getParcelableExtra("modify_ps");
			if (dishPs != null) {
				titleView.setText("修改菜品");
				nameInput.setText(dishPs.name);
				// Puts the cursor after the existing name.
				Selection.setSelection(nameInput.getText(), nameInput.getText().length());
				priceInput.setText(dishPs.p);
				dineInInput.setText(dishPs.dinein_p);
				// Both markers are stored as 1 for on; any other value leaves the box unchecked.
				specialCheckBox.setChecked(dishPs.famous_dish == 1);
				pepperCheckBox.setChecked(dishPs.hotlevel == 1);
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	private void bindListeners() {
		try {
			nameLayout.setOnClickListener(this);
			categoryLayout.setOnClickListener(this);
			priceLayout.setOnClickListener(this);
			dineInLayout.setOnClickListener(this);
			sortLayout.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			specialCheckBox.setOnCheckedChangeListener(this);
			priceInput.addTextChangedListener(new DecimalInputWatcher(priceInput));
			dineInInput.addTextChangedListener(new DecimalInputWatcher(dineInInput));
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * 验证类别是否选择。
	 * 
	 * @return true表示没有选择。
	 */
	private boolean validateCategory() {
		// The category text still equals the hint string while no category has been picked. In
		// that case the row's border turns red, and otherwise it goes back to gray.
		String initText = getString(R.string.tv_dish_modify_cate_tips);
		String text = readText(categoryView);
		if (text.equals(initText)) {
			categoryLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			return true;
		}
		categoryLayout.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_modify_name:
			getViewFocus(nameInput);
			if (!StringUtils.isNullOrEmpty(readText(nameInput)))
				Selection.setSelection(nameInput.getText(), nameInput.getText().length());
			break;
		case R.id.rl_modify_cate:
			try {
				if (categoryOptions != null && categoryOptions.size() > 0) {
					// The dropdown is created once and reused, and its callback is set again each
					// time it opens.
					if (categoryPopup == null)
						categoryPopup = new CateDropdown(this, categoryOptions);
					categoryPopup.setTextCallback(new DishEditUpdateCategoryListener(this));
					categoryPopup.showAsDropDown(categoryLayout);
				}
			} catch (Exception e) {
				ErrorLog.logException(e);
			}
			break;
		case R.id.rl_modify_price:
			getViewFocus(priceInput);
			if (!StringUtils.isNullOrEmpty(readText(priceInput)))
				Selection.setSelection(priceInput.getText(), priceInput.getText().length());
			break;
		case R.id.rl_modify_dinein:
			getViewFocus(dineInInput);
			if (!StringUtils.isNullOrEmpty(readText(dineInInput)))
				Selection.setSelection(dineInInput.getText(), dineInInput.getText().length());
			break;
		case R.id.rl_modify_sort:
			try {
				if (sortPopup == null)
					sortPopup = new CateDropdown(this, sortOptions);
				sortPopup.setTextCallback(new DishEditUpdateSortListener(this));
				sortPopup.showAsDropDown(sortLayout);
			} catch (Exception e) {
				ErrorLog.logException(e);
			}
			break;
		case R.id.btn_modify_submit:
			// 校验表单，通过后把编辑后的菜品和所选标签返回给上一页
			try {
				// Each check that reports an error ANDs in 0. 11 & 1 = 1 keeps check at 1 while
				// validators return false, and one 0 makes it 0 for good. The form is submitted
				// only when every validator returns false. All four validators run either way, so
				// every invalid row is marked at once.
				int check = 11;
				check &= validateTextView(nameInput, nameLayout) ? 0 : 1;// 验证名称
				check &= validateCategory() ? 0 : 1;// 验证类别
				check &= validateTextView(priceInput, priceLayout) ? 0 : 1;// 验证价格
				check &= validateTextView(dineInInput, dineInLayout) ? 0 : 1;// 验证价格
				if (0 != check) {
					// A new dish gets id -1, which DishEditPage uses to tell adding from
					// modifying.
					if (dishPs == null) {// 新增菜品信息
						dishPs = new Ps();
						dishPs.id = -1;
					}
					dishPs.hotlevel = pepperCheckBox.isChecked() ? 1 : 0;// 辣椒
					dishPs.famous_dish = specialCheckBox.isChecked() ? 1 : 0;// 特价
					dishPs.name = readText(nameInput);
					dishPs.p = readText(priceInput);
					dishPs.dinein_p = readText(dineInInput);
					String sort = readText(sortView);
					// 最前 maps to priority 1 and 最后 to 999, which DishEditPage uses to move the
					// dish to the front or the end. Any other sort text leaves priority as it is.
					if (sort.equals(sortOptions.get(0)))
						dishPs.priority = 1;
					else if (sort.equals(sortOptions.get(1)))
						dishPs.priority = 999;
					// indexOf gives -1 when the category text matches no title, and the caller
					// then ignores the result.
					int tagSelct = categoryOptions.indexOf(readText(categoryView));// 当前选择的标签
					Intent intent = new Intent();
					intent.putExtra("modifiedPs", dishPs);
					intent.putExtra("modifiedIndex", tagSelct);
					setResult(RESULT_OK, intent);
					DishEditUpdatePage.this.finish();
				}
			} catch (Exception e) {
				ErrorLog.logException(e);
			}
			break;

		default:
			break;
		}
	}

	public void back(View V) {
		DishEditUpdatePage.this.finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Views must be bound before loadIntentData and fillForm write into them. fillForm
			// runs after loadIntentData so its modify title wins.
			setContentView(R.layout.dish_edit_update_page);
			bindViews();
			loadIntentData();
			fillForm();
			bindListeners();
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}
}
