/*
 * Parses an app-update check response into an UpdateBean and reports it to the listener of the
 * AppUpgrade owner. The bean is non-null only when retCode is 0 and the server's new_ver is
 * non-empty and differs from the running version. A null response or a missing JSON body reports
 * code 7.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.UpdateBean;
import com.dradevik.market.util.StringUtils;

class UpdateCheckCallback implements ResultCallback {
	final AppUpgrade owner;
	int code;
	String message;
	UpdateBean update;
	private final String currentVersion;

	UpdateCheckCallback(AppUpgrade upgrade, String currentVersion) {
		this.owner = upgrade;
		this.currentVersion = currentVersion;
		this.code = 7;
		this.message = "";
		this.update = null;
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		if ((apiResponse == null) || (apiResponse.json == null)) {
			this.code = 7;
			this.message = "加载失败，请重试";
			if (this.owner.listener != null)
				this.owner.listener.onUpdateResult(this.code, this.message,
						this.update);
		} else {
			this.code = apiResponse.retCode;
			// Codes other than 0, 2 and 4 get the fixed retry message regardless of retMsg, and
			// success keeps the empty message.
			switch (this.code) {
			default:
				this.message = "加载失败，请重试";
				break;
			case 0:
				this.update = new UpdateBean();
				this.update.new_ver = apiResponse.json.optString("new_ver");
				this.update.url = apiResponse.json.optString("url");
				this.update.memo = apiResponse.json.optString("memo");
				// no update when the version is unchanged or missing
				if ((!this.update.new_ver.equals(this.currentVersion))
						&& (!StringUtils.isNullOrEmpty(this.update.new_ver)))
					break;
				// Reached when no update applies, for example when new_ver equals currentVersion.
				// The code stays 0, but the listener receives a null bean.
				this.update = null;
				break;
			case 2:
				this.message = "网络信号不好，请稍后再试";
				break;
			case 4:
				this.message = "网络中断，请设置网络环境后再试";
			}
			if (this.owner.listener != null)
				this.owner.listener.onUpdateResult(this.code, this.message,
						this.update);
		}
	}
}
