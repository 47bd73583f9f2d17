/*
 * Editor for the delivery fee and the over-distance price, opened for a result by
 * SettingMoreActivity. It shows the old values from the intent in two selectable rows. Tapping a
 * row opens a SingleSelectPopup of fixed options whose pick is written back into that row, and
 * submit compares both rows with the old values and returns only those that differ.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.OnViewClickListener;
import com.dradevik.market.ui.widget.SelectViewRelativeLayout;
import com.dradevik.market.ui.widget.SingleSelectPopup;

/**
 * 配送费与超距起送价设置
 */
public class SettingOutsidePage extends BaseActivity implements View.OnClickListener, OnViewClickListener {

	private SelectViewRelativeLayout dpLayout;
	private SelectViewRelativeLayout distLayout;
	private SingleSelectPopup popup;
	/**
	 * Values received at start, kept so onClick can tell which prices were changed.
	 */
	private float oldDp;
	private float oldDistP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_outside_page);
		dpLayout = findView(R.id.layout_outside_dp);
		distLayout = findView(R.id.layout_outside_dist_p);
		oldDp = getIntent().getFloatExtra("old_dp", 0f);
		oldDistP = getIntent().getFloatExtra("old_dist_p", 0f);
		dpLayout.setup("配送费", "", priceText(oldDp), true);
		distLayout.setup("超距起送价", "", priceText(oldDistP), true);
		dpLayout.setOnSelectContentListener(this);
		distLayout.setOnSelectContentListener(this);
		findViewById(R.id.btn_outside_submit).setOnClickListener(this);
	}

	/**
	 * Drops a zero fraction so whole prices look like integers: 5.0 gives "5" and 5.5 gives "5.5".
	 */
	private static String priceText(float price) {
		return price % 1 == 0 ? String.valueOf((int) price) : String.valueOf(price);
	}

	@Override
	public void onViewClick(View v) {
		SelectViewRelativeLayout layout = (SelectViewRelativeLayout) v;
		// The popup is rebuilt on each tap with the tapped row's current text preselected, and
		// kept in a field so back can close it.
		popup = new SingleSelectPopup(this, getResources().getStringArray(R.array.setting_outside_items),
				layout.getSelcetedText(), "");
		popup.setSelectListener(new SettingOutsideSelectListener(this, layout));
		popup.showAtLocation((View) findViewById(R.id.setting_outside_root), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 只返回改动过的价格，没有改动则不返回结果
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Row texts are parsed back into floats, so a shown "5" becomes 5.0f, equals an old 5.0
		// and is not returned.
		float dp = Float.parseFloat(dpLayout.getSelcetedText());
		float distP = Float.parseFloat(distLayout.getSelcetedText());
		if (dp != oldDp)
			intent.putExtra("new_dp", dp);
		if (distP != oldDistP)
			intent.putExtra("new_dist_p", distP);
		// An Intent with no putExtra calls has null extras, so an unchanged form returns
		// RESULT_CANCELED and the caller sends nothing.
		setResult(intent.getExtras() == null ? RESULT_CANCELED : RESULT_OK, intent);
		finish();
	}

	public void back(View v) {
		// The popup is closed before finishing so it is not left showing over a finishing
		// activity.
		if (popup != null && popup.isShowing())
			popup.dismiss();
		finish();
	}
}
