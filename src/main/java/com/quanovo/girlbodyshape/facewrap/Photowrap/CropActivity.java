package com.quanovo.girlbodyshape.facewrap.Photowrap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;
import com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.Activity_Main_wrap;

/**
 * Crop screen. Shows HomeScreen.croppedBitmap, lets the user drag a crop rectangle over it and on
 * done hands the crop (the whole photo when nothing was dragged) to the warp editor.
 */
public class CropActivity extends Activity implements View.OnClickListener {

	CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened without a photo, the screen closes at once with a toast.
		if (HomeScreen.croppedBitmap == null) {
			Toast.makeText(this, R.string.crop_no_photo, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setContentView(R.layout.activity_crop);
		cropView = (CropView) findViewById(R.id.crop_view);
		cropView.setImageBitmap(HomeScreen.croppedBitmap);
		findViewById(R.id.crop_done).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bitmap photo = HomeScreen.croppedBitmap;
		// The dragged area is in view coordinates: map it through the inverse of the image matrix.
		RectF area = new RectF(cropView.area);
		// A drag up or left leaves right < left. Sorting makes the rectangle positive before
		// mapping.
		area.sort();
		// The image matrix works in the content area, which starts after the padding.
		area.offset(-cropView.getPaddingLeft(), -cropView.getPaddingTop());
		Matrix toBitmap = new Matrix();
		cropView.getImageMatrix().invert(toBitmap);
		toBitmap.mapRect(area);
		Rect crop = new Rect();
		// Rounded to whole bitmap pixels. intersect below also clips a drag that runs past the
		// photo's edge.
		area.round(crop);
		// No drag, or one off the photo, keeps the whole photo.
		if (!crop.intersect(0, 0, photo.getWidth(), photo.getHeight())) {
			crop.set(0, 0, photo.getWidth(), photo.getHeight());
		}
		HomeScreen.croppedBitmap = Bitmap.createBitmap(photo, crop.left, crop.top,
				crop.width(), crop.height());
		// The warp editor opens ImageCache.bitmap, so it gets the crop.
		ImageCache.bitmap = HomeScreen.croppedBitmap;
		startActivity(new Intent(this, Activity_Main_wrap.class));
		// Finished, so back from the editor skips this screen.
		finish();
	}

	/**
	 * The photo with the rectangle being dragged drawn over it.
	 */
	public static class CropView extends ImageView {
		final RectF area = new RectF();
		final Paint paint = new Paint();

		public CropView(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.RED);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// A touch-down starts a new rectangle at the finger. Every later event, moves and the
			// lift, moves only the opposite corner.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				area.set(event.getX(), event.getY(), event.getX(), event.getY());
			} else {
				area.right = event.getX();
				area.bottom = event.getY();
			}
			invalidate();
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			RectF shown = new RectF(area);
			// Only a sorted copy is drawn, so a drag in any direction shows. area keeps its raw
			// corners for the next move.
			shown.sort();
			canvas.drawRect(shown, paint);
		}
	}
}
