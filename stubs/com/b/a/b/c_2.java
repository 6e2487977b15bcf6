// Stand-in for Universal Image Loader's display options; hands on to 1.9.5.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {

    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    /** The builder: drawable ids a loading, b empty uri, c failure; h memory cache, i disk cache. */
    public static class a {

        public int a, b, c;
        public boolean h, i;

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder()
                    .showImageOnLoading(a)
                    .showImageForEmptyUri(b)
                    .showImageOnFail(c)
                    .cacheInMemory(h)
                    .cacheOnDisk(i)
                    .build());
        }
    }
}
