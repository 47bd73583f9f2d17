package com.dradevik.market.adapter;

/**
 * Implemented by the Context given to ServerAccountListAdapter, which casts it.
 */
public interface ServerAccountListener {

	/**
	 * 删除按钮点击监听<br>
	 *
	 * @param position
	 * 		列表 item索引
	 */
	void onDelete(int position);
}
