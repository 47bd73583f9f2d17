/*
 * Disk image cache with no size limit, stored in cacheDir.
 */
package com.dradevik.market.ui;

import java.io.File;

class ImageDiskCache extends com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache {

	ImageDiskCache(File cacheDir) {
		super(cacheDir);
	}
}
