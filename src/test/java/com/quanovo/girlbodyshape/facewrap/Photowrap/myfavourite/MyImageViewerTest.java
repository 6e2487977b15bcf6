/*
 * Reaches MyImageViewer the way a user does, through HomeScreen's frmmywork button. The viewer
 * lists saved photos from the "Best Body Shape" folder under DCIM, and the test checks the empty
 * state, the file filter, the ordering and that tapping a photo opens ShareActivitySingle.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.myfavourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.ShareActivitySingle;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyImageViewerTest {

	static MyImageViewer open() {
		// No network, so HomeScreen's promo loading does not run during these tests.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Drops the tutorial or anything else queued at launch, so the next started activity is
		// the viewer.
		shadowOf(home).clearNextStartedActivities();
		home.findViewById(R.id.frmmywork).performClick();
		MyImageViewer viewer = Robolectric.buildActivity(MyImageViewer.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Lets the viewer's posted loading work run before the caller inspects the grid.
		shadowOf(Looper.getMainLooper()).idle();
		return viewer;
	}

	@Test
	public void listsSavedPhotosNewestFirstAndOpensOne() throws Exception {
		// Before any photo is written, the empty message shows.
		assertEquals(View.VISIBLE, open().findViewById(R.id.mywork_empty).getVisibility());
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Best Body Shape");
		dir.mkdirs();
		File photo = null;
		for (int i = 1; i <= 2; i++) {
			photo = new File(dir, "Photo_" + i + ".png");
			FileOutputStream out = new FileOutputStream(photo);
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// Photo_2 gets the later time (2,000,000 ms versus 1,000,000 ms), so it should be
			// listed first. After the loop, photo holds Photo_2.
			photo.setLastModified(i * 1000000L);
		}
		// The non-image file must not be counted.
		new File(dir, "a.txt").createNewFile();
		MyImageViewer viewer = open();
		GridView grid = (GridView) viewer.findViewById(R.id.mywork_grid);
		assertEquals(2, grid.getCount());
		assertEquals(View.GONE, viewer.findViewById(R.id.mywork_empty).getVisibility());
		assertEquals(2, grid.getChildCount());
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Each cell must have been laid out with a real height.
			assertTrue("cell " + i + " height", grid.getChildAt(i).getHeight() > 0);
		}

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent share = shadowOf(viewer).getNextStartedActivity();
		assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
		// Position 0 is the newest photo, Photo_2.
		assertEquals(photo.getPath(), share.getStringExtra("SELECTED_PHOTO"));
	}
}
