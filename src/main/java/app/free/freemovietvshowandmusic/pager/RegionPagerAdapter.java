/*
 * Feeds a tabbed pager with four video pages. Positions 0 to 2 open TrendingVideoFragment with the
 * same index, and position 3, "Country", opens VideoListFragment instead.
 */
package app.free.freemovietvshowandmusic.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.free.freemovietvshowandmusic.ui.videos.TrendingVideoFragment;
import app.free.freemovietvshowandmusic.ui.videolist.VideoListFragment;

public class RegionPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array's length sets the page count, and each title's index is the position handled in
     * getItem.
     */
    private String[] titles = new String[]{
            "World Wide", "Music", "Locally", "Country"
    };


    public RegionPagerAdapter(FragmentManager fm) {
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
                fragment = TrendingVideoFragment.newInstance(0);
                break;

            case 1:
                fragment = TrendingVideoFragment.newInstance(1);
                break;

            case 2:
                fragment = TrendingVideoFragment.newInstance(2);
                break;

            case 3:
                fragment = VideoListFragment.newInstance();
                break;

            // Reached only if titles outgrow the cases; such a page repeats the World Wide list.
            default:
                fragment = TrendingVideoFragment.newInstance(0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
