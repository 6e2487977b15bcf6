package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.WarpView;
import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.ShareActivitySingle;
import com.quanovo.girlbodyshape.facewrap.Photowrap.ImageCache;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Activity_Main_wrapTest {

	/** Home screen first (offline), then the editor on a 160x200 checkerboard photo. */
	static Activity_Main_wrap open() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf(Robolectric.buildActivity(HomeScreen.class).setup().get()).clearNextStartedActivities();
		int[] px = new int[160 * 200];
		for (int i = 0; i < px.length; i++) {
			px[i] = (i % 160 / 10 + i / 1600) % 2 == 0 ? Color.RED : Color.BLUE;
		}
		ImageCache.bitmap = HomeScreen.croppedBitmap = Bitmap.createBitmap(px, 160, 200, Bitmap.Config.ARGB_8888);
		Activity_Main_wrap editor = Robolectric.buildActivity(Activity_Main_wrap.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return editor;
	}

	static Bitmap shot(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static boolean changedNear(Bitmap a, Bitmap b, int x, int y) {
		for (int i = x - 15; i < x + 15; i++) {
			for (int j = y - 15; j < y + 15; j++) {
				if (a.getPixel(i, j) != b.getPixel(i, j)) {
					return true;
				}
			}
		}
		return false;
	}

	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	static Bitmap tap(Activity_Main_wrap editor, WarpView warp, int mode, int x, int y) {
		editor.findViewById(mode).performClick();
		touch(warp, MotionEvent.ACTION_DOWN, x, y);
		touch(warp, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shot(warp);
	}

	@Test
	public void modesWarpNearTheTouchRestoreAndCompare() {
		Activity_Main_wrap editor = open();
		assertEquals(Color.BLACK, ((ColorDrawable) editor.findViewById(R.id.lay_move).getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.findViewById(R.id.lay_pull).getBackground()).getColor());
		WarpView warp = (WarpView) editor.findViewById(R.id.signature_canvas);
		assertEquals(160, warp.getWidth());
		Bitmap original = shot(warp);

		touch(warp, MotionEvent.ACTION_DOWN, 60, 60);
		for (int x = 64; x <= 96; x += 4) {
			touch(warp, MotionEvent.ACTION_MOVE, x, 60);
		}
		touch(warp, MotionEvent.ACTION_UP, 96, 60);
		Bitmap moved = shot(warp);
		assertTrue(changedNear(original, moved, 80, 60));
		Bitmap pushed = tap(editor, warp, R.id.lay_push, 80, 140);
		assertTrue(changedNear(moved, pushed, 80, 140));
		assertFalse(changedNear(moved, pushed, 80, 60));
		Bitmap pulled = tap(editor, warp, R.id.lay_pull, 40, 100);
		assertTrue(changedNear(pushed, pulled, 40, 100));

		editor.findViewById(R.id.btn_restore).performClick();
		assertTrue(original.sameAs(shot(warp)));

		View compare = editor.findViewById(R.id.compare);
		View image = editor.findViewById(R.id.image1);
		touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(View.GONE, warp.getVisibility());
		touch(compare, MotionEvent.ACTION_UP, 5, 5);
		assertEquals(View.INVISIBLE, image.getVisibility());
		assertEquals(View.VISIBLE, warp.getVisibility());
	}

	static String savedPath(Activity_Main_wrap editor) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(editor).getNextStartedActivity();
			if (next != null) {
				assertEquals(ShareActivitySingle.class.getName(), next.getComponent().getClassName());
				return next.getStringExtra("SELECTED_PHOTO");
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void saveButtonAndMenuWritePngsAndOpenShare() throws Exception {
		Activity_Main_wrap editor = open();
		editor.findViewById(R.id.save).performClick();
		File saved = new File(savedPath(editor));
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Best Body Shape"),
				saved.getParentFile());
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(160, png.getWidth());
		assertEquals(200, png.getHeight());
		assertEquals(0xFF1565C0, png.getPixel(147, 187));

		shadowOf(editor).clickMenuItem(R.id.savebodywrap);
		File menuSaved = new File(savedPath(editor));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Body Shape"), menuSaved.getParentFile());
		assertNotNull(BitmapFactory.decodeFile(menuSaved.getPath()));
	}
}
