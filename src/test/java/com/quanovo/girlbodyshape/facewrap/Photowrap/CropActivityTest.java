/*
 * CropActivity takes its photo from the static HomeScreen.croppedBitmap. A touch drag selects a
 * rectangle, and the done button writes the crop back to that field, shares the same object
 * through ImageCache.bitmap, starts Activity_Main_wrap and finishes. The tests cover a drag, no
 * drag, and no photo at all.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;
import com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.Activity_Main_wrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

	private CropActivity open() {
		// 316x197 with one red pixel at (10, 20), the corner where the test drag starts.
		HomeScreen.croppedBitmap = Bitmap.createBitmap(316, 197, Bitmap.Config.ARGB_8888);
		HomeScreen.croppedBitmap.setPixel(10, 20, Color.RED);
		return Robolectric.buildActivity(CropActivity.class).setup().get();
	}

	private void done(CropActivity crop) {
		crop.findViewById(R.id.crop_done).performClick();
		assertEquals(Activity_Main_wrap.class.getName(),
				shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
		// The same object, not a copy, so the editor receives exactly the cropped bitmap.
		assertSame(HomeScreen.croppedBitmap, ImageCache.bitmap);
		assertTrue(crop.isFinishing());
	}

	@Test
	public void dragAndDoneCropsTheDraggedArea() {
		CropActivity crop = open();
		ImageView view = (ImageView) crop.findViewById(R.id.crop_view);
		// Corners in bitmap pixels, mapped through the view's image matrix to view coordinates, so
		// the touches land on those pixels however the view scales the image.
		float[] corners = { 10, 20, 110, 70 };
		view.getImageMatrix().mapPoints(corners);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, corners[0], corners[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, corners[2], corners[3], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, corners[2], corners[3], 0));
		done(crop);
		// 110 - 10 = 100 wide and 70 - 20 = 50 high. The crop starts at (10, 20), so its pixel (0,
		// 0) is the red one.
		assertEquals(100, HomeScreen.croppedBitmap.getWidth());
		assertEquals(50, HomeScreen.croppedBitmap.getHeight());
		assertEquals(Color.RED, HomeScreen.croppedBitmap.getPixel(0, 0));
	}

	@Test
	public void doneWithoutDragKeepsWholePhoto() {
		done(open());
		assertEquals(316, HomeScreen.croppedBitmap.getWidth());
		assertEquals(197, HomeScreen.croppedBitmap.getHeight());
	}

	@Test
	public void noPhotoSaysSoAndFinishes() {
		HomeScreen.croppedBitmap = null;
		// Only create runs, because the activity finishes while creating.
		CropActivity crop = Robolectric.buildActivity(CropActivity.class).create().get();
		assertEquals(crop.getString(R.string.crop_no_photo), ShadowToast.getTextOfLatestToast());
		assertTrue(crop.isFinishing());
		assertNull(shadowOf(crop).getNextStartedActivity());
	}
}
