// Stand-in for the support library's ActionBar (shipped as android.support.v7.app.a).
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar; a window without a title has none. */
    public void b() {
        if (bar != null) {
            bar.hide();
        }
    }
}
