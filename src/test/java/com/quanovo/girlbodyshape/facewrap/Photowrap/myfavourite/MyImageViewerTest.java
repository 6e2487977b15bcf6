package com.quanovo.girlbodyshape.facewrap.Photowrap.myfavourite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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

	/** Opens "my work" from the home screen, as the user does. */
	static MyImageViewer openFromHome() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		shadowOf(home).clearNextStartedActivities();
		home.findViewById(R.id.frmmywork).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		MyImageViewer viewer = Robolectric.buildActivity(MyImageViewer.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return viewer;
	}

	static File png(File dir, String name, long modified) throws Exception {
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		file.setLastModified(modified);
		return file;
	}

	@Test
	public void listsSavedPhotosNewestFirstAndOpensOne() throws Exception {
		assertEquals(View.VISIBLE, openFromHome().findViewById(R.id.mywork_empty).getVisibility());

		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Best Body Shape");
		dir.mkdirs();
		png(dir, "Photo_1.png", 1000000L);
		File newest = png(dir, "Photo_2.png", 2000000L);
		new File(dir, "notes.txt").createNewFile();
		MyImageViewer viewer = openFromHome();
		GridView grid = (GridView) viewer.findViewById(R.id.mywork_grid);
		assertEquals(2, grid.getCount());
		assertEquals(View.GONE, viewer.findViewById(R.id.mywork_empty).getVisibility());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent share = shadowOf(viewer).getNextStartedActivity();
		assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
		assertEquals(newest.getPath(), share.getStringExtra("SELECTED_PHOTO"));
	}
}
