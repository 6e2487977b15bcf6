/*
 * Opens ShareActivitySingle on a PNG path passed in the SELECTED_PHOTO extra. With the file
 * present, the share button starts a chooser that wraps an ACTION_SEND image/png intent carrying
 * the file's Uri. After the file is deleted, a new instance built from the same intent shows the
 * missing-photo toast and finishes.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivitySingleTest {

	@Test
	public void sharesThePngThroughAChooserOrClosesWhenMissing() throws Exception {
		File photo = File.createTempFile("Photo_", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent intent = new Intent().putExtra("SELECTED_PHOTO", photo.getPath());
		ShareActivitySingle share = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
		share.findViewById(R.id.share_button).performClick();
		// The started activity is the chooser; the send intent sits inside it as EXTRA_INTENT.
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));

		photo.delete();
		// Same extra, now naming a file that no longer exists.
		share = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
		assertEquals(share.getString(R.string.share_no_photo), ShadowToast.getTextOfLatestToast());
		assertTrue(share.isFinishing());
	}
}
