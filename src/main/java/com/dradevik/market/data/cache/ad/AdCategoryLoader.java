/*
 * Keeps ad categories in one static list, so every instance, whatever context it is given, reads
 * and writes the same data while the process lives.
 */
package com.dradevik.market.data.cache.ad;

import android.content.Context;

import com.dradevik.market.bean.AdCategoryBean;

import java.util.ArrayList;

/**
 * 广告类型（含图标）的进程内存储，各页面共用同一份列表
 */
public class AdCategoryLoader {
	private static final ArrayList<AdCategoryBean> categories = new ArrayList<AdCategoryBean>();

	public AdCategoryLoader(Context context) {
	}

	/** 按 code 新增或替换 */
	public void updateItem(AdCategoryBean item) {
		for (int i = 0; i < categories.size(); i++) {
			// Matching on code keeps at most one entry per code, and a replaced entry keeps its
			// position.
			if (categories.get(i).code == item.code) {
				categories.set(i, item);
				return;
			}
		}
		categories.add(item);
	}

	public ArrayList<AdCategoryBean> loadCategories() {
		// Returns the live shared list itself, so a caller's changes are seen by every instance.
		return categories;
	}

	public String[] getCategoryNames() {
		String[] names = new String[categories.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = categories.get(i).name;
		}
		return names;
	}
}
