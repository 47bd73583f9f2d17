/*
 * Callback that receives a dish row's Ps item and its list position when either row action fires.
 */
package com.dradevik.market.adapter;

import com.dradevik.market.bean.Ps;

/** Row actions of a dish list: primary (modify / back on sale), secondary (delete / sold out). */
public interface DishActionListener {
	void onPrimaryAction(Ps ps, int position);

	void onSecondaryAction(Ps ps, int position);
}
