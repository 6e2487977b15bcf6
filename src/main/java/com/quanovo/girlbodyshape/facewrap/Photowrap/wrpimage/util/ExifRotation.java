package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.util;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the rotation a photo's EXIF orientation asks for.
 */
public final class ExifRotation {

	/**
	 * The EXIF orientation of the file in degrees, 0 when it has none or cannot be read.
	 */
	public static int getRotation(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				// Normal, mirrored and unknown orientations all give 0.
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}
}
