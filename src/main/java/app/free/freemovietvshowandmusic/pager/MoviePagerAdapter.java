/*
 * Feeds a tabbed pager with six movie pages. Four of them share MovieListFragment with their own
 * list index, and two hold other fragments. The title index and the getItem case index must stay
 * aligned.
 */
package app.free.freemovietvshowandmusic.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.free.freemovietvshowandmusic.fragments.video.ActorAdsFragment;
import app.free.freemovietvshowandmusic.fragments.video.CategoryGridFragment;
import app.free.freemovietvshowandmusic.ui.movie.MovieListFragment;

public class MoviePagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles at indices 1 and 2 belong to the actor and genre fragments; the other four use
     * MovieListFragment.
     */
    private String[] titles = new String[]{
            "Now Playing", "Trending Actor", "Movie Genres", "Popular", "UpComing",
            "Top Rated"
    };

    public MoviePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A position outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    /**
     * The MovieListFragment index is not the position. Positions 0, 3, 4 and 5 pass 0, 1, 2 and 3,
     * so position 5, "Top Rated", passes 3.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = MovieListFragment.newInstance(0);
                break;

            case 1:
                fragment = ActorAdsFragment.newInstance();
                break;

            case 2:
                fragment = CategoryGridFragment.newInstance();
                break;

            case 3:
                fragment = MovieListFragment.newInstance(1);
                break;

            case 4:
                fragment = MovieListFragment.newInstance(2);
                break;

            case 5:
                fragment = MovieListFragment.newInstance(3);
                break;

            // Reached only if titles outgrow the cases; such a page repeats Now Playing.
            default:
                fragment = MovieListFragment.newInstance(0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
