package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.util;

import android.content.Context;
import android.net.Uri;

import com.quanovo.girlbodyshape.facewrap.Photowrap.ImageCache;

/**
 * Sample size and path helpers for BitmapUtils.loadScaledBitmap.
 */
public final class SampleSizeCalculator {

	/**
	 * The largest power of two that keeps the longer side at least requiredSize, so the decode
	 * can still be scaled down to requiredSize. For example, 1600x1000 for 316 gives 4.
	 */
	public static int calculateInSampleSize(int width, int height, int requiredSize) {
		// Only the longer side counts. A 1600x1000 image at 316 halves to 800 and 400, and stops
		// at 4 because 200 < 316.
		int longer = Math.max(width, height);
		int inSampleSize = 1;
		while (longer / (inSampleSize * 2) >= requiredSize) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * The same lookup as ImageCache.getRealPathFromUri, with the arguments in the other order.
	 */
	public static String getPath(Uri uri, Context context) {
		return ImageCache.getRealPathFromUri(context, uri);
	}
}
