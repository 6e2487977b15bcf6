/*
 * Exercises Activity_Main_wrap on a 10-pixel red and blue checkerboard placed in both
 * ImageCache.bitmap and HomeScreen.croppedBitmap. The tests drag, push and pull on the warp view
 * and compare 30x30 renders around each touch. They then check that restore and compare undo or
 * hide the changes, that both save paths write a PNG and open ShareActivitySingle, and that a
 * folder that cannot be made is reported. Screens are captured by drawing views into bitmaps, so
 * each view must be laid out first.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.*;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.ShareActivitySingle;
import com.quanovo.girlbodyshape.facewrap.Photowrap.ImageCache;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_Main_wrapTest {

	static Activity_Main_wrap open() {
		// No network, so HomeScreen's promo loading does not interfere.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
		shadowOf(Robolectric.buildActivity(HomeScreen.class).setup().get()).clearNextStartedActivities();
		int[] px = new int[160 * 200];
		for (int i = 0; i < px.length; i++) {
			// x / 10 plus y / 10 (i / 1600 is y / 10, since a row is 160 wide), taken mod 2, gives
			// 10x10 squares. For example, pixel (15, 0) is blue and (15, 10) is red.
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
		// Compares 30x30 squares centred on (x, y), so x and y must be at least 15 from each edge
		// of the view.
		return !Bitmap.createBitmap(a, x - 15, y - 15, 30, 30).sameAs(Bitmap.createBitmap(b, x - 15, y - 15, 30, 30));
	}

	static void touch(View v, int action, int x, int y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void modesWarpNearTheTouchRestoreAndCompare() {
		Activity_Main_wrap editor = open();
		assertEquals(Color.BLACK, ((ColorDrawable) editor.findViewById(R.id.lay_move).getBackground()).getColor());
		View warp = editor.findViewById(R.id.signature_canvas);
		Bitmap original = shot(warp), last = original;
		// One down at x 60, then nine moves up to x 96, all at y 60, so the change is looked for
		// around (80, 60).
		for (int x = 60; x <= 96; x += 4) {
			touch(warp, x == 60 ? ACTION_DOWN : ACTION_MOVE, x, 60);
		}
		assertTrue(changedNear(last, last = shot(warp), 80, 60));
		// Each pair switches to push or pull, taps at the given point, then advances the looper a
		// second so any timed effect completes before the render is compared.
		for (int[] tap : new int[][] {{R.id.lay_push, 80, 140}, {R.id.lay_pull, 40, 100}}) {
			editor.findViewById(tap[0]).performClick();
			touch(warp, ACTION_DOWN, tap[1], tap[2]);
			touch(warp, ACTION_UP, tap[1], tap[2]);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(changedNear(last, last = shot(warp), tap[1], tap[2]));
		}
		editor.findViewById(R.id.btn_restore).performClick();
		// Restore must bring back a render identical to the one taken before any edit.
		assertTrue(original.sameAs(shot(warp)));

		View compare = editor.findViewById(R.id.compare), image = editor.findViewById(R.id.image1);
		// While compare is held, image1 shows and the warp view is removed; on release, image1
		// becomes invisible and the warp view returns.
		touch(compare, ACTION_DOWN, 5, 5);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(View.GONE, warp.getVisibility());
		touch(compare, ACTION_UP, 5, 5);
		assertEquals(View.INVISIBLE, image.getVisibility());
		assertEquals(View.VISIBLE, warp.getVisibility());
	}

	static File saved(Activity_Main_wrap editor) throws InterruptedException {
		Intent next = null;
		// Saving ends by starting ShareActivitySingle after work the test does not drive directly,
		// so it polls up to 100 times at 50 ms.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(editor).getNextStartedActivity();
		}
		assertEquals(ShareActivitySingle.class.getName(), next.getComponent().getClassName());
		return new File(next.getStringExtra("SELECTED_PHOTO"));
	}

	@Test
	public void saveButtonAndMenuWritePngsAndOpenShare() throws Exception {
		Activity_Main_wrap editor = open();
		editor.findViewById(R.id.save).performClick();
		File file = saved(editor);
		assertTrue(file.getPath().contains("/DCIM/Best Body Shape/Photo_"));
		// Reads the saved PNG back and checks one pixel near its lower right against a fixed
		// colour.
		assertEquals(0xFF1565C0, BitmapFactory.decodeFile(file.getPath()).getPixel(147, 187));

		// The menu save writes to a different folder, "Body Shape" directly under external
		// storage.
		shadowOf(editor).clickMenuItem(R.id.savebodywrap);
		file = saved(editor);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Body Shape"), file.getParentFile());
		assertTrue(file.isFile());
	}

	@Test
	public void saveWithoutAFolderSaysSoAndClosesTheDialog() throws Exception {
		Activity_Main_wrap editor = open();
		// The save folder is a link to a place under a plain file, so mkdirs fails.
		File blocker = new File(editor.getCacheDir(), "blocker");
		blocker.createNewFile();
		Files.createSymbolicLink(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"Best Body Shape").toPath(), new File(blocker, "x").toPath());
		editor.findViewById(R.id.save).performClick();
		// Polls until any toast appears, then requires the specific message.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Can't create directory to save image.", ShadowToast.getTextOfLatestToast());
		// The progress dialog must be dismissed on failure too.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bitmapsFitInsideTheirViewAndBox() {
		View warp = open().findViewById(R.id.signature_canvas);
		Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.BLUE);
		Canvas canvas = new Canvas(wide);
		// Only the left 20 columns of the 200x100 image turn red; the rest stays blue.
		canvas.clipRect(0, 0, 20, 100);
		canvas.drawColor(Color.RED);
		((com.WarpView) warp).setWarpBitmap(wide);
		// Pixel (2, 100) of the view is red only if the left edge of the fitted bitmap is drawn at
		// the view's left edge.
		assertEquals(Color.RED, shot(warp).getPixel(2, 100));

		// Scaling 600x1000 to the 1280 height alone would give 768 wide, so this fails unless the
		// width limit is also applied.
		Bitmap fitted = BitmapUtils.scaleBitmap(Bitmap.createBitmap(600, 1000, Bitmap.Config.ARGB_8888), 720, 1280);
		assertTrue(fitted.getWidth() <= 720);
	}
}
