/*
 * Converts delivery scopes, each a price plus a list of map points, to and from one text form.
 * Scopes are wrapped in '#' and joined by '!!'; within a scope the price comes first, then '$',
 * then longitude-latitude pairs separated by '|'. EncodeBusinessScopeBean builds this string,
 * getBusinessScopeBeans strips the '#' and splits on '!!', and getBusinessScopeBean parses each
 * piece. Example: price 5.0 with the points (116.3, 39.9) and (116.4, 40.0) encodes as
 * #5.0$116.3-39.9|116.4-40.0#.
 */
package com.dradevik.market.bean;

import com.baidu.mapapi.model.LatLng;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 送餐范围
 * 
 */
public class BusinessScopeBean {
	public float price;// 价格
	public List<LatLng> latLngs;// 经纬度集合
	public int color;

	/**
	 * 编码为 #价格$经度-纬度|经度-纬度!!价格$经度-纬度|...#
	 */
	public static String EncodeBusinessScopeBean(
			List<BusinessScopeBean> mBusinessScopeBeans) {
		// A null or empty list gives null rather than "##".
		if (mBusinessScopeBeans != null && mBusinessScopeBeans.size() > 0) {
			StringBuilder sb = new StringBuilder("#");
			for (BusinessScopeBean businessScopeBean : mBusinessScopeBeans) {
				if (businessScopeBean != null) {
					sb.append(businessScopeBean.price + "$");
					for (LatLng scopeLatLng : businessScopeBean.latLngs) {
						sb.append(scopeLatLng.longitude + "-"
								+ scopeLatLng.latitude + "|");
					}
					// Drops the '|' left behind after the last point.
					if (sb.toString().endsWith("|")) {
						sb.deleteCharAt(sb.length() - 1);
					}
					sb.append("!!");
				} else {
					// A null entry ends the loop, so any scopes after it are left out of the
					// string.
					break;
				}

			}
			if (sb.toString().endsWith("!!")) {
				sb.delete(sb.length() - 2, sb.length());
			}
			sb.append("#");
			return sb.toString();
		}
		return null;
	}

	/**
	 * 解析单个范围: 价格$经度-纬度|经度-纬度
	 */
	public static BusinessScopeBean getBusinessScopeBean(String string) {
		// A piece needs both '$' and '|', so a scope with a single point parses to null and
		// getBusinessScopeBeans drops it.
		if (string != null && string.contains("$") && string.contains("|")) {
			BusinessScopeBean mBusinessScopeBean_ = new BusinessScopeBean();
			String priceText = string.substring(0, string.indexOf("$"));
			String latLntValues = string
					.substring(string.indexOf("$") + 1);
			try {
				mBusinessScopeBean_.price = Float.parseFloat(priceText);
			} catch (NumberFormatException e) {
				ErrorLog.logException(e);
				// A bad price falls back to 0, but the points are still parsed.
				mBusinessScopeBean_.price = 0;
			}
			try {
				mBusinessScopeBean_.latLngs = new ArrayList<LatLng>();
				while (latLntValues.contains("-")) {
					String itemLatLngS;
					if (latLntValues.contains("|")) {
						itemLatLngS = latLntValues.substring(0,
								latLntValues.indexOf("|"));
						latLntValues = latLntValues.substring(latLntValues
								.indexOf("|") + 1);
					} else {
						itemLatLngS = latLntValues;
						latLntValues = "";
					}
					// Each pair is stored as longitude-latitude, while LatLng takes latitude
					// first, hence index 1 before index 0. Any bad number sends the whole scope to
					// the catch, which returns null.
					LatLng latLng = new LatLng(
							Double.parseDouble(itemLatLngS.split("-")[1]),
							Double.parseDouble(itemLatLngS.split("-")[0]));
					mBusinessScopeBean_.latLngs.add(latLng);
				}
				return mBusinessScopeBean_;
			} catch (Exception e) {
				e.printStackTrace();
				AppLog.info("解析送餐范围地址异常");
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 解析 #范围!!范围...# 形式的字符串
	 */
	public static List<BusinessScopeBean> getBusinessScopeBeans(String string) {
		List<BusinessScopeBean> mBusinessScopeBeans = null;
		if (!StringUtils.isNullOrEmpty(string) && string.startsWith("#")
				&& string.endsWith("#")) {
			mBusinessScopeBeans = new ArrayList<BusinessScopeBean>();

			String scopeMessage = string.substring(1, string.length() - 1);

			if (!StringUtils.isNullOrEmpty(scopeMessage)) {
				if (scopeMessage.contains("!!")) { // 解析多个BusinessScopeBean
					String[] itemScopeMessages = scopeMessage.split("!!");
					for (String itemScopeMessage : itemScopeMessages) {
						BusinessScopeBean mBusinessScopeBean = getBusinessScopeBean(itemScopeMessage);
						if (mBusinessScopeBean != null) {
							mBusinessScopeBeans.add(mBusinessScopeBean);
						}
					}
				} else {
					BusinessScopeBean mBusinessScopeBean = getBusinessScopeBean(scopeMessage);
					if (mBusinessScopeBean != null) {
						mBusinessScopeBeans.add(mBusinessScopeBean);
					}
				}
			} else {
				// "##" yields null rather than an empty list; the list comes back empty only when
				// every piece fails to parse.
				mBusinessScopeBeans = null;
			}
		}
		return mBusinessScopeBeans;
	}
}
