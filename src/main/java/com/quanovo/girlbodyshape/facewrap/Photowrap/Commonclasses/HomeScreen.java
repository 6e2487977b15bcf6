/*
 * Runs the app's home menu: it sizes each menu button from a 720 by 1280 reference layout,
 * schedules a daily broadcast alarm, shows interstitial ads, fetches promoted-app lists and starts
 * the photo pick flow. A camera or gallery tap sets pickSource and calls openImageSource.
 * onActivityResult then passes the image through correctOrientation and rotateAndSave, which
 * rewrite tempPhotoFile. It decodes the result into ImageCache.cachedBitmap and the static
 * croppedBitmap and starts CropActivity. ProductLoadTask fills featuredApps, promoApps and
 * otherApps off the UI thread. setupAdGrid then copies featuredApps into three parallel lists that
 * AdAdapter and AdViewHolder read by index. Many fields are static, so other screens can read
 * them.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;
import com.quanovo.girlbodyshape.facewrap.Photowrap.CropActivity;
import com.quanovo.girlbodyshape.facewrap.Photowrap.ImageCache;
import com.quanovo.girlbodyshape.facewrap.Photowrap.Tutorial.IntroActivity;
import com.quanovo.girlbodyshape.facewrap.Photowrap.myfavourite.MyImageViewer;
import com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned.JsonHttpClient;
import com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned.ScrollableTabsActivity1;
import com.quanovo.girlbodyshape.facewrap.Photowrap.wrpimage.BitmapUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every menu frame; onClick tells them apart by comparing
 * view references.
 */
public class HomeScreen extends Activity implements View.OnClickListener
{

	/**
	 * onClick compares these references with ==, so each one must hold the exact view that had
	 * this activity set as its listener in onCreate.
	 */
	FrameLayout cameraFrame, galleryFrame, settingFrame, rateUsFrame,
			moreAppFrame, shareFrame, recommendFrame, myWorkFrame;
	/**
	 * Filled at the start of onCreate. scaleToScreen and every layout size depend on them, so
	 * nothing may size views before they are set.
	 */
	int screenWidth, screenHeight;

	private AdView adView;
	ImageLoader imageLoader;
	/**
	 * Set once in onCreate from isNetworkAvailable and not refreshed later in this class; methods
	 * here call isNetworkAvailable again instead of reading it.
	 */
	public static boolean isOnline = false;
	private String marshmallowPermission = "Marshmallow Permission";
	Random random = new Random();
	/**
	 * Holds the last draw from random in the more-apps branch of onClick, which is 0 or 1.
	 */
	int randomValue = 0;

	/**
	 * Built in onCreate and read by AdAdapter.onBindViewHolder. Before onCreate runs it is null.
	 */
	public static DisplayImageOptions imageOptions;

	/**
	 * Assigned in onActivityResult right before CropActivity is started, at the crop size held in
	 * cropWidth and cropHeight.
	 */
	public static Bitmap croppedBitmap;
	/**
	 * Display size minus 4dp in width and 109dp in height, computed in onCreate.
	 */
	float cropHeight, cropWidth;

	/**
	 * pickSource holds one of these two values; openImageSource starts no activity for any other
	 * value.
	 */
	private static int SOURCE_CAMERA = 1;
	private static int SOURCE_GALLERY = 2;
	int pickSource;

	File tempFile;
	/**
	 * Chosen in onCreate. The camera writes its photo here, rotateAndSave overwrites it with the
	 * resampled or rotated copy, and onActivityResult decodes it afterwards.
	 */
	public static File tempPhotoFile;
	Bitmap selectedBitmap;

	/**
	 * Uses the same formula as cropWidth and cropHeight: display size minus 4dp wide and 109dp
	 * high.
	 */
	public static int adWidth, adHeight;

	/**
	 * Recreated empty in each onCreate and filled by ProductLoadTask. setupAdGrid copies it into
	 * the three parallel lists below.
	 */
	public static ArrayList<HashMap<String, String>> featuredApps;
	public static ArrayList<HashMap<String, String>> promoApps;

	/**
	 * The next three lists are parallel: index i in appNames, appPackageNames and appUrls
	 * describes the same featured app.
	 */
	public static ArrayList<HashMap<String, String>> otherApps = new ArrayList<HashMap<String, String>>();
	public static ArrayList<String> appPackageNames = new ArrayList<String>();
	public static ArrayList<String> appNames = new ArrayList<String>();
	public static ArrayList<String> appUrls = new ArrayList<String>();
	/**
	 * When true, onResume rebuilds the ad grid and resets the flag to false.
	 */
	public static boolean needsRefresh = false;

	/**
	 * Created in onCreate. A message whose what is 111 finishes this activity. It is static, so it
	 * can be reached from outside this class.
	 */
	public static Handler closeHandler;
	public static String imageBaseUrl = "http://catalog.example/promo/image/";
	public static String productsUrl = "http://catalog.example/promo/get_all_products.php";

	SharedState sharedState;
	AdManager appConfig;
	/**
	 * Compared with each ad entry's "sloatid" field in the onCreate request; only entries with
	 * this value are kept.
	 */
	int slotId;

	JsonHttpClient serverClient;

	JSONArray products;
	/**
	 * Incremented for each promoted entry (uid 1, 2 or 3) that loadProducts adds to promoApps.
	 */
	int featuredCount;

	/**
	 * Reuses SharedState.instance, or creates it if it is still null, so each HomeScreen refers to
	 * the same shared object.
	 */
	public HomeScreen()
	{
		if (SharedState.instance == null)
		{
			SharedState.instance = new SharedState();
		}
		sharedState = SharedState.instance;

		appConfig = AdManager.getInstance();
		slotId = 33;

		serverClient = new JsonHttpClient();
		products = null;
		featuredCount = 0;
	}

	/**
	 * Lays out the menu and then prepares ads, the alarm and the temp file, and starts network
	 * loads. Later steps depend on earlier ones: scaleToScreen needs screenWidth, and the ad grid
	 * needs imageLoader and imageOptions.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) (findViewById(R.id.viewframe)
				.getLayoutParams());
		// Places the menu block 270/1280 of the screen height down; on a 1920 px tall screen that
		// is 405 px.
		relativeParams.topMargin = screenHeight * 270 / 1280;

		shareFrame = (FrameLayout) findViewById(R.id.frmShareWithFriends);
		shareFrame.setOnClickListener(this);

		moreAppFrame = (FrameLayout) findViewById(R.id.frmmoreapp);
		moreAppFrame.setOnClickListener(this);

		cameraFrame = (FrameLayout) findViewById(R.id.frmOpenCamera);
		cameraFrame.setOnClickListener(this);

		galleryFrame = (FrameLayout) findViewById(R.id.frmOpenGallery);
		galleryFrame.setOnClickListener(this);

		myWorkFrame = (FrameLayout) findViewById(R.id.frmmywork);
		myWorkFrame.setOnClickListener(this);

		recommendFrame = (FrameLayout) findViewById(R.id.frmrecomand);
		recommendFrame.setOnClickListener(this);

		settingFrame = (FrameLayout) findViewById(R.id.frmsetting);
		settingFrame.setOnClickListener(this);

		rateUsFrame = (FrameLayout) findViewById(R.id.frmRateUs);
		rateUsFrame.setOnClickListener(this);

		// Each frame is sized as a fraction of a 720 px wide reference. At 1080 px wide the camera
		// frame is 300*1080/720 = 450 px wide and 450*100/400 = 112 px high, because integer
		// division drops the .5. Its icon is 90 px with a 45 px left margin.
		LinearLayout.LayoutParams frame1 = (LinearLayout.LayoutParams) (cameraFrame
				.getLayoutParams());
		int width = 300 * screenWidth / 720;
		int height = width * 100 / 400;
		frame1.width = width;
		frame1.height = height;
		int imageswidth = 60 * screenWidth / 720;
		FrameLayout.LayoutParams imageparam = (FrameLayout.LayoutParams) (findViewById(
				R.id.ivCamera).getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		TextView pagetitle = (TextView) findViewById(R.id.tvCamera);
		// Text sizes are given in pixels scaled from the 720 px reference, so 44 becomes 66 px on
		// a 1080 px wide screen.
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
		FrameLayout.LayoutParams titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		frame1 = (LinearLayout.LayoutParams) (galleryFrame.getLayoutParams());
		width = 300 * screenWidth / 720;
		height = width * 100 / 400;
		frame1.width = width;
		frame1.height = height;
		frame1.topMargin = 20 * screenHeight / 1280;
		imageswidth = 60 * screenWidth / 720;
		imageparam = (FrameLayout.LayoutParams) (findViewById(R.id.ivGallery)
				.getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		pagetitle = (TextView) findViewById(R.id.tvGallery);
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
		titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		LinearLayout.LayoutParams separatorParams = (LinearLayout.LayoutParams) (findViewById(
				R.id.vSeperator).getLayoutParams());
		// The separator height scales by width over 1280. A 1080 px wide screen gives 4*1080/1280
		// = 3 px.
		separatorParams.height = 4 * screenWidth / 1280;
		separatorParams.bottomMargin = 20 * screenHeight / 1280;
		separatorParams.topMargin = 10 * screenHeight / 1280;
		separatorParams.rightMargin = 100 * screenWidth / 720;
		separatorParams.leftMargin = 100 * screenWidth / 720;

		width = 300 * screenWidth / 720;
		// This frame uses a 100/300 ratio, so it is taller than the 100/400 frames: 450 px wide
		// gives 150 px high.
		height = width * 100 / 300;
		frame1 = (LinearLayout.LayoutParams) (myWorkFrame.getLayoutParams());
		frame1.width = width;
		frame1.height = height;
		imageswidth = 60 * screenWidth / 720;
		imageparam = (FrameLayout.LayoutParams) (findViewById(
				R.id.ivmywork).getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		pagetitle = (TextView) findViewById(R.id.tvmywork);
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(34));
		titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		width = 400 * screenWidth / 720;
		height = width * 100 / 400;
		frame1 = (LinearLayout.LayoutParams) (recommendFrame.getLayoutParams());
		frame1.width = width;
		frame1.height = height;
		imageswidth = 60 * screenWidth / 720;
		imageparam = (FrameLayout.LayoutParams) (findViewById(R.id.ivrecomand)
				.getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		pagetitle = (TextView) findViewById(R.id.tvrecomand);
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(44));
		titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		// The frame width is 60 percent of a 520/720 share of the width. At 1080 px that is 780 *
		// 0.6 = 468 px wide and 780*80/520 = 120 px high.
		width = 520 * screenWidth / 720;
		height = width * 80 / 520;
		frame1 = (LinearLayout.LayoutParams) (settingFrame.getLayoutParams());
		frame1.width = (int) (width * 0.6);
		frame1.height = height;
		frame1.topMargin = 20 * screenHeight / 1280;
		imageswidth = 60 * screenWidth / 720;
		imageparam = (FrameLayout.LayoutParams) (findViewById(R.id.ivsetting)
				.getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		pagetitle = (TextView) findViewById(R.id.tvsetting);
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
		titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		width = 520 * screenWidth / 720;
		height = width * 80 / 520;
		frame1 = (LinearLayout.LayoutParams) (rateUsFrame.getLayoutParams());
		frame1.width = (int) (width * 0.6);
		frame1.height = height;
		frame1.topMargin = 20 * screenHeight / 1280;
		imageswidth = 60 * screenWidth / 720;
		imageparam = (FrameLayout.LayoutParams) (findViewById(R.id.ivRateUs)
				.getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		pagetitle = (TextView) findViewById(R.id.tvRateUs);
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
		titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		width = 520 * screenWidth / 720;
		// The share frame uses a 100/520 ratio, so it is taller than settings and rate-us: 150 px
		// high at a 1080 px width.
		height = width * 100 / 520;
		frame1 = (LinearLayout.LayoutParams) (shareFrame.getLayoutParams());

		frame1.width = (int) (width * 0.6);
		frame1.height = height;
		frame1.topMargin = 20 * screenHeight / 1280;
		imageswidth = 60 * screenWidth / 720;
		imageparam = (FrameLayout.LayoutParams) (findViewById(R.id.ivShare)
				.getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		pagetitle = (TextView) findViewById(R.id.tvShare);
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
		titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		width = 400 * screenWidth / 720;
		height = width * 100 / 400;
		frame1 = (LinearLayout.LayoutParams) (moreAppFrame.getLayoutParams());
		frame1.width = width;
		frame1.height = height;
		frame1.topMargin = 20 * screenHeight / 1280;
		imageswidth = 60 * screenWidth / 720;
		imageparam = (FrameLayout.LayoutParams) (findViewById(R.id.ivmoreapp)
				.getLayoutParams());
		imageparam.height = imageswidth;
		imageparam.width = imageswidth;
		imageparam.leftMargin = 30 * imageswidth / 60;

		pagetitle = (TextView) findViewById(R.id.tvmoreapp);
		pagetitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));
		titleFrameParams = (FrameLayout.LayoutParams) pagetitle
				.getLayoutParams();
		titleFrameParams.leftMargin = 120 * screenWidth / 720;

		// Both lists are replaced before ProductLoadTask is started further down. loadProducts
		// appends to featuredApps without clearing it, so this fresh list starts each load empty.
		featuredApps = new ArrayList<HashMap<String, String>>();
		promoApps = new ArrayList<HashMap<String, String>>();

		// get the last saved default location
		AdManager.defaultLocation = Preferencemanager.getDefaultLocation();
		Logger.log(">>>file ...DIRECTORY..= HOMESCREeN..video ..getting default location ="
				+ AdManager.defaultLocation);

		// Returns false, so the message is treated as not handled by this callback, even after
		// finish has run.
		closeHandler = new Handler(new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg)
			{

				if (msg.what == 111)
				{
					Logger.log("CLOSE....get inihaldler");
					HomeScreen.this.finish();
				}

				return false;
			}
		});

		DisplayMetrics metricsDis = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metricsDis);
		// AdViewHolder sizes grid cards and icons from these AdManager values.
		AdManager.screenWidth = metricsDis.widthPixels;
		AdManager.screenHeight = metricsDis.heightPixels;

		imageLoader = ImageLoader.getInstance();
		// The loader must be initialised before AdAdapter calls
		// ImageLoader.getInstance().displayImage while the grid is bound.
		imageLoader.init(ImageLoaderConfiguration.createDefault(HomeScreen.this));

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();

		// The app icon is shown while a grid icon loads, when its URI is empty and when loading
		// fails. Images are cached both in memory and on disk.
		optionsBuilder.showImageForEmptyUri(R.drawable.appicon);
		optionsBuilder.showImageOnFail(R.drawable.appicon);
		optionsBuilder.showImageOnLoading(R.drawable.appicon);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);

		imageOptions = optionsBuilder.build();

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// cropWidth and cropHeight are float values. onActivityResult casts them to int when it
		// scales the cropped bitmap.
		cropWidth = displaymetrics.widthPixels
				- BitmapUtils.dpToPixels(HomeScreen.this, 4);
		cropHeight = displaymetrics.heightPixels
				- BitmapUtils.dpToPixels(HomeScreen.this, 109);

		DisplayMetrics adMatrix = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(adMatrix);
		adWidth = adMatrix.widthPixels
				- BitmapUtils.dpToPixels(HomeScreen.this, 4);
		adHeight = adMatrix.heightPixels
				- BitmapUtils.dpToPixels(HomeScreen.this, 109);

		// prepare the interstitial ad
		AdManager
				.loadInterstitial(getResources().getString(R.string.inter_ad), HomeScreen.this);
		// The counter is reset on each creation of this screen, after a new interstitial load has
		// been requested.
		AdManager.interstitialCount = 0;

		isOnline = isNetworkAvailable();
		// ======================Animation==================================

		try
		{
			// Pulses between 90 and 100 percent around each view's centre, 500 ms each way,
			// forever. If the layout has no view with id button3, findViewById returns null and
			// the exception is caught, so recommendFrame is not animated either.
			ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF,
					0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(500);
			scale.setFillAfter(true);
			scale.setRepeatMode(Animation.REVERSE);
			scale.setRepeatCount(Animation.INFINITE);
			View homebutton = findViewById(R.id.button3);
			homebutton.startAnimation(scale);
			recommendFrame.startAnimation(scale);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// ==================Alarm Manager============================
		Calendar cal = Calendar.getInstance();
		// Only the day of the month is compared, so the 5th of two different months counts as the
		// same saved day.
		int today = cal.get(Calendar.DATE);

		Logger.log(">>>>>alarm....today =" + today);

		if (Preferencemanager.getSavedDay() != today)
		{
			Preferencemanager.setSavedDay(today);

			int checkdate = Preferencemanager.getSavedDay();

			Logger.log(">>>>>alarm....get date of saved in shared preferences ="
					+ checkdate);
		}

		Logger.log(">>>>>....alarm set");

		Calendar calendar = Calendar.getInstance();
		// The alarm is set for the next 21:00: today's, or tomorrow's once that time has passed,
		// and then repeats daily.
		calendar.set(Calendar.HOUR_OF_DAY, 21);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		if (calendar.getTimeInMillis() < System.currentTimeMillis())
		{
			calendar.add(Calendar.DATE, 1);
		}

		Intent intent = new Intent(this, AlarmReceiver.class);

		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every launch, so
		// setRepeating replaces the earlier alarm instead of adding another one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				pendingIntent);

		// tutorial is shown on the first launch
		if (Preferencemanager.getLaunchCount() == 0)
		{
			// The launch count is incremented right after this check, so the tutorial opens on the
			// first launch only.
			Intent intentTutorial = new Intent(HomeScreen.this,
					IntroActivity.class);
			startActivity(intentTutorial);
		}
		// count app launches
		Preferencemanager
				.setLaunchCount(Preferencemanager.getLaunchCount() + 1);

		// An interstitial that is already loaded is shown now. Otherwise a new one is requested
		// and shows itself as soon as it loads.
		if (AdManager.interstitialAd != null
				&& AdManager.interstitialAd.isLoaded())
		{
			AdManager.interstitialAd.show();
		}
		else
		{
			final InterstitialAd interstitial = new InterstitialAd(
					HomeScreen.this);
			interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			interstitial.loadAd(adRequest);
			// The listener is attached after loadAd is called. Load failures and closing do
			// nothing beyond the default handling.
			interstitial
					.setAdListener(new AdListener()
					{

						@Override
						public void onAdLoaded()
						{
							super.onAdLoaded();
							interstitial.show();
						}

						@Override
						public void onAdFailedToLoad(int errorCode)
						{
							super.onAdFailedToLoad(errorCode);
						}

						@Override
						public void onAdClosed()
						{
							super.onAdClosed();
						}

					});
		}

		NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted, such as any raised by the alarm receiver,
		// whenever the home screen is created.
		nMgr.cancelAll();

		// pick the temp photo location
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
		{
			// With external storage mounted the file goes under Android/data/<package> on it;
			// otherwise it goes into the app's internal files directory.
			tempPhotoFile = new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getPackageName(), "temp_photo.jpg");
			Logger.log("bbbpachakkgenmaae  = = " + getPackageName());

		}
		else
		{
			Logger.log("bbbpachakkgenmaae  = = " + getPackageName()
					+ "........222222222222");
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		// ensure the parent directory exists
		if (!tempPhotoFile.getParentFile().exists())
		{
			// The parent directory must exist, or the FileOutputStream that rotateAndSave opens on
			// tempPhotoFile fails.
			tempPhotoFile.getParentFile().mkdirs();
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// calculateInSampleSize targets these sizes minus 100 px of height when photos are
		// decoded.
		ImageCache.screenHeight = dm.heightPixels;
		ImageCache.screenWidth = dm.widthPixels;
		// ===========RECOMMENDED CODE=======================
		if (isNetworkAvailable())
		{
			// Loads the product catalog in the background. Its onPostExecute builds the ad grid.
			new ProductLoadTask().execute(new String[0]);

			if (isNetworkAvailable())
			{
				// URL Of WebServer

				final ArrayList<String> namearray = new ArrayList<String>();
				final ArrayList<String> appicon = new ArrayList<String>();
				final ArrayList<String> appNameurl = new ArrayList<String>();
				// Fetches the ad list as a JSON array. An entry is kept only if its url is not
				// this app's package, its sloatid equals slotId and its url names a package that
				// is not installed. Name, icon URL and package go into three parallel lists.
				StringRequest request = new StringRequest(
						adzUrl,
						new Response.Listener<String>()
						{
							@Override
							public void onResponse(String response)
							{
								try
								{
									JSONArray json = new JSONArray(response);
									for (int j = 0; j < json.length(); j++)
									{
										JSONObject jsonobj = json
												.getJSONObject(j);
										if (!jsonobj.getString("url").equals(
												getPackageName()))
										{
											if (jsonobj.getInt("sloatid") == slotId)
											{
												if (!isPackageInstalled(jsonobj
														.getString("url")))
												{

													try
													{
														namearray
																.add(jsonobj
																		.getString("name"));
														// The icon address is imageUrl followed by the
														// entry's image field.
														appicon.add(imageUrl
																+ jsonobj
																		.getString("image"));
														appNameurl
																.add(jsonobj
																		.getString("url"));

													}
													catch (JSONException e)
													{
														e.printStackTrace();
													}
												}
											}
										}
									}

									try
									{

										// Picks one kept entry at random. If none were kept,
										// nextInt(0) throws IllegalArgumentException, the catch
										// below handles it and the ad views stay hidden.
										int entryCount = namearray.size();
										Random ran = new Random();
										final int nextInt = ran.nextInt(entryCount);
										Logger.log("come or not....."
												+ namearray.get(nextInt));
										Logger.log("come or not,,iiii....."
												+ appicon.get(nextInt));

										ImageView iconview = (ImageView) findViewById(R.id.appiconad);
										final TextView textview = (TextView) findViewById(R.id.appname);
										// The name, icon and info views are shown only after an
										// entry has been picked.
										textview.setVisibility(View.VISIBLE);
										iconview.setVisibility(View.VISIBLE);

										TextView info = (TextView) findViewById(R.id.adinfo);
										info.setVisibility(View.VISIBLE);

										Picasso.with(HomeScreen.this)
												.load(appicon.get(nextInt))
												.into(iconview, null);
										textview.setText(namearray
												.get(nextInt));
										// The click handler uses the same random index as the name
										// and icon, so it opens the app that is shown.
										iconview.setOnClickListener(new View.OnClickListener()
										{

											@Override
											public void onClick(View arg0)
											{
												String appurl = appNameurl
														.get(nextInt);

												// The store app's market URI is tried first. If no
												// activity can handle it, the store web page for the
												// same package opens instead.
												Uri uri = Uri
														.parse("market://details?id="
																+ appurl);
												Intent gotomarket = new Intent(
														Intent.ACTION_VIEW, uri);
												// These flags keep the store out of this app's back
												// stack and open it as a separate task.
												gotomarket
														.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
																| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
																| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
												try
												{
													startActivity(gotomarket);
												}
												catch (ActivityNotFoundException e)
												{
													Intent intent = new Intent(
															Intent.ACTION_VIEW,
															Uri.parse("http://play.google.com/store/apps/details?id="
																	+ appurl));
													startActivity(intent);
												}
											}
										});

									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
							}
						}, new Response.ErrorListener()
						{
							// Network errors are ignored, so the ad views keep their initial
							// visibility.
							@Override
							public void onErrorResponse(VolleyError error)
							{

							}
						});

				// Each onCreate creates a new request queue for this single request.
				Volley.newRequestQueue(this).add(request);
			}
				/* end of get from server */
		}
		printKeyHash();
	}

	/**
	 * Reports true only when an active network exists and is connected; no active network gives
	 * false.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Logs a Base64 SHA-1 digest of each signing certificate of this package. Any failure is
	 * logged and nothing is thrown.
	 */
	private void printKeyHash()
	{
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures)
			{
				// "SHA" selects SHA-1. Base64.DEFAULT appends a newline to the logged hash.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e("name not found", e.toString());
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e("no such an algorithm", e.toString());
		}
		catch (Exception e)
		{
			Log.e("exception", e.toString());
		}
	}

	/**
	 * Number of columns in the ad grid.
	 */
	private int gridSpan = 3;

	/**
	 * Rebuilds the three parallel lists from featuredApps and attaches a fresh 3-column adapter.
	 * It runs on the UI thread after ProductLoadTask finishes, and from onResume when needsRefresh
	 * is set. Exceptions are printed and the grid is left as it was.
	 */
	final void setupAdGrid()
	{
		try
		{

			// appNames, appPackageNames and appUrls are refilled together, so the same index
			// refers to one app in all three.
			appNames.clear();
			appPackageNames.clear();
			appUrls.clear();
			for (int i = 0; i < featuredApps.size(); i++)
			{
				appNames.add(featuredApps.get(i).get("appname"));
				appPackageNames.add(featuredApps.get(i).get("name"));
				appUrls.add(featuredApps.get(i).get("url"));
			}

			GridLayoutManager gridLayoutManager = new GridLayoutManager(
					HomeScreen.this, gridSpan);
			RecyclerView adGrid = (RecyclerView) findViewById(R.id.recyler_grid_ads);
			adGrid.setHasFixedSize(true);
			adGrid.setLayoutManager(gridLayoutManager);
			// The adapter keeps a reference to appPackageNames itself. Clearing or refilling that
			// list changes what the adapter reports until the next rebuild.
			adGrid.setAdapter(new AdAdapter(HomeScreen.this, appPackageNames));

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sizes each card from AdManager.screenWidth: at 1080 px a card is 1080/3.5 = 308 px wide and
	 * 1080/3.35 = 322 px high, and the icon is 180 px square. A tap opens the store page of the
	 * app in that cell.
	 */
	public final class AdViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener
	{

		ImageView iconView;
		TextView nameView;
		CardView cardView;

		public AdViewHolder(View itemView)
		{
			super(itemView);
			itemView.setOnClickListener(this);
			iconView = (ImageView) itemView
					.findViewById(R.id.android_gridview_image_ads);
			nameView = (TextView) itemView
					.findViewById(R.id.appname_gridview_ads);
			cardView = (CardView) itemView.findViewById(R.id.card_view_ads_item);
			FrameLayout.LayoutParams cardViewParam = (FrameLayout.LayoutParams) cardView
					.getLayoutParams();
			cardViewParam.width = (int) (AdManager.screenWidth / 3.5);
			cardViewParam.height = (int) (AdManager.screenWidth / 3.35);

			LinearLayout.LayoutParams iconParam = (LinearLayout.LayoutParams) (iconView
					.getLayoutParams());
			iconParam.width = (AdManager.screenWidth / 6);
			iconParam.height = (AdManager.screenWidth / 6);

		}

		@Override
		public void onClick(View view)
		{
			int position = getAdapterPosition();
			// The adapter position also indexes appUrls, because all three parallel lists are
			// filled in the same order in setupAdGrid.
			String appUrl = appUrls.get(position);

			Uri listedUri = Uri.parse(appUrl);
			String packageId = listedUri.isHierarchical() ? listedUri
					.getQueryParameter("id") : null;
			if (packageId == null || packageId.length() == 0)
			{
				return;
			}
			// The id is encoded before it is put into both the market URI and the web fallback
			// URI.
			String encodedId = Uri.encode(packageId);

			Uri uri = Uri.parse("market://details?id=" + encodedId);
			Intent gotomarket = new Intent(Intent.ACTION_VIEW, uri);
			gotomarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try
			{
				startActivity(gotomarket);
			}
			catch (ActivityNotFoundException e)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(storeUrl + encodedId));
				startActivity(intent);
			}
		}
	}

	/**
	 * getItemCount uses the list passed in, while binding reads appNames and appPackageNames
	 * directly by the same index, so these lists must have the same length.
	 */
	public final class AdAdapter extends RecyclerView.Adapter
	{

		private Context context;
		ArrayList<String> items = new ArrayList<String>();

		public AdAdapter(Context context, ArrayList<String> items)
		{
			this.context = context;
			this.items = items;
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
		{
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.gridview_item_ads, null);
			return new AdViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
		{
			AdViewHolder holder = (AdViewHolder) viewHolder;
			holder.nameView.setText(appNames.get(i));

			try
			{
				// The icon URL is imageBaseUrl plus the entry's "name" field, the value stored in
				// appPackageNames.
				ImageLoader.getInstance().displayImage(imageBaseUrl + appPackageNames.get(i),
						holder.iconView, imageOptions, new SimpleImageLoadingListener()
						{
							@Override
							public void onLoadingStarted(String str, View v)
							{
								super.onLoadingStarted(str, v);
							}

							@Override
							public void onLoadingComplete(String input, View v, Bitmap b)
							{
								super.onLoadingComplete(input, v, b);
							}

							@Override
							public void onLoadingFailed(String input1, View v, FailReason failReason)
							{
								super.onLoadingFailed(input1, v, failReason);
							}

							@Override
							public void onLoadingCancelled(String input, View v)
							{
								super.onLoadingCancelled(input, v);
							}
						});
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows the shared interstitial only when one exists and has finished loading; otherwise it
	 * does nothing.
	 */
	private static void showInterstitial()
	{
		if (AdManager.interstitialAd != null
				&& AdManager.interstitialAd.isLoaded())
		{
			AdManager.interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed()
	{
		// When online, back opens AdScreen and leaves this activity running. When offline, a
		// confirm dialog appears, and yes finishes the activity and then kills the process.
		if (isNetworkAvailable())
		{
			Intent intent = new Intent(HomeScreen.this, AdScreen.class);
			startActivity(intent);
		}
		else
		{
			AlertDialog.Builder alertbox = new AlertDialog.Builder(
					HomeScreen.this);

			alertbox.setCancelable(true);
			alertbox.setMessage(R.string.sure_exit);

			alertbox.setPositiveButton(R.string.alert_yes_button,
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface arg0, int arg1)
						{
							HomeScreen.this.finish();
							android.os.Process
									.killProcess(android.os.Process.myPid());
						}
					});
			alertbox.setNegativeButton(R.string.alert_no_button,
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface arg0, int arg1)
						{
							arg0.cancel();
						}
					});

			alertbox.create().show();
		}
	}

	/**
	 * The view is compared by reference with each stored frame. A tap on any other view does
	 * nothing.
	 */
	@Override
	public void onClick(View v)
	{
		if (v == shareFrame)
		{
			shareApp();
		}
		else if (v == cameraFrame)
		{
			pickSource = SOURCE_CAMERA;

			openImageSource();
		}
		else if (v == galleryFrame)
		{
			pickSource = SOURCE_GALLERY;

			openImageSource();
		}
		else if (v == myWorkFrame)
		{
			Intent myfavouriteintent = new Intent(HomeScreen.this,
					MyImageViewer.class);
			startActivity(myfavouriteintent);

		}
		else if (v == recommendFrame)
		{
			if (isNetworkAvailable())
			{
				Intent recommendIntent = new Intent(HomeScreen.this,
						ScrollableTabsActivity1.class);
				startActivity(recommendIntent);

			}
			else
			{
				Toast.makeText(getApplicationContext(),
						"Internet Not Available", Toast.LENGTH_SHORT).show();
			}

		}
		else if (v == rateUsFrame)
		{
			rateUs();
		}
		else if (v == moreAppFrame)
		{

			// nextInt(2) returns 0 or 1, so about half the taps try to show the interstitial
			// before the developer page opens.
			randomValue = random.nextInt(2);
			if (randomValue == 1)
			{
				showInterstitial();
			}
			Intent openmoreapp = new Intent(Intent.ACTION_VIEW);
			openmoreapp.setData(Uri.parse("https://play.google.com/store/apps/developer?id="
					+ getResources().getString(R.string.developerName)));
			startActivity(openmoreapp);

		}
		else if (v == settingFrame)
		{
			settingOpen();
		}
	}

	private void openImageSource()
	{
		// Resets the pending-ad flag that onResume checks, before another activity is launched.
		AdManager.pendingAction = 0;

		if (pickSource == SOURCE_CAMERA)
		{
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
			Intent takePhotoIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera app writes to tempPhotoFile, and the camera result loads it from there.
			takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(tempPhotoFile));
			// Request code 99 leads to the camera case in onActivityResult; request code 98 below
			// leads to the gallery case.
			startActivityForResult(takePhotoIntent, 99);
		}
		else if (pickSource == SOURCE_GALLERY)
		{
			Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK);
			choosePhotoIntent.setType("image/*");
			startActivityForResult(choosePhotoIntent, 98);
		}

	}

	// crop and choose call back on activity result

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Cancelled or failed results are ignored, and so is any request code other than 99 or 98.
		if (resultCode == RESULT_OK)
		{

			switch (requestCode)
			{
			case 99:

				// correctOrientation rewrites tempPhotoFile with a resampled copy, rotated when
				// needed. It returns null after any failure, and then the crop screen is not
				// opened.
				String path = correctOrientation(tempPhotoFile
						.getAbsolutePath());

				if (path != null)
				{

					// The first full decode fills option.outWidth and outHeight, which
					// calculateInSampleSize reads. The second decode applies the resulting sample
					// size.
					BitmapFactory.Options option = new BitmapFactory.Options();
					option.inJustDecodeBounds = false;
					selectedBitmap = BitmapFactory.decodeFile(
							tempPhotoFile.getAbsolutePath(), option);

					option.inSampleSize = ImageCache.calculateInSampleSize(
							option, ImageCache.screenWidth,
							ImageCache.screenHeight - 100);
					option.inJustDecodeBounds = false;
					selectedBitmap = BitmapFactory.decodeFile(
							tempPhotoFile.getAbsolutePath(), option);
					ImageCache.cachedBitmap = selectedBitmap;

					try
					{
						// The crop input is loaded from the same temp file at crop size and then
						// scaled to exactly cropWidth by cropHeight pixels.
						croppedBitmap = BitmapUtils.loadScaledBitmap(
								HomeScreen.this, Uri.fromFile(tempPhotoFile),
								cropWidth, cropHeight);
						// If loadScaledBitmap fails with IOException, the user is told and the
						// crop screen is not opened.
						croppedBitmap = BitmapUtils.scaleBitmap(croppedBitmap,
								(int) cropWidth, (int) cropHeight);
					}
					catch (IOException e)
					{
						e.printStackTrace();
						Toast.makeText(this, "Error getting image, try again",
								Toast.LENGTH_LONG).show();
						break;
					}
					Intent i = new Intent(HomeScreen.this, CropActivity.class);
					// Request code 7 matches neither case in this switch, so nothing happens here
					// when the crop screen returns.
					startActivityForResult(i, 7);
				}
				break;
			case 98:

				// The picked image's content URI is resolved to a file path for EXIF reading. The
				// rotated copy is written to tempPhotoFile, while the crop bitmap below is loaded
				// from the content URI itself.
				Uri selectedimage = data.getData();

				String realPath = ImageCache.getRealPathFromUri(
						getApplicationContext(), selectedimage);

				String path2 = correctOrientation(realPath);

				if (path2 != null)
				{

					BitmapFactory.Options option = new BitmapFactory.Options();
					option.inJustDecodeBounds = false;
					selectedBitmap = BitmapFactory.decodeFile(
							tempPhotoFile.getAbsolutePath(), option);

					option.inSampleSize = ImageCache.calculateInSampleSize(
							option, ImageCache.screenWidth,
							ImageCache.screenHeight - 100);
					option.inJustDecodeBounds = false;
					selectedBitmap = BitmapFactory.decodeFile(
							tempPhotoFile.getAbsolutePath(), option);
					ImageCache.cachedBitmap = selectedBitmap;

					try
					{
						// If loadScaledBitmap throws IOException, the user sees a toast and the
						// crop screen is not opened.
						croppedBitmap = BitmapUtils.loadScaledBitmap(
								HomeScreen.this, data.getData(), cropWidth,
								cropHeight);
						croppedBitmap = BitmapUtils.scaleBitmap(croppedBitmap,
								(int) cropWidth, (int) cropHeight);
					}
					catch (IOException e)
					{
						e.printStackTrace();
						Toast.makeText(this, "Error getting image, try again",
								Toast.LENGTH_LONG).show();
						break;
					}
					Intent i = new Intent(HomeScreen.this, CropActivity.class);
					startActivityForResult(i, 7);
				}
				break;
			}

		}
	}

	/**
	 * Maps the EXIF orientation to degrees and passes it to rotateAndSave. Orientation values not
	 * listed in the switch keep the initial 90. Any exception, for example from a path that cannot
	 * be read, shows a toast and returns null.
	 */
	private String correctOrientation(String path)
	{
		String exifPath = null;
		try
		{

			ExifInterface exif = new ExifInterface(path);
			int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int rotationInDegrees = 90;

			switch (rotation)
			{
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotationInDegrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotationInDegrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotationInDegrees = 270;
				break;
			case ExifInterface.ORIENTATION_UNDEFINED:
				rotationInDegrees = 0;
				break;
			case ExifInterface.ORIENTATION_NORMAL:
				rotationInDegrees = 0;
				break;
			}
			// A value of 0 makes rotateAndSave only resample and copy the image; any other value
			// also rotates it.
			exifPath = rotateAndSave(rotationInDegrees, path);
		}
		catch (Exception e)
		{
			Toast.makeText(this, "Error getting image, try again",
					Toast.LENGTH_LONG).show();
			return exifPath;
		}

		return exifPath;

	}

	/**
	 * Writes a resampled JPEG of the image to tempPhotoFile and returns the source path, or
	 * returns null after a toast if any step throws. For a rotation above zero it also rotates the
	 * image and may rewrite the source file.
	 */
	private String rotateAndSave(int rotation, String file)
	{

		Bitmap bitmap;
		BitmapFactory.Options options;
		if (rotation <= 0)
		{
			try
			{
				options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				// A bounds-only decode reads the image size without allocating pixels, so the
				// sample size can be chosen before the real decode.
				BitmapFactory.decodeFile(file, options);

				// Calculate inSampleSize
				options.inSampleSize = ImageCache.calculateInSampleSize(options,
						ImageCache.screenWidth, ImageCache.screenHeight - 100);

				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;

				bitmap = BitmapFactory.decodeFile(file, options);

				FileOutputStream out = new FileOutputStream(tempPhotoFile);
				try
				{
					// Quality 100 keeps JPEG compression loss as low as possible for the copy that
					// the callers decode next.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

					out.flush();
				}
				finally
				{
					out.close();
				}
			}
			catch (Exception e)
			{
				Toast.makeText(this, "Error getting image, try again",
						Toast.LENGTH_LONG).show();
				return null;
			}
		}
		else
		{
			try
			{
				options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				BitmapFactory.decodeFile(file, options);

				// Calculate inSampleSize
				options.inSampleSize = ImageCache.calculateInSampleSize(options,
						ImageCache.screenWidth, ImageCache.screenHeight - 100);

				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;

				bitmap = BitmapFactory.decodeFile(file, options);

				FileOutputStream out = new FileOutputStream(tempPhotoFile);

				// An unrotated copy goes to tempPhotoFile first. It is overwritten further down by
				// the rotated bitmap.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();

				Matrix matrix = new Matrix();

				// Rotation is applied only to landscape bitmaps. A 4000x3000 image with 90 degrees
				// becomes 3000x4000, while a portrait bitmap is saved unrotated whatever its EXIF
				// value says.
				if (bitmap.getWidth() > bitmap.getHeight())
				{
					matrix.setRotate(rotation);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}

				FileOutputStream outSave = new FileOutputStream(
						tempPhotoFile.getAbsolutePath());

				// The extension is the text after the last dot of the file name, compared without
				// case.
				String fileName = file
						.substring(file.lastIndexOf("/") + 1);
				// Only png, jpg and jpeg extensions cause the source file to be rewritten with the
				// rotated bitmap. Other extensions leave the file unopened and its content as it was.
				String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
				FileOutputStream outmajor = null;

				if (extension.equalsIgnoreCase("png"))
				{
					outmajor = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, outmajor);

				}
				else if (extension.equalsIgnoreCase("jpeg")
						|| extension.equalsIgnoreCase("jpg"))
				{
					outmajor = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outmajor);

				}
				if (outmajor != null)
				{
					outmajor.close();
				}

				// tempPhotoFile, which the callers decode next, gets the rotated bitmap.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outSave);
				outSave.flush();
				outSave.close();
			}
			catch (Exception e)
			{
				Toast.makeText(this, "Error getting image, try again",
						Toast.LENGTH_LONG).show();
				return null;
			}
		}

		return file;
	}

	/**
	 * An installed package is one for which getPackageInfo succeeds; NameNotFoundException gives
	 * false.
	 */
	final boolean isPackageInstalled(String packagename)
	{
		PackageManager pm = getPackageManager();
		boolean isInstalled = false;
		try
		{
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			isInstalled = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			isInstalled = false;
		}
		return isInstalled;
	}

	/**
	 * Scales a size given for a 720 px wide screen: 35 becomes 35*1080/720 = 52 px on a 1080 px
	 * wide screen, with integer division dropping the remainder.
	 */
	private int scaleToScreen(int size)
	{
		return size * screenWidth / 720;
	}

	/**
	 * Opens this app's page in the store app, or in the browser when no activity handles the
	 * market URI.
	 */
	protected void rateUs()
	{
		String appPackageName = getPackageName();
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackageName)));
		}
		catch (ActivityNotFoundException anfe)
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ appPackageName)));
		}
	}

	/**
	 * Shares a text message with this app's store link through the system chooser.
	 */
	private void shareApp()
	{
		String shareBody = "Hey,I'm using this "
				+ getResources().getString(R.string.app_name)
				+ " app and it is awesome.Just Install this app from PlayStore : https://play.google.com/store/apps/details?id="
				+ getPackageName();

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via..."));
	}

	private void settingOpen()
	{
		Intent openSetting = new Intent(HomeScreen.this, Setting.class);
		startActivity(openSetting);
	}

	@Override
	protected void onPause()
	{
		// The banner is paused only when adView holds a view.
		if (adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * Resumes the banner, rebuilds the grid when needsRefresh is set, and shows a loaded
	 * interstitial when AdManager.pendingAction is 1 or AdManager.adShown is true. Both flags are
	 * reset first, so the ad is shown once per request.
	 */
	@Override
	protected void onResume()
	{
		if (adView != null)
		{
			adView.resume();
		}
		super.onResume();

		if (needsRefresh)
		{
			needsRefresh = false;
			setupAdGrid();
		}
		if (AdManager.pendingAction == 1
				|| AdManager.adShown)
		{
			AdManager.pendingAction = 0;
			AdManager.adShown = false;
			showInterstitial();
		}

	}

	@Override
	protected void onDestroy()
	{
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * adzUrl feeds the ad request in onCreate. imageUrl prefixes its icon names, and storeUrl is
	 * the web fallback in AdViewHolder.
	 */
	private String adzUrl = "http://www.adpanel.example/Adminpanel/CategoryJson.php?adz";
	private String categoryUrl = "http://www.adpanel.example/Adminpanel/CategoryJson.php?category";
	private String productUrl = "http://www.adpanel.example/Adminpanel/CategoryJson.php?product&id=";
	String imageUrl = "http://www.adpanel.example/Adminpanel/image/";
	private String storeUrl = "https://play.google.com/store/apps/details?id=";


	/* Background Async Task to Load all product by making HTTP Request */
	final class ProductLoadTask extends AsyncTask
	{
		/**
		 * The background step fills the shared app lists. Its return value is always null and
		 * onPostExecute ignores it.
		 */
		@Override
		protected Object doInBackground(Object[] params)
		{
			return loadProducts();
		}

		@Override
		protected void onPostExecute(Object obj)
		{
			// onPostExecute already runs on the UI thread, so runOnUiThread runs setupAdGrid right
			// away.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					setupAdGrid();
				}
			});
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		private String loadProducts()
		{
			ArrayList<NameValuePair> postparams = new ArrayList<NameValuePair>();
			// Sends a GET request with no parameters and expects a JSON object with a "success"
			// flag and a "products" array.
			JSONObject json = serverClient.makeHttpRequest(productsUrl,
					"GET", postparams);

			try
			{
				int success = json.getInt("success");
				if (success == 1)
				{
					products = json.getJSONArray("products");

					// promoApps and the static otherApps are cleared here. featuredApps is
					// recreated in onCreate.
					promoApps.clear();
					// These lists are cleared only when the response reports success 1; otherwise
					// all lists keep their previous contents.
					otherApps.clear();

					for (int i = 0; i < products.length(); i++)
					{
						JSONObject c = products.getJSONObject(i);
						String appUrl1 = c.getString("url");
						// Entries whose url contains this app's package name are skipped, and so
						// are apps that are already installed.
						if (!appUrl1.contains(getPackageName()))
						{

							// The package id is the text after the first '=', up to any '&'. For
							// example, "...details?id=com.x.y&hl=en" splits into "com.x.y&hl",
							// which becomes "com.x.y".
							String appUrl = c.getString("url").split("=")[1]
									.split("&")[0];
							if (!isPackageInstalled(appUrl))
							{
								String uid = c.getString("uid");
								String name = c.getString("name");
								String url = c.getString("url");
								String appname = c.getString("appname");
								String icontype = c.getString("icon");

								HashMap<String, String> map = new HashMap<String, String>();
								map.put("uid", uid);
								map.put("name", name);
								map.put("url", url);
								map.put("appname", appname);
								map.put("icontype", icontype);

								// icontype 1 with uid 1, 2 or 3 goes to promoApps; other icontype
								// 1 entries go to featuredApps; every other icontype goes to
								// otherApps. Both fields must be numeric strings for
								// Integer.parseInt.
								if (Integer.parseInt(icontype) == 1)
								{
									if (Integer.parseInt(uid) == 1
											|| Integer.parseInt(uid) == 2
											|| Integer.parseInt(uid) == 3)
									{
										featuredCount++;
										promoApps.add(map);
									}
									else
									{
										featuredApps.add(map);

									}
								}
								else
								{
									otherApps.add(map);
								}
							}
						}
					}
					// Only the non-promoted lists are shuffled, so promoted entries keep the order
					// from the server.
					Collections.shuffle(featuredApps);
					Collections.shuffle(otherApps);

					// Each promoted entry is inserted at index 0, so they end up first in reverse
					// order: promoApps [A, B, C] makes featuredApps start with C, B, A.
					for (int i = 0; i < promoApps.size(); i++)
					{
						featuredApps.add(0, promoApps.get(i));

					}
				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
	}
}
