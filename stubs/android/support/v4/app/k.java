// Stand-in for the support library's FragmentManager (shipped as android.support.v4.app.k).
package android.support.v4.app;

import android.app.FragmentManager;

public class k {

    public final FragmentManager manager;

    public k(FragmentManager manager) {
        this.manager = manager;
    }
}
