/*
 * Runs a photo-warping screen that shows the cropped bitmap from HomeScreen in a WarpView and lets
 * the user switch between pull, push, move and erase modes, which map to warp modes 0, 1, 2 and 3.
 * While the compare button is held, the unwarped image is shown in place of the warp view. Saving
 * copies the warp view and a logo layout from their drawing caches and draws the logo into the
 * bottom-right corner. A worker thread then writes the result as a PNG and opens the share screen
 * with the file path. Mode taps and compare presses and releases raise a shared counter, and an
 * interstitial ad is shown when the counter reaches a multiple of four.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.WarpView;
import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.ImageCache;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.AdManager;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.ShareActivitySingle;

import java.io.File;
import java.io.FileOutputStream;

public class Activity_Main_wrap extends AppCompatActivity implements View
		.OnClickListener {
	public static int instanceCount = 0;


	ImageView insideImage, outsideImage;
	private WarpView warpView;
	/**
	 * The array holds pull, move, push and erase in that order, which is not the order of the mode
	 * numbers. highlightButton matches views by id, so this order does not affect it.
	 */
	private View[] modeViews = new View[4];
	ImageView originalImage;
	Button compareButton;
	/**
	 * Holds the mode last passed to warpView.setMode. It starts at 2 (move) to match the
	 * setMode(2) call in onCreate.
	 */
	int currentMode = 2;
	String savedImagePath;
	RelativeLayout warpContainer;
	LinearLayout logoLayout;
	/**
	 * Counts mode taps plus compare presses and releases. maybeShowAd reads it to decide when to
	 * show an ad.
	 */
	int clickCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_wrap);

		// instantiate id of all views by R.java file of this module.
		originalImage = (ImageView) findViewById(R.id.image1);
		warpContainer = (RelativeLayout) findViewById(R.id.lay_reltv);
		warpView = (WarpView) findViewById(R.id.signature_canvas);

		// get width and height of image
		int width = HomeScreen.croppedBitmap.getWidth();
		int height = HomeScreen.croppedBitmap.getHeight();
		// set image params.
		warpContainer.getLayoutParams().height = height;
		warpContainer.getLayoutParams().width = width;
		// post queues the runnable until after onCreate returns. When it runs, it replaces the
		// ImageCache bitmap given to the warp view at the end of onCreate with the cropped bitmap.
		warpContainer.post(new ResetBitmapRunnable());

		logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
		compareButton = (Button) findViewById(R.id.compare);

		insideImage = (ImageView) findViewById(R.id.img_inside);
		outsideImage = (ImageView) findViewById(R.id.img_outside);
		// set on click listener of views
		findViewById(R.id.lay_pull).setOnClickListener(this);
		findViewById(R.id.lay_push).setOnClickListener(this);
		findViewById(R.id.lay_erase).setOnClickListener(this);
		findViewById(R.id.lay_move).setOnClickListener(this);
		findViewById(R.id.btn_restore).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		// by default move button set on for mode
		warpView.setMode(2);
		// compare with the original image while pressed.
		compareButton.setOnTouchListener(new TouchToggleListener());
		// mode buttons
		modeViews[0] = findViewById(R.id.lay_pull);
		modeViews[1] = findViewById(R.id.lay_move);
		modeViews[2] = findViewById(R.id.lay_push);
		modeViews[3] = findViewById(R.id.lay_erase);
		// set current view highlight
		highlightButton(R.id.lay_move);
		// This can show an ad as soon as the screen opens, without reference to the click counter.
		showAdIfReady();
		// set the warp bitmap
		warpView.setWarpBitmap(ImageCache.bitmap);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater()
				.inflate(
						R.menu.bodywrap,
						menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the default branch hands the item to the superclass. Every other item is reported
		// as handled.
		boolean handled = true;
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
			case R.id.savebodywrap:
				warpView.setDrawingCacheEnabled(true);

				// The cached image is copied into a new bitmap, so the capture does not depend on
				// the cache after caching is turned off on the next line.
				Bitmap bitmap = Bitmap.createBitmap(warpView.getDrawingCache());
				warpView.setDrawingCacheEnabled(false);

				// The logo is shown for the capture and hidden again after it.
				logoLayout.setVisibility(View.VISIBLE);
				logoLayout.setDrawingCacheEnabled(true);

				Bitmap bitmap1 = Bitmap.createBitmap(logoLayout.getDrawingCache());
				logoLayout.setDrawingCacheEnabled(false);
				logoLayout.setVisibility(View.GONE);

				final Bitmap overlaid = overlayBitmaps(bitmap, bitmap1);/*Overlay the two bitmap*/
				final ProgressDialog dialog = ProgressDialog.show(this, "", "Saving image..", true);
				// The dialog cannot be dismissed by the user. Only the worker thread closes it.
				dialog.setCancelable(false);
				final String appName = getResources().getString(R.string.app_name);

				new Thread(new Runnable() {
					public void run() {
						try {
							// The output folder sits at the root of external storage and is named
							// after the app_name string.
							File file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
							if (!file.exists() && !file.mkdirs()) {
								// Runs on a worker thread, so the toast is posted to the UI thread.
								toastOnUiThread("Can't create directory to save image.");
								dialog.dismiss();
							} else {
								// The file name includes the current time in milliseconds, so each
								// save creates a new file rather than overwriting an earlier one.
								String name = "Photo_" + System.currentTimeMillis() + ".png";
								savedImagePath = file.getPath() + File.separator + name;
								File file2 = new File(savedImagePath);
								try {
									if (!file2.exists()) {
										file2.createNewFile();
									}
									FileOutputStream fileOutputStream = new FileOutputStream(file2);
									try {
										// PNG is lossless, so the quality value of 100 has no
										// effect.
										overlaid.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
										fileOutputStream.flush();
									} finally {
										fileOutputStream.close();
									}
									// This broadcast asks the media scanner to index the new file
									// so gallery apps can find it.
									sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));
									Bundle bundle = new Bundle();
									// The share screen reads the saved path from the
									// SELECTED_PHOTO extra.
									bundle.putString("SELECTED_PHOTO", savedImagePath);
									Intent intent = new Intent(Activity_Main_wrap.this,
											ShareActivitySingle.class);
									intent.putExtras(bundle);
									startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
									toastOnUiThread("Can't save image.");
								}
								// This point is reached after a successful save and also after a
								// write error. In both cases the dialog stays up for one more
								// second before it closes.
								Thread.sleep(1000);
								dialog.dismiss();
							}
						} catch (Exception e) {
							// This catch handles failures outside the inner try, including an
							// interrupted sleep. It still closes the dialog so the screen is not
							// left blocked.
							toastOnUiThread("Can't save image.");
							dialog.dismiss();
						}
					}
				}).start();

				dialog.setOnDismissListener(new DismissNoOpListener());
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	final class DismissNoOpListener implements DialogInterface.OnDismissListener {
		@Override
		public final void onDismiss(DialogInterface dialog) {
			// Do nothing.
		}
	}

	/**
	 * On press, the original image is shown and the warp view is set to GONE. On release, the swap
	 * is reversed, and the original is set to INVISIBLE so it keeps its layout space. A full press
	 * and release adds two to the counter. Returning true consumes the touch, which is what lets
	 * the release event arrive.
	 */
	final class TouchToggleListener implements View.OnTouchListener {
		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					clickCount++;
					maybeShowAd();
					originalImage.setVisibility(View.VISIBLE);
					warpView.setVisibility(View.GONE);
					break;
				case MotionEvent.ACTION_UP:
					clickCount++;
					maybeShowAd();
					warpView.setVisibility(View.VISIBLE);
					originalImage.setVisibility(View.INVISIBLE);
					break;
			}
			return true;
		}

	}

	private static void showAdIfReady() { // Show the ad if it's ready
		// Returns without showing anything if there is no AdManager instance or if the
		// interstitial has not finished loading.
		if (AdManager.instance == null) {
			return;
		}
		if (!AdManager.interstitialAd.isLoaded()) {
			return;
		}
		AdManager.instance.showInterstitial();
	}

	/**
	 * Shows a toast from the save threads, which have no Looper of their own.
	 */
	private void toastOnUiThread(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Builds a new bitmap with the base bitmap's size and config, draws the base image, then draws
	 * the logo on top. The logo is shrunk only when it is larger than the base, and its aspect
	 * ratio is kept. For example, on an 800x600 base a 1000x200 logo becomes 800x160.
	 */
	private static Bitmap overlayBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
		Bitmap mergedBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
		float width = bitmap1.getWidth();
		float height = bitmap1.getHeight();
		float overlayWidth = bitmap2.getWidth();
		float overlayHeight = bitmap2.getHeight();
		float overlayAspectRatio = (overlayWidth / overlayHeight);
		float overlayInversAspectRatio = (overlayHeight / overlayWidth);
		// Width is checked first. The height branch runs only when the logo already fits within
		// the base width.
		if (overlayWidth > width) {
			bitmap2 = Bitmap.createScaledBitmap(bitmap2, (int) width, (int) (width * overlayInversAspectRatio), false);
		} else if (overlayHeight > height) {
			bitmap2 = Bitmap.createScaledBitmap(bitmap2, (int) (height * overlayAspectRatio), (int) height, false);
		}
		Canvas canvas = new Canvas(mergedBitmap);
		canvas.drawBitmap(bitmap1, 0, 0, null);
		// Puts the logo 10 px in from the right and bottom edges. A 200x100 logo on an 800x600
		// base is drawn at (590, 490).
		canvas.drawBitmap(bitmap2, bitmap1.getWidth() - bitmap2.getWidth() - 10, bitmap1.getHeight() - bitmap2.getHeight() - 10, null);
		return mergedBitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Each mode case raises the ad counter and highlights its button. It also stores the
			// mode in currentMode and passes it to the warp view.
			case R.id.lay_pull:
				clickCount++;
				maybeShowAd();
				highlightButton(R.id.lay_pull);
				currentMode = 0;
				warpView.setMode(0);
				break;
			case R.id.lay_push:
				clickCount++;
				maybeShowAd();
				currentMode = 1;
				highlightButton(R.id.lay_push);
				warpView.setMode(1);
				break;
			case R.id.lay_erase:
				clickCount++;
				maybeShowAd();
				currentMode = 3;
				highlightButton(R.id.lay_erase);
				warpView.setMode(3);
				break;
			case R.id.lay_move:
				clickCount++;
				maybeShowAd();
				currentMode = 2;
				highlightButton(R.id.lay_move);
				warpView.setMode(2);
				break;

			// Restore does not raise the ad counter.
			case R.id.btn_restore:
				warpView.initPaints();
				warpView.invalidate();
				break;
			case R.id.back:
				onBackPressed();
				break;
			// This save works like the menu save above. The differences are that it writes to a
			// "Best Body Shape" folder under the public DCIM directory and shows a different
			// dialog message.
			case R.id.save:
				warpView.setDrawingCacheEnabled(true);

				Bitmap bitmap = Bitmap.createBitmap(warpView.getDrawingCache());
				warpView.setDrawingCacheEnabled(false);

				logoLayout.setVisibility(View.VISIBLE);
				logoLayout.setDrawingCacheEnabled(true);

				Bitmap bitmap1 = Bitmap.createBitmap(logoLayout.getDrawingCache());
				logoLayout.setDrawingCacheEnabled(false);
				logoLayout.setVisibility(View.GONE);

				final Bitmap overlaid = overlayBitmaps(bitmap, bitmap1);/*Overlay the two bitmap*/
				final ProgressDialog dialog = ProgressDialog.show(this, "", "saving_image", true);
				dialog.setCancelable(false);

				new Thread(new Runnable() {
					public void run() {
						try {
							File file = new File(Environment.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DCIM), "/Best Body Shape");
							if (!file.exists() && !file.mkdirs()) {
								toastOnUiThread("Can't create directory to save image.");
								dialog.dismiss();
							} else {
								String name = "Photo_" + System.currentTimeMillis() + ".png";
								savedImagePath = file.getPath() + File.separator + name;
								File file2 = new File(savedImagePath);
								try {
									if (!file2.exists()) {
										file2.createNewFile();
									}
									FileOutputStream fileOutputStream = new FileOutputStream(file2);
									try {
										overlaid.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
										fileOutputStream.flush();
									} finally {
										fileOutputStream.close();
									}
									sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file2)));
									Bundle bundle = new Bundle();
									bundle.putString("SELECTED_PHOTO", savedImagePath);
									Intent intent = new Intent(Activity_Main_wrap.this,
											ShareActivitySingle.class);
									intent.putExtras(bundle);
									startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
									toastOnUiThread("Can't save image.");
								}
								Thread.sleep(1000);
								dialog.dismiss();
							}
						} catch (Exception e) {
							toastOnUiThread("Can't save image.");
							dialog.dismiss();
						}
					}
				}).start();

				dialog.setOnDismissListener(new DismissNoOpListener());
				break;
		}
	}

	private void maybeShowAd() {
		// An ad is attempted at counts 4, 8, 12 and so on. Whether it actually appears still
		// depends on the checks in showAdIfReady.
		if (clickCount != 0 && clickCount % 4 == 0) {
			showAdIfReady();
		}
	}

	/**
	 * Highlights the specified button as being active.
	 */
	private void highlightButton(int id) {
		// The button whose id matches gets a black background and every other button is made
		// transparent. An id that matches no button leaves all four transparent.
		for (int i = 0; i < modeViews.length; i++) {
			if (modeViews[i].getId() == id) {
				modeViews[i].setBackgroundColor(getResources()
						.getColor(android.R.color.black));
			} else {
				modeViews[i].setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Shows the cropped bitmap in the original image view and the warp view
	 * once the container has been laid out.
	 */
	final class ResetBitmapRunnable implements Runnable {
		@Override
		public final void run() {
			originalImage.setImageBitmap(HomeScreen
					.croppedBitmap);
			warpView.setWarpBitmap(HomeScreen
					.croppedBitmap);
		}
	}
}
