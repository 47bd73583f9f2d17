/*
 * Receives ad list results as a code, a message, the ads and an int total.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.AdsBean;

import java.util.ArrayList;

public interface AdsListListener {
    public void onResult(int code, String msg, ArrayList<AdsBean> adLists,
	    int total);
}
