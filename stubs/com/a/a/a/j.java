// Stand-in for Volley's Volley and RequestQueue (shipped as com.a.a.a.j): one queue per application.
package com.a.a.a;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class j {

    private static j shared;
    private final Context app;
    private final RequestQueue queue;

    private j(Context app) {
        this.app = app;
        queue = Volley.newRequestQueue(app);
    }

    public static j a(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.app != app) {
            shared = new j(app);
        }
        return shared;
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
