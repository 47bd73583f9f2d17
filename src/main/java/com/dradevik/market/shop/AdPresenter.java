/*
 * Starts the ad requests and sends each reply to the listener registered for that kind of result:
 * categories, cancellation, list and submission each have their own field. Category, cancel and
 * list requests go through ApiClient with a handler that holds this presenter, and the handler
 * reads the matching field when the reply arrives. Submission instead runs AdPostTask on a new
 * thread. A listener should therefore be set before its request is made.
 */
package com.dradevik.market.shop;

import android.os.Handler;
import android.os.Looper;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.StopWatch;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 广告类型、推广广告列表、作废和提交广告的请求
 */
public class AdPresenter {
	AdCategoryListener categoryListener;
	// 作废结果（AdCancelResponseHandler）交给 attachView(ResultListener) 登记的页面
	ResultListener cancelListener;
	// 提交结果（AdPostTask，工作线程）经主线程交给 setStatusListener 登记的页面
	StatusListener submitListener;
	AdsListListener adsListListener;

	public AdPresenter() {
	}

	public void attachView(AdCategoryListener listener) {
		categoryListener = listener;
	}

	public void attachView(ResultListener listener) {
		cancelListener = listener;
	}

	public void setStatusListener(final StatusListener listener) {
		// Wrapping the listener moves results reported from the worker thread onto the main
		// thread, where views may be touched.
		final Handler main = new Handler(Looper.getMainLooper());
		// Calling this again replaces the wrapper, but a result that is already posted still
		// reaches the listener it captured.
		submitListener = new StatusListener() {
			@Override
			public void onResult(final int code, final String msg) {
				main.post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(code, msg);
					}
				});
			}
		};
	}

	public void setAdsListListener(AdsListListener listener) {
		adsListListener = listener;
	}

	public void loadData() {
		ApiClient.getInstance().request(ShopApi.loadShopAdsCategory().toUrl(),
				new AdCategoryResponseHandler(this, new StopWatch()));
	}

	public void deleteAd(int adId, User user) {
		ApiClient.getInstance().request(ShopApi.discardShopAd(user, adId).toUrl(),
				new AdCancelResponseHandler(this));
	}

	public void requestAdList(int pno, int psize, User user) {
		ApiClient.getInstance().request(ShopApi.loadShopAds(user, pno, psize).toUrl(),
				new AdsListResponseHandler(this));
	}

	public void submitAd(int adId, int categoryCode, String title, String picPath,
			String beginTime, String endTime, String content, User user) {
		new Thread(new AdPostTask(this, adId, categoryCode, picPath, user, title,
				endTime, content, beginTime)).start();
	}

	/**
	 * Wraps a form value as a UTF-8 text/plain multipart part, so non-ASCII text such as Chinese
	 * keeps its encoding.
	 */
	ContentBody encodeField(String value) {
		return new StringBody(value, ContentType.create("text/plain", "UTF-8"));
	}
}
