// Stand-in for the support library's Fragment, built on the framework's own.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
