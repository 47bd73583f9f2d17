/*
 * Application base that sets up the shared ImageLoader and the Baidu map SDK when the process
 * starts; AppData extends it.
 */
package com.dradevik.market.ui;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class MarketApplication extends Application {
	/**
	 * Three loader threads fetch images, newest request first (LIFO). Decoded bitmaps go into a
	 * 10485760-byte (10 MiB) LRU memory cache that holds one size per image, and files go into the
	 * app cache directory under MD5 names. By default each display waits 500 ms, caches in memory
	 * and on disk, applies EXIF orientation, and downsamples by powers of two into ARGB_8888
	 * bitmaps.
	 */
	public static void initImageLoader(Context context) {
		// The default options' Handler is created on the calling thread, which is the main thread
		// when this is called from onCreate.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(
						10485760)).memoryCacheSize(10485760)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(true))
				.defaultDisplayImageOptions(
						new DisplayImageOptions.Builder()
								.resetViewBeforeLoading(false)
								.delayBeforeLoading(500)
								.cacheInMemory(true)
								.cacheOnDisk(true)
								.considerExifParams(true)
								.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
								.bitmapConfig(Bitmap.Config.ARGB_8888)
								.displayer(new SimpleBitmapDisplayer())
								.handler(new Handler()).build()).diskCache(new ImageDiskCache(StorageUtils.getCacheDirectory(context)))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().diskCacheSize(10485760).build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate() {
		super.onCreate();
		// ImageLoader must be initialised before its first use, so it is set up here, before any
		// activity starts.
		initImageLoader(this.getApplicationContext());
		SDKInitializer.initialize(this);
	}
}
