package com.dradevik.market.ui;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.b.h;
import com.nostra13.universalimageloader.core.a.a;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.f;
import com.nostra13.universalimageloader.core.g;
import com.nostra13.universalimageloader.core.j;
import com.nostra13.universalimageloader.core.l;

public class MarketApplication extends Application {
	public static void initImageLoader(Context context) {
		j config = new l(
				context)
				.a(3)
				.a()
				.a(new com.nostra13.universalimageloader.a.b.a.b(
						10485760)).b(10485760)
				.a(new com.nostra13.universalimageloader.a.a.b.b())
				.a(new com.nostra13.universalimageloader.core.download.a(context))
				.a(new a(true))
				.a(
						new f()
								.a(false)
								.d(500)
								.b(true)
								.c(true)
								.d(true)
								.a(ImageScaleType.IN_SAMPLE_POWER_OF_2)
								.a(Bitmap.Config.ARGB_8888)
								.a(new com.nostra13.universalimageloader.core.b.b())
								.a(new Handler()).a()).a(new ImageDiskCache(h.a(context)))
				.a(QueueProcessingType.LIFO)
				.b().c(10485760).c();
		g.a().a(config);
	}

	@Override
	@TargetApi(9)
	public void onCreate() {
		super.onCreate();
		initImageLoader(this.getApplicationContext());
		SDKInitializer.initialize(this);
	}
}
