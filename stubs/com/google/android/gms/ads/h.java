// Stand-in for Google Mobile Ads' InterstitialAd (shipped as com.google.android.gms.ads.h): no ad network, never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {

    private static final int ERROR_CODE_NO_FILL = 3;

    public final State a = new State();
    public final State delegate = a;
    private a_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    /** Loads: the request fails with no fill, told to the listener on the main looper. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Shows the ad; none is ever loaded. */
    public void a() {
    }

    public boolean isLoaded() {
        return a.a();
    }

    public void show() {
        a();
    }

    /** The ad's loaded state. */
    public static final class State {

        public boolean a() {
            return false;
        }

        public boolean isLoaded() {
            return a();
        }
    }
}
