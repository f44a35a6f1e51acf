/*
 * Feeds a tabbed pager with seven video ranking pages. Position i opens
 * TopListVideoFragment.newInstance(i) under the title at index i, so titles and list indices must
 * keep the same order.
 */
package app.free.freemovietvshowandmusic.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.free.freemovietvshowandmusic.ui.toplist.TopListVideoFragment;

public class VideoStatsPagerAdapter extends FragmentPagerAdapter
{

    /**
     * The array's length sets the page count. For example, index 4, "Highest dislike percentage",
     * is the page that passes 4.
     */
    private String[] titles = new String[]{
            "This Year", "Most liked videos", "Most disliked videos",
            "Highest like percentage", "Highest dislike percentage",
            "Most viewed restricted Age videos", "Most commented "
    };

    public VideoStatsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A position outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    /**
     * Builds a new fragment for each call. The base class keeps pages it has already added, so
     * this runs only for pages not yet created.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = TopListVideoFragment.newInstance(0);
                break;

            case 1:
                fragment = TopListVideoFragment.newInstance(1);
                break;

            case 2:
                fragment = TopListVideoFragment.newInstance(2);
                break;

            case 3:
                fragment = TopListVideoFragment.newInstance(3);
                break;

            case 4:
                fragment = TopListVideoFragment.newInstance(4);
                break;

            case 5:
                fragment = TopListVideoFragment.newInstance(5);
                break;

            case 6:
                fragment = TopListVideoFragment.newInstance(6);
                break;

            // Reached only if titles outgrow the cases; such a page repeats This Year.
            default:
                fragment = TopListVideoFragment.newInstance(0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
