/*
 * Feeds a 1600x1000 JPEG to HomeScreen as a camera or gallery result and checks that it decodes,
 * fits into HomeScreen.croppedBitmap and starts CropActivity. It also checks that an EXIF-rotated
 * pick is turned in memory without rewriting the file, and that an undecodable file only toasts.
 * HomeScreen is built offline and its start queue emptied first, so the next queued start is the
 * one under test.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.CropActivity;
import com.quanovo.girlbodyshape.facewrap.Photowrap.ImageCache;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The camera and gallery buttons, through HomeScreen's result, to the crop screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenPhotoIntakeTest
{
	HomeScreen home;

	@Before
	public void setUp()
	{
		ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(net).setActiveNetworkInfo(null);
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		shadowOf(home).clearNextStartedActivities();
		// Static, so it is cleared here; otherwise a bitmap from an earlier test could pass the
		// checks.
		HomeScreen.croppedBitmap = null;
	}

	private Intent pick(int button)
	{
		home.findViewById(button).performClick();
		// The gallery button starts for a result; receiveResult needs that exact intent so the
		// answer reaches HomeScreen's matching request.
		return shadowOf(home).getNextStartedActivityForResult().intent;
	}

	private static void writePhoto(File file) throws Exception
	{
		// A solid 1600x1000 image gives a known 16:10 ratio for the fit check.
		Bitmap photo = Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	private void assertCropScreenWithFittedPhoto()
	{
		assertEquals(CropActivity.class.getName(),
				shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// Width must equal cropWidth and height must keep the 1000/1600 ratio within one pixel of
		// rounding: a cropWidth of 720 expects 450.
		assertEquals((int) home.cropWidth, HomeScreen.croppedBitmap.getWidth());
		assertEquals(home.cropWidth * 1000 / 1600, HomeScreen.croppedBitmap.getHeight(), 1);
	}

	@Test
	public void cameraPhotoOpensCropScreen() throws Exception
	{
		// The capture intent itself needs the media provider, which Robolectric lacks: the camera
		// writes its photo to tempPhotoFile (EXTRA_OUTPUT) and answers request 99.
		writePhoto(HomeScreen.tempPhotoFile);
		// Called directly with request 99 and null data, since no capture intent was started.
		home.onActivityResult(99, Activity.RESULT_OK, null);
		assertCropScreenWithFittedPhoto();
	}

	@Test
	public void galleryPhotoOpensCropScreen() throws Exception
	{
		File file = new File(home.getCacheDir(), "pick.jpg");
		writePhoto(file);
		shadowOf(home).receiveResult(pick(R.id.frmOpenGallery), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		assertCropScreenWithFittedPhoto();
	}

	@Test
	public void rotatedGalleryPhotoKeepsTheOriginalAndIsTurned() throws Exception
	{
		File file = new File(home.getCacheDir(), "pick.jfif");
		writePhoto(file);
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();
		// The size is taken after the EXIF write, so the later equality shows HomeScreen left the
		// file untouched.
		long size = file.length();
		shadowOf(home).receiveResult(pick(R.id.frmOpenGallery), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		assertEquals(size, file.length());
		// Turning a 1600x1000 photo by 90 degrees makes it taller than wide, so this shows the
		// rotation was applied to the cached bitmap.
		assertTrue(ImageCache.cachedBitmap.getHeight() > ImageCache.cachedBitmap.getWidth());
		assertEquals(CropActivity.class.getName(),
				shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void unreadablePhotoToastsAndStaysHome() throws Exception
	{
		File file = new File(home.getCacheDir(), "broken.jpg");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// Plain text bytes, which no image decoder accepts.
			out.write("not an image".getBytes());
		}
		shadowOf(home).receiveResult(pick(R.id.frmOpenGallery), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		assertEquals("Error getting image, try again", ShadowToast.getTextOfLatestToast());
		// No activity queued for a result means HomeScreen did not open the crop screen.
		assertNull(shadowOf(home).getNextStartedActivityForResult());
	}
}
