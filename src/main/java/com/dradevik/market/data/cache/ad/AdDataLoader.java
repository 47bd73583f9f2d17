/*
 * Turns loaded ads into AdThemeBean entries and keeps them as one JSON array under "themes" in a
 * private preferences file. Each save merges into what was stored before instead of overwriting
 * it.
 */
package com.dradevik.market.data.cache.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradevik.market.bean.AdThemeBean;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 缓存已加载的广告，供选择广告主题时使用
 */
public class AdDataLoader {
	private final SharedPreferences prefs;

	public AdDataLoader(Context context) {
		prefs = context.getSharedPreferences("ad_cache", Context.MODE_PRIVATE);
	}

	public void saveAds(ArrayList<AdsBean> ads) {
		ArrayList<AdThemeBean> themes = loadThemes();
		for (AdsBean ad : ads) {
			AdThemeBean theme = new AdThemeBean();
			theme.ad_id = ad.id;
			theme.shop_id = ad.shop_id;
			theme.themeName = ad.name;
			theme.themeTime = StringUtils.formatDateRange(ad.begin_time, ad.end_time);
			// Removing before adding lets a re-saved ad replace its old entry and move to the end
			// instead of appearing twice.
			themes.remove(theme); // AdThemeBean 以 ad_id 判等
			themes.add(theme);
		}
		// commit writes synchronously, so this call blocks until the file is written.
		prefs.edit().putString("themes", new Gson().toJson(themes)).commit();
	}

	public ArrayList<AdThemeBean> loadThemes() {
		// With nothing stored, "[]" parses to an empty list, so saveAds always has a list to merge
		// into.
		return new Gson().fromJson(prefs.getString("themes", "[]"),
				new TypeToken<ArrayList<AdThemeBean>>() {}.getType());
	}
}
