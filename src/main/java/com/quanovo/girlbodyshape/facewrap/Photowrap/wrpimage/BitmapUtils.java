/*
 * Static bitmap helpers: fitting a bitmap into a box while keeping its aspect ratio, decoding an
 * image from a content Uri at reduced size with its EXIF rotation applied, and converting dp to
 * pixels. loadScaledBitmap first reads only the image bounds and picks a sample size with
 * SampleSizeCalculator, then decodes. It then puts both the remaining downscale and the rotation
 * into one Matrix and applies them in a single createBitmap call.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.Logger;
import com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.util.ExifRotation;
import com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.util.SampleSizeCalculator;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Helper methods for dealing with bitmaps.
 */
public final class BitmapUtils {

    /**
     * Scales the bitmap to fit inside the given size, keeping its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap src, int wr, int hr) {
        float wd = wr;
        float he = hr;
        float w = src.getWidth();
        float h = src.getHeight();
        float ratio1 = w / h;
        float ratio2 = h / w;
        // If the image is wider than the box, it is fitted by width unless that would make it too
        // tall. Example: 800x600 into 400x400 gives he = 0.75 × 400 = 300, so the result is
        // 400x300.
        if (w > wd) {
            float he1 = ratio2 * wd;
            if (he1 > he) {
                wd = ratio1 * he;
            }
            else {
                he = ratio2 * wd;
            }
        }
        else if (h > he) {
            float wd1 = ratio1 * he;
            if (wd1 > wd) {
                he = ratio2 * wd;
            }
            else {
                wd = wd1;
            }
        }
        else {
            // The bitmap already fits. A tall image (height more than 1.5 times width) is scaled
            // to the box height when that still fits the box width. Otherwise it is enlarged to
            // fill whichever side binds first, so small images get upscaled.
            if (ratio2 > 1.5f && ratio1 * he <= wd) {
                wd = ratio1 * he;
            }
            else if (ratio2 * wd > he) {
                wd = ratio1 * he;
            }
            else {
                he = ratio2 * wd;
            }
        }

        // The casts truncate the fractional part, so the output can be up to one pixel smaller
        // than the computed size.
        return Bitmap.createScaledBitmap(src, (int) wd, (int) he, false);

    }

    /**
     * Returns null if decoding runs out of memory. An IOException from opening or closing the Uri
     * is passed to the caller. The file descriptor is closed in every case.
     */
    public static Bitmap loadScaledBitmap(Context mContext,
                                          Uri mImageCaptureUri,
                                          float width,
                                          float height)
            throws IOException {
        Bitmap mCurrentBitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor =
                    mContext.getContentResolver().
                            openFileDescriptor(mImageCaptureUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills in outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            BitmapFactory.Options requiredOption = new BitmapFactory.Options();
            int requiredSize;
            // requiredSize is the larger of the two requested sides, with the fraction dropped.
            if (width > height) {
                requiredSize = (int) width;
            }
            else {
                requiredSize = (int) height;
            }
            requiredOption.inSampleSize = SampleSizeCalculator.calculateInSampleSize(
                    options.outWidth,
                    options.outHeight, requiredSize);

            mCurrentBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, requiredOption);

            Matrix matrixResize = new Matrix();
            // A second resize happens only if the sampled bitmap still has a side larger than
            // requiredSize. Both branches below give requiredSize, so the scale is requiredSize
            // divided by the longer side. For example, 1600x1200 with requiredSize 1000 gives a
            // factor of 0.625 and a target of 1000x750.
            if (mCurrentBitmap.getWidth() > requiredSize || mCurrentBitmap.getHeight() > requiredSize) {
                int oldWidth = mCurrentBitmap.getWidth();
                int oldHight = mCurrentBitmap.getHeight();
                int smallerImageDimension = 0;
                if (oldWidth > oldHight) {
                    smallerImageDimension = (int) requiredSize;
                }
                else {
                    smallerImageDimension = (int) requiredSize;
                }
                // These Options are only used to hold the two target sizes. They are never passed
                // to a decoder.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // scale so that the larger side fits the required size
                float scaleFactor = smallerImageDimension
                        / (float) (oldWidth < oldHight ? oldHight : oldWidth);
                opts.outWidth = (int) (oldWidth * scaleFactor + 0.5f);
                opts.outHeight = (int) (scaleFactor * oldHight + 0.5f);

                // The matrix scale is target size divided by current size on each axis. After
                // rounding, this is very close to scaleFactor.
                matrixResize.postScale(opts.outWidth
                                / (float) mCurrentBitmap.getWidth(),
                        opts.outHeight
                                / (float) mCurrentBitmap.getHeight());
            }

            // The file path is needed because ExifRotation reads the EXIF rotation from the path,
            // not from the descriptor.
            String mCurrentImageForRotate = SampleSizeCalculator.getPath(mImageCaptureUri, mContext);
            // Build.VERSION.SDK is a string, so it is parsed first. The EXIF rotation is applied
            // only on API levels above 4.
            if (new Integer(Build.VERSION.SDK).intValue() > 4) {
                int rotation = ExifRotation.getRotation(mCurrentImageForRotate);
                Logger.log("rotation= " + rotation);
                if (rotation != 0) {
                    // postRotate comes after any postScale, so the image is scaled first and then
                    // rotated.
                    matrixResize.postRotate(rotation);
                }
            }

            // A single filtered createBitmap applies both the scale and the rotation. If the
            // matrix is still empty, this makes a same-size copy.
            mCurrentBitmap = Bitmap.createBitmap(mCurrentBitmap, 0, 0,
                    mCurrentBitmap.getWidth(), mCurrentBitmap
                            .getHeight(), matrixResize, true);
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        finally {
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
        }
        return mCurrentBitmap;
    }


    /**
     * The density comes from Resources.getSystem(), not from the given context, and the result is
     * truncated. For example, 10 dp at density 2.75 gives 27 px.
     */
    public static int dpToPixels(Context context, int dp) {
        Resources r = context.getResources();
        DisplayMetrics dpMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * dpMetrics.density);
    }



}
