// Stand-in for Universal Image Loader's ImageLoader; hands on to 1.9.5.
package com.b.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class d_2 {

    private static final d_2 SHARED = new d_2();
    private final ImageLoader loader = ImageLoader.getInstance();
    private Context app;

    public static d_2 a() {
        return SHARED;
    }

    /** Initialises with the default configuration once per application; later calls change nothing. */
    public void a(e_2 config) {
        if (config.app != app) {
            if (loader.isInited()) {
                loader.destroy();
            }
            loader.init(ImageLoaderConfiguration.createDefault(config.app));
            app = config.app;
        }
    }

    public void a(String uri, ImageView view, c_2 options, com.b.a.b.f.c listener) {
        loader.displayImage(uri, view, options.options, listener);
    }
}
