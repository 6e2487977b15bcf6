// Stand-in for Picasso (shipped as com.c.a.t): one instance per application; hands on to Picasso 2.5.2.
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class t {

    private static t shared;
    private final Context app;
    private final Picasso picasso;

    private t(Context app) {
        this.app = app;
        picasso = new Picasso.Builder(app).build();
    }

    public static t a(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.app != app) {
            shared = new t(app);
        }
        return shared;
    }

    public Request a(String url) {
        return new Request(picasso.load(url));
    }

    /** A load of one url. */
    public static final class Request {

        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(ImageView target, Callback callback) {
            creator.into(target, callback);
        }
    }
}
