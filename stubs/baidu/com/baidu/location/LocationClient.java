// Stand-in for the Baidu location SDK's LocationClient: while started, each request reports on the main
// looper the fixed location of the market.location property ("lat,lng").
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BDLocationListener listener;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * The option is ignored here, unlike the SDK, which applies settings such as coordinate type
	 * and GPS use.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/** Returns 0 when a location will be reported, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		String[] latLng = System.getProperty("market.location", "39.908,116.397").split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
		handler.post(() -> {
			if (started && listener != null) {
				listener.onReceiveLocation(location);
			}
		});
		return 0;
	}
}
