// Stand-in for Google Mobile Ads' InterstitialAd: no ad network, never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is ignored here, while the real class needs one before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads: the request fails with no fill, told to the listener on the main looper. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** None is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad; none is ever loaded. */
    public void show() {
    }
}
