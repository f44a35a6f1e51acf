/*
 * Feeds a tabbed pager with four TV show pages, where position i opens
 * TvShowFragment.newInstance(i) under the title at index i. For example, position 3, "Top Rated",
 * passes 3.
 */
package app.free.freemovietvshowandmusic.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.free.freemovietvshowandmusic.ui.tvshows.TvShowFragment;

public class TvPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array's length sets the page count, so a new title needs a matching case in getItem.
     */
    private String[] titles = new String[]{
            "Airing Today", "On The Air", "Popular",
            "Top Rated"
    };

    public TvPagerAdapter(FragmentManager fm) {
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
                fragment = TvShowFragment.newInstance(0);
                break;

            case 1:
                fragment = TvShowFragment.newInstance(1);
                break;

            case 2:
                fragment = TvShowFragment.newInstance(2);
                break;

            case 3:
                fragment = TvShowFragment.newInstance(3);
                break;

            // Reached only if titles outgrow the cases; such a page repeats Airing Today.
            default:
                fragment = TvShowFragment.newInstance(0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
