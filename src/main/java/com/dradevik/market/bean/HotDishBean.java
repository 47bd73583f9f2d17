/*
 * Plain field holder with no logic; HotDishListAdapter shows all four fields.
 */
package com.dradevik.market.bean;

/** One row of the hot-dish ranking ("stat" of /shop_stat/p_ranking). */
public class HotDishBean {
	public int rank;
	public String name;
	public int count;
	public float amount;
}
