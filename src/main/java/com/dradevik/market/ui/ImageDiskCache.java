package com.dradevik.market.ui;

import java.io.File;

class ImageDiskCache extends com.nostra13.universalimageloader.a.a.a.a_2 {

	ImageDiskCache(File cacheDir) {
		super(cacheDir);
	}
}
