/*
 * Receives the outcome of loading ad categories; the list is null on every path except a
 * successful parse.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.AdCategoryBean;

import java.util.List;

public interface AdCategoryListener {
    public void onResult(int code, String msg, List<AdCategoryBean> categories);
}
