/*
 * Checks ImageCache.calculateInSampleSize on a 1600x1000 image. The result must keep both decoded
 * sides at or above the requested size: for 320x370, 2 gives 800x500, while 4 would give 250 below
 * 370. For 100x100, 8 gives 200x125. A request wider than the image gives 1.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

	@Test
	public void sampleSizeKeepsBothSidesAtLeastRequested() {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.outWidth = 1600;
		bounds.outHeight = 1000;
		assertEquals(2, ImageCache.calculateInSampleSize(bounds, 320, 370));
		assertEquals(8, ImageCache.calculateInSampleSize(bounds, 100, 100));
		assertEquals(1, ImageCache.calculateInSampleSize(bounds, 2000, 100));
	}
}
