// Stand-in for Universal Image Loader's SimpleImageLoadingListener (shipped as com.b.a.b.f.c).
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class c implements ImageLoadingListener {

    public void a(String uri, View view) {
    }

    public void a(String uri, View view, Bitmap image) {
    }

    public void a(String uri, View view, com.b.a.b.a.b reason) {
    }

    public void b(String uri, View view) {
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
        a(uri, view);
    }

    @Override
    public final void onLoadingFailed(String uri, View view, FailReason reason) {
        a(uri, view, new com.b.a.b.a.b(reason));
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap image) {
        a(uri, view, image);
    }

    @Override
    public final void onLoadingCancelled(String uri, View view) {
        b(uri, view);
    }
}
