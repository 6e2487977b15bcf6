package com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

/**
 * Holds the app's one shared interstitial and the state the screens share about ads and sizes.
 */
public class AdManager
{
	public static AdManager instance;

	/**
	 * The shared interstitial; the screens read the one object under both names.
	 */
	public static h interstitialAd;
	public static h interstitial;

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

	public static void loadInterstitial(String adUnitId, Context context)
	{
		interstitialAd = new h(context);
		interstitialAd.a(adUnitId);
		interstitialAd.a(new c_2.a().a());
		interstitial = interstitialAd;
	}

	public void showInterstitial()
	{
		if (interstitial != null && interstitial.isLoaded())
		{
			interstitial.show();
		}
	}
}
