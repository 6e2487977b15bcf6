// Stand-in for the support library's ViewPager: shows one page fragment at a time.
package android.support.v4.view;

import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /** Adds the page's fragment into this pager on first use, shows it and hides the others. */
    public void setCurrentItem(int item) {
        FragmentTransaction tx = adapter.fragmentManager.manager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment page = adapter.getItem(i);
            if (i == item) {
                if (page.isAdded()) {
                    tx.show(page);
                } else {
                    tx.add(getId(), page);
                }
            } else if (page.isAdded()) {
                tx.hide(page);
            }
        }
        tx.commitNowAllowingStateLoss();
    }
}
