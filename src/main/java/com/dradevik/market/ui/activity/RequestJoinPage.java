/*
 * Runs a form for requesting to join: it checks each field, picks a province, city and district on
 * three linked wheels, and submits the values through ShopJoinBiz. onCreate binds the views, then
 * loads the city.json asset and parses it into two name maps that feed the wheels. Moving a wheel
 * rebuilds the adapters of the wheels below it and updates the selected names. Closing the picker
 * writes the joined names into the area label. submitInfo validates every field and sends the
 * values with a handler that is bound to this activity.
 */
package com.dradevik.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.SelectableTextAdapter;
import com.dradevik.market.shop.ShopJoinBiz;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.ByteLengthLimitWatcher;
import com.dradevik.market.ui.widget.wheel.OnWheelScrollListener;
import com.dradevik.market.ui.widget.wheel.WheelView;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.RegexUtils;
import com.dradevik.market.util.StringUtils;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestJoinPage extends BaseActivity implements OnWheelScrollListener {
	
	EditText restaurantName;
	private EditText addressEdit;
	private EditText contactNameEdit;
	private EditText emailEdit;
	private EditText phoneEdit;
	private EditText authCodeEdit;
	private TextView telephoneText;
	
	private TextView areaText;
	private RelativeLayout areaLayout;
	LinearLayout wheelLayout;
	
	/**
	 * The three wheels form a chain: a province change rebuilds the city wheel, and a city change
	 * rebuilds the district wheel.
	 */
	private WheelView provinceWheel,cityWheel,districtWheel;
	private String[] provinces;
	private String[] cities;
	private String selectedProvince, selectedCity;
	private SelectableTextAdapter provinceAdapter,cityAdapter,districtAdapter;
	private JSONObject cityJson;
	private ShopJoinBiz joinRequester = new ShopJoinBiz();
	/**
	 * Keyed by province name. A province with no "c" array gets no entry here.
	 */
	private Map<String, String[]> provinceCityMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city name alone, so a later city with the same name replaces the district array of
	 * an earlier one.
	 */
	private Map<String, String[]> cityDistrictMap = new HashMap<String, String[]>();
	private String selectedDistrict = "";
	enum BGColor{
		RED,RAW;
	}

	/**
	 * Passed to joinRequester.submitInfo so the request can report back to this activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new RequestJoinHandler(this);

	/**
	 * Attaches a ByteLengthLimitWatcher with the given cap and a RequestJoinFieldWatcher as its
	 * listener. Any exception is logged, so one failing field does not stop the rest of bindViews.
	 */
	private void limitLength(final EditText input, final int maxLength){
		try{
			ByteLengthLimitWatcher watcher = new ByteLengthLimitWatcher(maxLength, input);
			input.addTextChangedListener(watcher);
			watcher.setListener(new RequestJoinFieldWatcher(this, input));
		}catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * RED draws the error stroke and RAW draws the normal gray stroke. The validators use it to
	 * mark a field as failed or to clear the mark.
	 */
	void applyBgColor(TextView view,BGColor color){
		switch (color) {
		case RED:
			view.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			break;
		case RAW:
			view.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
		default:
			break;
		}
	}
	/**
	 * While the area label still reads exactly "省市", the area counts as not picked, and the whole
	 * area row is outlined in red.
	 */
	private boolean validateArea(RelativeLayout inputlayout){
		String areaString = readText(areaText);
		if(areaString.equals("省市")){
			inputlayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			return false;
		}else {
			inputlayout.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
			return true;
		}
	}

	/**
	 * Accepts exactly four characters, so "123" and "12345" both fail.
	 */
	private boolean validateAuthCode(TextView view){
		String input = readText(view);
		if(TextUtils.isEmpty(input)|| input.length()!=4){
			applyBgColor(view,BGColor.RED);
			return false;
		}else{
			applyBgColor(view,BGColor.RAW);
			return true;
		}
	}
	
	/**
	 * The order matters: the JSON must be parsed before provinceAdapter is built from provinces.
	 * onProvinceChanged then builds the city and district adapters from the starting wheel
	 * positions.
	 */
	private void initWheels() {
		try {
			loadCityJson();
			parseCityList();
			provinceAdapter = new SelectableTextAdapter(this, provinces,"");
			provinceWheel.setViewAdapter(provinceAdapter);
			provinceWheel.addChangingListener(this);
			cityWheel.addChangingListener(this);
			districtWheel.addChangingListener(this);
			provinceWheel.setVisibleItems(7);
			cityWheel.setVisibleItems(7);
			districtWheel.setVisibleItems(7);
			// These are starting indices. onProvinceChanged and onCityChanged clamp them to the
			// lengths of the loaded arrays.
			provinceWheel.setCurrentItem(18);
			cityWheel.setCurrentItem(2);
			districtWheel.setCurrentItem(2);
			provinceWheel.setDrawShadows(false);
			cityWheel.setDrawShadows(false);
			districtWheel.setDrawShadows(false);
			onProvinceChanged();
			onCityChanged();
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	private boolean validatePhone(TextView view){
		String phone = readText(view);
		// A number is accepted only when RegexUtils.isMobileNumber returns true for it.
		if(TextUtils.isEmpty(phone)|| !RegexUtils.isMobileNumber(phone)){
			applyBgColor(view,BGColor.RED);
			return false;
		}else{
			applyBgColor(view,BGColor.RAW);
			return true;
		}
	}

	/**
	 * The restaurant name gets its own watcher, with a RequestJoinTextWatcher listener, before
	 * limitLength adds another. The caps are 30, 60, 16 and 30 for name, address, contact and
	 * email. Phone and auth code get none here.
	 */
	private void bindViews() {
		try {
			restaurantName = (EditText) findView(R.id.et_join_restaurantName);
			ByteLengthLimitWatcher watcher = new ByteLengthLimitWatcher(30, restaurantName);
			watcher.setListener(new RequestJoinTextWatcher(this));
			restaurantName.addTextChangedListener(watcher);
			
			areaText = (TextView) findView(R.id.tv_join_area);
			addressEdit = (EditText) findView(R.id.et_join_addr);
			contactNameEdit = (EditText) findView(R.id.et_join_name);
			emailEdit = (EditText) findView(R.id.et_join_email);
			phoneEdit = (EditText) findView(R.id.et_join_phoneNum);
			authCodeEdit = (EditText) findView(R.id.et_join_authcode);
			telephoneText = (TextView) findView(R.id.tv_join_callESQTel);
			
			areaLayout = (RelativeLayout) findView(R.id.rl_join_area);
			wheelLayout = (LinearLayout) findView(R.id.ll_join_wheel);

			provinceWheel = (WheelView) findView(R.id.wheel_join_province);
			cityWheel = (WheelView) findView(R.id.wheel_join_city);
			districtWheel = (WheelView) findView(R.id.wheel_join_area);
			limitLength(restaurantName,30);
			limitLength(addressEdit,60);
			limitLength(contactNameEdit,16);
			limitLength(emailEdit,30);
			areaLayout.setOnFocusChangeListener(new RequestJoinFocusListener(this));
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * For the contact name, an empty value passes. A non-empty invalid value is marked red, and a
	 * valid one is returned true without resetting its background.
	 */
	private boolean validateInput(TextView view){
		String input = readText(view);
		if(view.equals(contactNameEdit)){
			// The contact name may be left empty
			if(!TextUtils.isEmpty(input) && RegexUtils.isInvalidText(input)){
				applyBgColor(view,BGColor.RED);
				return false;
			}else{
				return true;
			}
		}
		if(TextUtils.isEmpty(input)|| RegexUtils.isInvalidText(input)){
			applyBgColor(view,BGColor.RED);
			return false;
		}else{
			applyBgColor(view,BGColor.RAW);
			return true;
		}
	}

	/**
	 * Only acts while the wheels are visible. With province "X", city "Y" and district "", the
	 * label becomes "XY".
	 */
	private void closeAreaPicker() {
		try {
			if (wheelLayout.getVisibility() == View.VISIBLE) {
				wheelLayout.setVisibility(View.GONE);
				areaText.setText(selectedProvince+ selectedCity + selectedDistrict);
				areaText.setTextColor(getResources().getColor(R.color.black_666));
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * Expects {"citylist":[{"p":name,"c":[{"n":name,"a":[{"s":name}]}]}]}. A province without "c",
	 * or a city without "a", keeps its name in the parent array but adds no map entry.
	 */
	private void parseCityList() {
		try {
			JSONArray provinceJsons = cityJson.getJSONArray("citylist");
			provinces = new String[provinceJsons.length()];
			for (int i = 0; i < provinceJsons.length(); i++) {
				JSONObject provinceJson = provinceJsons.getJSONObject(i);
				String provinceName = provinceJson.getString("p");
				provinces[i] = provinceName;
				JSONArray cityJsons;
				try{
					cityJsons = provinceJson.getJSONArray("c");
				}catch (Exception e) {
					continue;
				}
				String cities[] = new String[cityJsons.length()];
				for (int j = 0; j < cityJsons.length(); j++) {
					JSONObject cityJson = cityJsons.getJSONObject(j);
					String cityName = cityJson.getString("n");
					cities[j] = cityName;
					JSONArray districtJsons;
					try{
						districtJsons = cityJson.getJSONArray("a");
					}catch (Exception e) {
						continue;
					}
					String districts[] = new String[districtJsons.length()];
					for (int k = 0; k < districtJsons.length(); k++) {
						JSONObject districtJson = districtJsons.getJSONObject(k);
						String countyName = districtJson.getString("s");
						districts[k] = countyName;
					}
					cityDistrictMap.put(cityName, districts);
				}
				provinceCityMap.put(provinceName, cities);
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
		// Runs even when parsing fails, so the parsed text is released once the maps are filled.
		cityJson = null;
	}
	
	/**
	 * Reads the asset in 8192-char chunks as UTF-8. If reading fails, cityJson stays null, and
	 * parseCityList then logs the error, leaving provinces null.
	 */
	private void loadCityJson() {
		try {
			StringBuffer jsonBuffer = new StringBuffer();
			InputStreamReader is = new InputStreamReader(getAssets().open("city.json"), "UTF-8");
			int len = -1;
			char[] buffer = new char[8192];
			while ((len = is.read(buffer)) != -1) {
				jsonBuffer.append(buffer, 0, len);
			}
			is.close();
			cityJson = new JSONObject(StringUtils.removeLeadingPrefix(jsonBuffer.toString()));
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}
	
	/**
	 * If the wheel reports index 18 but only 10 provinces were loaded, index 9 is used. A province
	 * with no city list gets a single empty city so the wheel still has one row.
	 */
	private void onProvinceChanged() {
		try {
			int currentIndex = provinceWheel.getCurrentItem();
			if (currentIndex >= provinces.length) {
				currentIndex = provinces.length - 1;
			}
			selectedProvince = provinces[currentIndex];
			cities = provinceCityMap.get(selectedProvince);
			if (cities == null) {
				cities = new String[] { "" };
			}
			cityAdapter = new SelectableTextAdapter(this, cities,"");
			// Keeps the city wheel's old index across a province change. onCityChanged clamps it
			// to the new list.
			cityAdapter.setSelectedIndex(cityWheel.getCurrentItem());
			cityWheel.setViewAdapter(cityAdapter);
			onCityChanged();
		} catch (Exception e) {	
			ErrorLog.logException(e);
		}
	}
	
	/**
	 * Clamps both indices the same way as onProvinceChanged. The district adapter is then rebuilt
	 * and selectedDistrict set, so closeAreaPicker has current names.
	 */
	private void onCityChanged() {
		try {
			int currentCityIndex = cityWheel.getCurrentItem();
			if(cities!=null){
				if(currentCityIndex >= cities.length){
					currentCityIndex = cities.length - 1;
				}
			}
			// cities is the province's array, or the single empty entry when the province has none,
			// so the clamp above applies to it.
			selectedCity = cities[currentCityIndex];
			String[] counties = cityDistrictMap.get(selectedCity);
			if (counties == null) {
				counties = new String[] { "" };
			}
			
			int currentCountyIndex = districtWheel.getCurrentItem();
			if(currentCountyIndex >= counties.length){
				currentCountyIndex = counties.length - 1;
			}	
			selectedDistrict = counties[currentCountyIndex];
			
			districtAdapter = new SelectableTextAdapter(this,counties,"");
			districtAdapter.setSelectedIndex(currentCountyIndex);
			districtWheel.setViewAdapter(districtAdapter);
		} catch (Exception e) {
			ErrorLog.logException(e);
			// An empty "c" or "a" array clamps the index to -1. The lookup then fails, and the
			// user sees a toast while the picker closes.
			if(e instanceof ArrayIndexOutOfBoundsException){
				AndroidUtils.showToast(this,"APP数据异常，请重试");
				closeAreaPicker();
			}
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		try {
			if (wheel == provinceWheel) {
				provinceAdapter.setSelectedIndex(provinceWheel.getCurrentItem());
				onProvinceChanged();
			} else if (wheel == cityWheel) {
				cityAdapter.setSelectedIndex(cityWheel.getCurrentItem());
				onCityChanged();
			} else if (wheel == districtWheel) {
				districtAdapter.setSelectedIndex(districtWheel.getCurrentItem());
				if (cityDistrictMap.get(selectedCity) != null) {
					// newValue is used directly as the index into the current city's districts.
					selectedDistrict = cityDistrictMap.get(selectedCity)[newValue];
				}
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	public void back(View v){
		finish();
	}
	
	/**
	 * ACTION_DIAL opens the dialer with the shown number filled in, without placing the call. An
	 * empty label does nothing.
	 */
	public void callESQTel(View v){
		try {
			String number = telephoneText.getText().toString();
			if (!TextUtils.isEmpty(number)) {
				Uri uri = Uri.parse("tel:" + number);
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(it);
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * Only opens the wheels. Closing them, and updating the label, goes through closeAreaPicker.
	 */
	public void getAreaInfo(View v){
		try {
			if (wheelLayout.getVisibility() == View.GONE) {
				wheelLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * An invalid phone is only marked red. A valid one asks joinRequester for a code by SMS token
	 * request.
	 */
	public void getAuthcode(View v){
		final String phone = phoneEdit.getText().toString();
		if(TextUtils.isEmpty(phone)|| !RegexUtils.isMobileNumber(phone)){
			applyBgColor(phoneEdit, BGColor.RED);
		}else if(RegexUtils.isMobileNumber(phone)){
			joinRequester.requestToken(this,phone);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.requestjoin_page);
			bindViews();
			initWheels();
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && wheelLayout.getVisibility() == View.VISIBLE) {
			closeAreaPicker();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void submitInfo(View v){
		// The single & is deliberate: every validator runs, so every bad field is marked red in
		// one tap instead of stopping at the first failure.
		boolean validateResult = validateInput(restaurantName)
				&
							validateArea(areaLayout)
				&
							validateInput(addressEdit)
				&
							validateInput(contactNameEdit)
				&
							validatePhone(phoneEdit)
				&
							validateAuthCode(authCodeEdit);
		if(validateResult){
			// The fixed positions are name, area label, address, contact, email, phone and auth
			// code. Email is sent but never validated.
			String[] requestJoinInfo = new String[7];
			requestJoinInfo[0] = readText(restaurantName);
			requestJoinInfo[1] = readText(areaText);
			requestJoinInfo[2] = readText(addressEdit);
			requestJoinInfo[3] = readText(contactNameEdit);
			requestJoinInfo[4] = readText(emailEdit);
			requestJoinInfo[5] = readText(phoneEdit);
			requestJoinInfo[6] = readText(authCodeEdit);
			joinRequester.submitInfo(this,requestJoinInfo,handler);
		}
	}

	/**
	 * Confirms the wheel choice: the label takes the selected names and the wheels hide.
	 */
	public void trueArea(View v){
		closeAreaPicker();
	}
}
