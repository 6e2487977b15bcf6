package com.quanovo.girlbodyshape.facewrap.Photowrap;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Screen size and bitmaps shared between the home screen, the crop screen and the warp editor,
 * with the decode helpers they use.
 */
public class ImageCache
{

	public static int screenWidth, screenHeight;
	/** The photo as decoded from the camera or gallery pick. */
	public static Bitmap cachedBitmap;
	/** The image the warp editor opens with. */
	public static Bitmap bitmap;

	/**
	 * The largest power of two that keeps both sides of the image in options at least the
	 * requested size. For example, 1600x1000 for 320x370 gives 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		// Both halved sides must still reach the request. For 1600x1000 at 320x370, 2 gives
		// 800x500, but 4 gives a height of 250 < 370.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight)
		{
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * The file path behind a file: uri or a MediaStore content: uri, or null when there is none.
	 */
	public static String getRealPathFromUri(Context context, Uri uri)
	{
		// A file: uri already carries the path, so no query is needed.
		if ("file".equals(uri.getScheme()))
		{
			return uri.getPath();
		}
		String path = null;
		// Any other uri is asked for its DATA column. A null cursor or no row leaves the path
		// null.
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
