/*
 * Renders BitmapMesh's content view into a bitmap and checks that a touch move at (120, 120)
 * changes the drawn pixel at (115, 115), which starts with the untouched mesh colour.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.photoslimmerview;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapMeshTest {

	static int pixel(View v, int x, int y) {
		// The view must already be laid out, since its width and height size the bitmap.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b.getPixel(x, y);
	}

	@Test
	public void dragStretchesTheMeshTowardTheTouch() {
		BitmapMesh mesh = Robolectric.buildActivity(BitmapMesh.class).setup().get();
		View view = ((ViewGroup) mesh.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0xFFCCCCCC, pixel(view, 115, 115));
		// A move alone, with no preceding down, is enough to warp the mesh.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 120, 0));
		assertNotEquals(0xFFCCCCCC, pixel(view, 115, 115));
	}
}
