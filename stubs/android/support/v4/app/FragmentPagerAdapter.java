// Stand-in for the support library's FragmentPagerAdapter.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {

    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
