// Stand-in for Google Mobile Ads' AdView banner: shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class e_2 extends View {

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
    }
}
