/*
 * Turns the hot-dish ranking response into a status code, a user message and a dish list, then
 * hands all three to the owner's listener. A null response and a failed parse both end as code 7
 * with the generic load-failure message. On success the message stays empty.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.HotDishBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.JsonUtils;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.util.List;

class HotDishCallback implements ResultCallback {
	final HotDishBiz owner;
	int code;
	String message;
	List<HotDishBean> dishes;
	private final StopWatch timer;

	HotDishCallback(HotDishBiz hotDishBiz, StopWatch stopWatch) {
		this.owner = hotDishBiz;
		this.timer = stopWatch;
		this.code = 7;
		this.message = "";
		this.dishes = null;
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		this.timer.logElapsedTime("获取热门菜品排行 时间：");
		if (apiResponse == null) {
			this.code = 7;
			this.message = "加载失败，刷新试试";
			if (this.owner.listener != null)
				this.owner.listener.onHotDishes(this.code, this.message, null);
		} else {
			this.code = apiResponse.retCode;
			// Codes 2 and 4 get fixed network messages. Any other non-zero code uses the server's
			// retMsg, falling back to the generic text when it is empty, so retCode 5 with no
			// message reports the generic load-failure text.
			switch (this.code) {
			default:
				this.message = apiResponse.retMsg;
				if (StringUtils.isNullOrEmpty(this.message))
					this.message = "加载失败，刷新试试";
				break;
			case 0:
				try {
					// The ranking arrives as a JSON string under stat. The type token supplies
					// List<HotDishBean> so that the elements are built as beans.
					String stat = apiResponse.json.optString("stat");
					this.dishes = ((List) JsonUtils.fromJsonToList(stat,
							new HotDishListTypeToken(this).getType()));
				} catch (Exception e) {
					// Code, message and list are reset together so the listener sees a plain
					// failure with no list.
					this.code = 7;
					this.message = "加载失败，刷新试试";
					this.dishes = null;
					ErrorLog.logException(e);
				}
				break;
			case 2:
				this.message = "网络信号不好，请稍后再试";
				break;
			case 4:
				this.message = "网络中断，请设置网络环境后再试";
			}
			if (this.owner.listener != null)
				this.owner.listener.onHotDishes(this.code, this.message,
						this.dishes);
		}
	}
}
