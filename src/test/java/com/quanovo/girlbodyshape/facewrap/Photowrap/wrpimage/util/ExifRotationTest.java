/*
 * Writes a small JPEG to the app cache under Robolectric, then rewrites its EXIF orientation tag
 * in place and checks the rotation that ExifRotation.getRotation reports after each write.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExifRotationTest {

	@Test
	public void rotationFollowsExifOrientation() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exif.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		String path = photo.getPath();
		// Before any tag is written, the file must report no rotation.
		assertEquals(0, ExifRotation.getRotation(path));
		// Each pair is an EXIF orientation value and the expected degrees; value 2 is a mirror
		// flip without rotation, so it must give 0.
		int[][] cases = { { 6, 90 }, { 3, 180 }, { 8, 270 }, { 2, 0 } };
		for (int[] c : cases) {
			// A fresh ExifInterface each pass reads the file as the last saveAttributes left it.
			ExifInterface exif = new ExifInterface(path);
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
			exif.saveAttributes();
			assertEquals(c[1], ExifRotation.getRotation(path));
		}
		// A path with no file must fall back to 0.
		assertEquals(0, ExifRotation.getRotation(path + ".missing"));
	}
}
