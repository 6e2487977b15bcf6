/*
 * Keeps the ad state in static fields that every screen reads. loadInterstitial replaces the
 * shared ad and starts its request. showInterstitial shows it only after loading has finished, so
 * a call made before then does nothing.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's one shared interstitial and the state the screens share about ads and sizes.
 */
public class AdManager
{
	public static AdManager instance;

	/**
	 * The shared interstitial.
	 */
	public static InterstitialAd interstitialAd;

	public static String defaultLocation;
	public static int screenWidth, screenHeight, interstitialCount, pendingAction;
	public static boolean adShown;

	public static AdManager getInstance()
	{
		if (instance == null)
		{
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * Each call creates a new ad object and drops the earlier one, whether or not that one had
	 * loaded.
	 */
	public static void loadInterstitial(String adUnitId, Context context)
	{
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void showInterstitial()
	{
		if (interstitialAd != null && interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
	}
}
