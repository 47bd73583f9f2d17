/*
 * Builds a BusinessAreaBean from the regional sales-rank response and passes it, with a code and
 * message, to SalesRankBiz's listener. The bean carries top, rid and rname plus a rank list sorted
 * ascending by rank. The bean is null on any failure.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.BusinessAreaBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.JsonUtils;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.util.Collections;
import java.util.List;

class SalesRankCallback implements ResultCallback {
	final SalesRankBiz owner;
	int code;
	String message;
	BusinessAreaBean area;
	private final StopWatch timer;

	SalesRankCallback(SalesRankBiz salesRankBiz, StopWatch stopWatch) {
		this.owner = salesRankBiz;
		this.timer = stopWatch;
		this.code = 7;
		this.message = "";
		this.area = null;
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		this.timer.logElapsedTime("获取销售名次排行时间：");
		if (apiResponse == null) {
			this.code = 7;
			this.message = "加载失败，刷新试试";
			if (this.owner.listener != null)
				this.owner.listener.onBusinessAreaLoaded(this.code,
						this.message, null);
		} else {
			this.code = apiResponse.retCode;
			// Server codes 111, 222, 223, 333 and 999 map to fixed messages. Codes 2 and 4 get
			// network messages. Any other non-zero code uses retMsg, or the generic message when
			// retMsg is empty.
			switch (this.code) {
			default:
				this.message = apiResponse.retMsg;
				if (StringUtils.isNullOrEmpty(this.message))
					this.message = "加载失败，刷新试试";
				break;
			case 111:
				this.message = "参数异常";
				break;
			case 222:
				this.message = "非法商家";
				break;
			case 223:
				this.message = "还未开通商圈运营";
				break;
			case 333:
				this.message = "还没有营业数据";
				break;
			case 999:
				this.message = "加载失败，刷新试试";
				break;
			case 0:
				try {
					this.area = new BusinessAreaBean();
					this.area.top = apiResponse.json.optInt("top");
					this.area.rid = apiResponse.json.optInt("rid");
					this.area.rname = apiResponse.json.optString("rname");
					List ranks = (List) JsonUtils
							.fromJsonToList(
									apiResponse.json.optString("data"),
									new SalesRankListTypeToken(this).getType());
					// Sorted so the listener gets ascending rank order; for example, ranks 3, 1, 2
					// become 1, 2, 3. A null list skips the sort and is stored as is.
					if (ranks != null)
						Collections.sort(ranks,
								new SalesRankComparator(this));
					this.area.data = ranks;
				} catch (Exception e) {
					// Any parse failure turns a successful code into code 7 and drops the partly
					// filled bean.
					this.code = 7;
					this.message = "加载失败，刷新试试";
					this.area = null;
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
				this.owner.listener.onBusinessAreaLoaded(this.code,
						this.message, this.area);
		}
	}
}
