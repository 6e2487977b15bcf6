// Stand-in for the support library's AppCompatActivity (shipped as android.support.v7.app.d).
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.k;

public class d extends Activity {

    public a getSupportActionBar() {
        return new a(getActionBar());
    }

    public k getSupportFragmentManager() {
        return new k(getFragmentManager());
    }
}
