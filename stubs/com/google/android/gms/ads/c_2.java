// Stand-in for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads;

public final class c_2 {

    /** The request builder. */
    public static class a {

        public c_2 a() {
            return new c_2();
        }
    }
}
