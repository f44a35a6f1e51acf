/*
 * Checks MainActivity's navigation in three areas. The first is each bottom-bar tab's title,
 * fragment, first pager page and highlighted label. The second is the title-bar icons that open My
 * Page, Search and Live Tv, and how back returns to the tab. The third is the favourites and
 * history lists, seeded through MovieRepository before launch. The helpers read state straight
 * from views and the fragment manager: title reads the title bar, content reads the fragment in
 * R.id.content, currentPage reads the pager child marked visible, and label reads a tab label's
 * text color.
 */
package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.free.freemovietvshowandmusic.ads.database.MovieRepository;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.fragments.ArtistByCountryFragment;
import app.free.freemovietvshowandmusic.fragments.search.SearchFragment;
import app.free.freemovietvshowandmusic.fragments.video.ChildVideoFragment2;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.ui.artist.ArtistFragment;
import app.free.freemovietvshowandmusic.ui.channel.ChannelFragment;
import app.free.freemovietvshowandmusic.ui.main.SettingsFragment;
import app.free.freemovietvshowandmusic.ui.movie.MovieFragment;
import app.free.freemovietvshowandmusic.ui.movie.MovieListFragment;
import app.free.freemovietvshowandmusic.ui.toplist.TopListFragment;
import app.free.freemovietvshowandmusic.ui.toplist.TopListVideoFragment;
import app.free.freemovietvshowandmusic.ui.trending.TrendingFragment;
import app.free.freemovietvshowandmusic.ui.tvshows.ParentTvShowFragment;
import app.free.freemovietvshowandmusic.ui.tvshows.TvShowFragment;
import app.free.freemovietvshowandmusic.ui.videos.TrendingVideoFragment;
import app.free.freemovietvshowandmusictest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainNavigationTest extends ServerTest {
    /**
     * Text color of the selected tab label. A label counts as selected exactly when its color
     * equals this value.
     */
    private static final int HIGHLIGHT = Color.parseColor("#E1331A");

    @Test
    public void bottomBarShowsEachTabWithItsTitleAndFirstPage() {
        MainActivity activity = Robot.launch();
        // tab view, its label, title, tab fragment, first page fragment, first page's tab title
        Object[][] tabs = {
                {R.id.viewTrending, R.id.tvTrending, "Trending", TrendingFragment.class, TrendingVideoFragment.class, "World Wide"},
                {R.id.viewArtist, R.id.tvArtist, "Artist", ArtistFragment.class, ArtistByCountryFragment.class, "Artist by Country"},
                {R.id.viewCountry, R.id.tvCountry, "Movie", MovieFragment.class, MovieListFragment.class, "Now Playing"},
                {R.id.viewTopList, R.id.tvTopList, "Top List", TopListFragment.class, TopListVideoFragment.class, "This Year"},
                {R.id.viewTvShow, R.id.tvTvShow, "TV Shows", ParentTvShowFragment.class, TvShowFragment.class, "Airing Today"},
        };
        // Starts from the Latest label because the screen opens on that tab, so the first pass
        // also checks that Latest lost its highlight once Trending was picked.
        int previousLabel = R.id.tvLatest;
        for (Object[] tab : tabs) {
            Robot.click(activity, (int) tab[0]);
            assertEquals(tab[2], title(activity));
            Fragment shown = content(activity);
            assertTrue(((Class<?>) tab[3]).isInstance(shown));
            assertTrue(((Class<?>) tab[4]).isInstance(currentPage(shown)));
            assertTrue(Robot.texts(shown.getView()).contains((String) tab[5]));
            assertEquals(HIGHLIGHT, label(activity, (int) tab[1]));
            // Only the label selected just before is checked for losing the highlight, not every
            // other label.
            assertNotEquals(HIGHLIGHT, label(activity, previousLabel));
            previousLabel = (int) tab[1];
        }
    }

    @Test
    public void titleBarIconsAndPagesOpenSubScreensAndBackReturnsToTheTab() {
        MainActivity activity = Robot.launch();
        Robot.click(activity, R.id.viewCountry);

        // From the Movie tab, My Page shows back and search but hides language and the live TV
        // icon.
        Robot.click(activity, R.id.imvLanguage);
        assertScreen(activity, "My Page", SettingsFragment.class);
        assertIcons(activity, true, false, true, false);

        Robot.click(activity, R.id.imvSearch);
        assertScreen(activity, "Search", SearchFragment.class);
        // Search from My Page shows only the back icon, and back from Search returns straight to
        // the Movie tab, not to My Page.
        assertIcons(activity, true, false, false, false);

        Robot.click(activity, R.id.imvBack);
        assertScreen(activity, "Movie", MovieFragment.class);
        assertIcons(activity, false, true, true, true);

        Robot.click(activity, R.id.imvTvChannel);
        assertScreen(activity, "Live Tv", ChannelFragment.class);
        assertIcons(activity, true, false, false, false);
        // Live Tv is left through the system back press, then idled so the pop completes before
        // the screen is asserted.
        activity.onBackPressed();
        Robot.idle();
        assertScreen(activity, "Movie", MovieFragment.class);

        // Genre pages open through text taps. tap climbs to the clickable ancestor because the
        // label itself may carry no listener.
        tap(activity, "Movie Genres");
        tap(activity, "Action");
        assertScreen(activity, "Action", ChildVideoFragment2.class);
        activity.onBackPressed();
        Robot.idle();
        assertScreen(activity, "Movie", MovieFragment.class);
        assertFalse(activity.isFinishing());

        // With nothing left to pop on the tab, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesAndHistoryShowTheirOwnListsAndBackReturnsToMyPage() {
        // Seeded before launch, so each list has exactly one known row to show.
        MovieRepository.getInstance().setFavorite(new VideoItem("Favourite Song", "favourite01"), true);
        MovieRepository.getInstance().saveRecent(new VideoItem("Played Song", "played00001"));
        MainActivity activity = Robot.launch();
        Robot.click(activity, R.id.imvLanguage);

        Robot.click(activity, R.id.btnMyFavorite);
        assertEquals("Favorites", title(activity));
        // Each list must hold only its own entry: the favourite is absent from history and the
        // played song is absent from favourites.
        assertEquals(List.of("Favourite Song"), Robot.rows(activity));
        Robot.click(activity, R.id.imvBack);
        assertScreen(activity, "My Page", SettingsFragment.class);

        Robot.click(activity, R.id.btnHistory);
        assertEquals("History", title(activity));
        assertEquals(List.of("Played Song"), Robot.rows(activity));
        // History is left through the system back press, while favourites were left through the
        // back icon. Both must land on My Page.
        activity.onBackPressed();
        Robot.idle();
        assertScreen(activity, "My Page", SettingsFragment.class);
    }


    /** Taps the nearest view that takes taps around the shown text. */
    private static void tap(MainActivity activity, String text) {
        // Takes the first TextView, in the order Robot.find returns them, whose whole text equals
        // the given text.
        for (TextView view : Robot.find(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.equals(view.getText().toString())) {
                View target = view;
                // Walks up parents until one has a click listener. If no ancestor has one,
                // getParent ends at an object that is not a View, and the cast throws
                // ClassCastException.
                while (!target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                Robot.idle();
                return;
            }
        }
        // Reached only when no TextView showed the text.
        fail("nothing shows " + text);
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static Fragment content(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The page its pager shows: the one page fragment the pager marks visible to the user. */
    @SuppressWarnings("deprecation")
    private static Fragment currentPage(Fragment tab) {
        // Returns the first child fragment whose user-visible hint is set, or null when none is. A
        // null result makes the caller's isInstance check fail.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page;
            }
        }
        return null;
    }

    private static int label(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static void assertScreen(MainActivity activity, String title, Class<? extends Fragment> screen) {
        assertEquals(title, title(activity));
        assertTrue(screen.isInstance(content(activity)));
    }

    private static void assertIcons(MainActivity activity, boolean back, boolean language, boolean search, boolean tv) {
        // isShown needs the view and every ancestor to be visible, so an icon inside a hidden bar
        // counts as hidden.
        assertEquals(back, activity.findViewById(R.id.imvBack).isShown());
        assertEquals(language, activity.findViewById(R.id.imvLanguage).isShown());
        assertEquals(search, activity.findViewById(R.id.imvSearch).isShown());
        assertEquals(tv, activity.findViewById(R.id.imvTvChannel).isShown());
    }

}
