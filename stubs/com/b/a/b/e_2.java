// Stand-in for Universal Image Loader's ImageLoaderConfiguration: the default one, for an application.
package com.b.a.b;

import android.content.Context;

public final class e_2 {

    final Context app;

    private e_2(Context app) {
        this.app = app;
    }

    public static e_2 a(Context context) {
        return new e_2(context.getApplicationContext());
    }
}
