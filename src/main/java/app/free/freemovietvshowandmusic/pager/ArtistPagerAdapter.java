/*
 * Feeds a tabbed pager with twelve artist pages, where the same index picks both the title and the
 * fragment. Position 0 is a by-country list and position 1 is a full list. Positions 2 to 11 each
 * open ArtistVideoListFragment with position minus 2.
 */
package app.free.freemovietvshowandmusic.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.free.freemovietvshowandmusic.fragments.ArtistByCountryFragment;
import app.free.freemovietvshowandmusic.fragments.ArtistListFragment;
import app.free.freemovietvshowandmusic.ui.artist.ArtistVideoListFragment;

public class ArtistPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of these titles must match the cases in getItem, and the array's length sets the
     * page count.
     */
    private String[] titles = new String[]{
            "Artist by Country", "Artist List", "Female Artists",
            "Male Artists", "Female Groups", "Male Groups",
            "Gay Male Artists", "Artists Who Have Died",
            "Anglophone Artists", "Arabophone Artists",
            "Francophone Artists", "Hispanophone Artists"
    };
    public ArtistPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A position outside 0 to 11 throws ArrayIndexOutOfBoundsException here.
        return titles[position];
    }

    /**
     * Builds a new fragment for each call. The FragmentPagerAdapter base class reuses pages it has
     * already added, so this runs only for pages not yet created.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = ArtistByCountryFragment.newInstance();
                break;

            case 1:
                fragment = ArtistListFragment.newInstance();
                break;

            case 2:
                fragment = ArtistVideoListFragment.newInstance(0);
                break;

            case 3:
                fragment = ArtistVideoListFragment.newInstance(1);
                break;

            case 4:
                fragment = ArtistVideoListFragment.newInstance(2);
                break;

            case 5:
                fragment = ArtistVideoListFragment.newInstance(3);
                break;

            case 6:
                fragment = ArtistVideoListFragment.newInstance(4);
                break;

            case 7:
                // Example: position 7, "Artists Who Have Died", passes 5, which is 7 minus 2.
                fragment = ArtistVideoListFragment.newInstance(5);
                break;

            case 8:
                fragment = ArtistVideoListFragment.newInstance(6);
                break;

            case 9:
                fragment = ArtistVideoListFragment.newInstance(7);
                break;

            case 10:
                fragment = ArtistVideoListFragment.newInstance(8);
                break;

            case 11:
                fragment = ArtistVideoListFragment.newInstance(9);
                break;

            // Reached only if the number of titles grows past the listed cases; such a page then
            // opens the same list as position 2.
            default:
                fragment = ArtistVideoListFragment.newInstance(0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
