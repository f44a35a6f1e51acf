/*
 * Feeds a tabbed pager with four chart pages. Each position i opens
 * ChildVideoFragment.newInstance(i) under the title at index i, so position 2, "Weekly Chart",
 * passes 2.
 */
package app.free.freemovietvshowandmusic.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.free.freemovietvshowandmusic.ui.latest.ChildVideoFragment;

public class ChartPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array's length sets the page count, so a new title needs a matching case in getItem.
     */
    private String[] titles = new String[]{
            "24 Hours", "7 Days", "Weekly Chart",
            "Monthly Chart"
    };

    public ChartPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = ChildVideoFragment.newInstance(0);
                break;

            case 1:
                fragment = ChildVideoFragment.newInstance(1);
                break;

            case 2:
                fragment = ChildVideoFragment.newInstance(2);
                break;

            case 3:
                fragment = ChildVideoFragment.newInstance(3);
                break;

            // Reached only if titles outgrow the cases; such a page repeats the 24-hour list.
            default:
                fragment = ChildVideoFragment.newInstance(0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
