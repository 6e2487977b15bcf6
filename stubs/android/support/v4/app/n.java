// Stand-in for the support library's FragmentPagerAdapter (shipped as android.support.v4.app.n).
package android.support.v4.app;

public abstract class n {

    public final k fragmentManager;

    public n(k fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
