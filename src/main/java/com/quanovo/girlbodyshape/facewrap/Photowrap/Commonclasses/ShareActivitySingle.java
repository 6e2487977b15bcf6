/*
 * Decodes the photo once in onCreate to show it, and closes with a toast when the extra is missing
 * or the file does not decode. The share button then sends a file uri for the same path through
 * the system chooser.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

import java.io.File;

/**
 * Shows one saved photo, named by the extra "SELECTED_PHOTO", and shares it as a PNG.
 */
public class ShareActivitySingle extends Activity implements View.OnClickListener {
	/**
	 * onClick is registered only after a successful decode, so it always sees a non-null path.
	 */
	String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoPath = getIntent().getStringExtra("SELECTED_PHOTO");
		Bitmap photo = photoPath == null ? null : BitmapFactory.decodeFile(photoPath);
		if (photo == null) {
			Toast.makeText(this, R.string.share_no_photo, Toast.LENGTH_LONG).show();
			finish();
			// Returning here keeps the layout and listener setup from running on an activity that
			// is already finishing.
			return;
		}
		setContentView(R.layout.activity_share_single);
		((ImageView) findViewById(R.id.share_image)).setImageBitmap(photo);
		findViewById(R.id.share_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photoPath)));
		startActivity(Intent.createChooser(share, getString(R.string.share_via)));
	}
}
