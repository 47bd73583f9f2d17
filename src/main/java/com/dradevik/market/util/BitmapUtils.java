/*
 * Static helpers for bitmaps. One writes a bitmap to a file as JPEG at quality 90 and returns the
 * absolute path, or null on bad input or an IOException. One decodes a file downscaled by a
 * power-of-two sample size. One recycles a bitmap unless it is null or already recycled.
 */
package com.dradevik.market.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的保存、按尺寸采样解码与回收
 */
public class BitmapUtils {

	public static String saveBitmapToFile(Bitmap bitmap, File file) {
		if (bitmap == null || file == null) {
			return null;
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			ErrorLog.logException(e);
			return null;
		}
	}

	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating any pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// The size doubles while the halved image still covers both requested sides. Example: a
		// 4000x3000 file with a request of 1000x700 gets 4 and decodes at 1000x750.
		while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
