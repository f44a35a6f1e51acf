/*
 * Exercises the Movie and TV Shows tabs' paged lists against StandInServer. Each page of five rows
 * sits behind a leading ad row, and scrolling to the end appends page two. Taps fire an intent
 * whose extras name the video, and outages or a server that never answers must stop the spinner
 * and later load each page exactly once. Several tests rewrite one data file through
 * Robot.changedData and serve it, then restore stubs/data in finally. The rows helper turns a list
 * into titles, with "ad" for a row lacking a title view, which is why every expected list starts
 * with "ad".
 */
package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.free.freemovietvshowandmusic.adapters.adapter.MovieAdsAdapter;
import app.free.freemovietvshowandmusic.adapters.adapter.TvShowAdsAdapter;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.Movie;
import app.free.freemovietvshowandmusic.model.TvShow;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusictest.R;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieAndTvTabsTest extends ServerTest {

    @Test
    public void movieListTabsShowTheirListWithAnAdFirstAndPageTwoOnLoadMore() {
        MainActivity activity = Robot.launch();
        // Now Playing, Popular, UpComing and Top Rated as the server lists them, 5 a page.
        showsTwoPages(activity, R.id.viewCountry, "Now Playing", false, "The Silent Harbor", "Night Circuit",
                "The Paper Kingdom", "Echoes of the Valley", "Iron Meridian", "The Last Lighthouse", "Midnight Recipe");
        showsTwoPages(activity, R.id.viewCountry, "Popular", false, "Beyond the Red Dunes", "Night Circuit",
                "Iron Meridian", "Velocity Run", "The Paper Kingdom", "The Silent Harbor", "The Glass Orchard",
                "The Last Lighthouse", "Echoes of the Valley", "Midnight Recipe");
        showsTwoPages(activity, R.id.viewCountry, "UpComing", false, "Midnight Recipe", "Beyond the Red Dunes",
                "Small Town Heroes", "The Glass Orchard", "Velocity Run", "Whispers in the Snow");
        showsTwoPages(activity, R.id.viewCountry, "Top Rated", false, "The Paper Kingdom", "Echoes of the Valley",
                "The Silent Harbor", "The Last Lighthouse", "Midnight Recipe", "Night Circuit", "Iron Meridian",
                "Beyond the Red Dunes", "Small Town Heroes", "The Glass Orchard");
    }

    // The page holds page 1 with the one ad where the spacing rule puts it (5 movies: step 6, so
    // only at 0); scrolling to its end appends page 2, alone also when the network dropped and came
    // back in between.
    private static void showsTwoPages(MainActivity activity, int tab, String page, boolean reconnect,
            String... titles) {
        RecyclerView list = Robot.openPage(activity, tab, page);
        // Six rows make up page one: five items plus the ad at position 0.
        Robot.waitFor("page 1", () -> list.getAdapter().getItemCount() == 6);
        // When reconnect is set, the network drops and returns after page one. The exact count
        // awaited next then shows that the reconnect did not fetch page one again.
        if (reconnect) {
            Robot.network(false);
            Robot.network(true);
        }
        // Position 5 is the last row of page one, and reaching it asks for the next page.
        list.scrollToPosition(5);
        // The wait is for an exact count, so a page loaded twice would overshoot and never match.
        Robot.waitFor("page 2", () -> list.getAdapter().getItemCount() == titles.length + 1);
        List<String> expected = new ArrayList<>(Arrays.asList(titles));
        expected.add(0, "ad");
        assertEquals(expected, rows(list, titles.length + 1));
    }

    @Test
    public void movieTapPlaysItsTrailerWithTheMovieName() {
        MainActivity activity = Robot.launch();
        RecyclerView list = Robot.openPage(activity, R.id.viewCountry, "Now Playing");
        Robot.waitFor("page 1", () -> list.getAdapter().getItemCount() == 6);

        // Position 1 is the first movie, since position 0 is the ad.
        Intent intent = Robot.tap(activity, list, 1);
        assertEquals("lKCn2wtQYi4", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        assertEquals("The Silent Harbor", intent.getStringExtra("movieName"));
        // Each entry is a video's name and key joined by '|', in the movie's list order.
        assertEquals(Arrays.asList("The Silent Harbor | Official Trailer|lKCn2wtQYi4", "The Silent Harbor | Teaser|Bc6DNK-1C3t"),
                Robot.ids(intent));
    }

    @Test
    public void actorTapListsTheirCreditsAndATitleWithoutVideoOpensNothing() {
        MainActivity activity = Robot.launch();
        RecyclerView people = Robot.openPage(activity, R.id.viewCountry, "Trending Actor");
        Robot.waitFor("people", () -> people.getAdapter().getItemCount() == 6);
        // Page one shows 6 rows and page two brings the total to 11, adding five actors.
        failsThenLoadsPageTwo(people, 6, 11);
        assertEquals(Arrays.asList("ad", "Ava Lindqvist", "Marcus Obi", "Hana Sato", "Tomas Varga", "Chloe Martin",
                "Idris Kane", "Sofia Russo", "Leo Brandt", "Priya Nair", "Owen Hart"), rows(people, 11));

        // Tapping an actor swaps the content for their credit list and puts their name in the
        // title.
        Robot.row(people, 1).performClick();
        assertEquals("Ava Lindqvist", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView credits = shownList(activity);
        Robot.waitFor("credits", () -> credits.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("ad", "The Silent Harbor", "The Last Lighthouse", "Whispers in the Snow"), rows(credits, 4));

        // Position 3 is a credit without a video. It must show the wait message and start no
        // activity.
        Robot.row(credits, 3).performClick();
        Robot.waitFor("the wait message", () -> Robot.texts(activity.getWindow().getDecorView())
                .contains("We're doing on fthis, Please wait!!!"));
        assertNull(Robot.started(activity));
        // A credit that has a video still plays after the one that had none.
        assertEquals("H4LsCw_YEJh", ((VideoItem) Robot.tap(activity, credits, 2).getParcelableExtra("video")).getVideoId());
    }

    @Test
    public void genreTapListsThatGenresMoviesPaged() {
        MainActivity activity = Robot.launch();
        RecyclerView genres = Robot.openPage(activity, R.id.viewCountry, "Movie Genres");
        Robot.waitFor("genres", () -> genres.getAdapter().getItemCount() > 0);

        // Genre row 0 is Action in the default data.
        Robot.row(genres, 0).performClick();
        assertEquals("Action", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView movies = shownList(activity);
        Robot.waitFor("page 1", () -> movies.getAdapter().getItemCount() == 6);
        // Page two adds a single movie, taking the list from 6 to 7 rows.
        failsThenLoadsPageTwo(movies, 6, 7);
        assertEquals(Arrays.asList("ad", "Beyond the Red Dunes", "Night Circuit", "Iron Meridian", "Velocity Run",
                "The Silent Harbor", "The Last Lighthouse"), rows(movies, 7));
        // Index 1 is Beyond the Red Dunes' second listed video.
        assertEquals("Beyond the Red Dunes | Official Trailer|20mGkNDRq3f", Robot.ids(Robot.tap(activity, movies, 1)).get(1));
    }

    @Test
    public void tvShowsTabListsShowsAndAShowTapPlaysIt() {
        MainActivity activity = Robot.launch();
        RecyclerView shows = Robot.openPage(activity, R.id.viewTvShow, "Popular");
        Robot.waitFor("shows", () -> shows.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("ad", "Starfall Academy", "Code Nine", "Borderline", "Harbor Lights", "Deep Current"),
                rows(shows, 6));

        Intent intent = Robot.tap(activity, shows, 1);
        assertEquals("2oc3ucn6Qtw", ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
    }

    @Test
    public void aShowWhoseFirstVideoIsNotOnYouTubePlaysItsYouTubeVideo() throws Exception {
        // Puts a Vimeo featurette ahead of the show's first YouTube video, so its first entry
        // cannot play on YouTube.
        Robot.serve(Robot.changedData("tv.json", text -> text.replace("\"videos\":[{\"key\":\"2oc3ucn6Qtw\"",
                "\"videos\":[{\"key\":\"412907356\",\"name\":\"Starfall Academy | On Set\",\"site\":\"Vimeo\","
                        + "\"type\":\"Featurette\"},{\"key\":\"2oc3ucn6Qtw\"")));
        try {
            MainActivity activity = Robot.launch();
            RecyclerView shows = Robot.openPage(activity, R.id.viewTvShow, "Popular");
            Robot.waitFor("shows", () -> shows.getAdapter().getItemCount() == 6);

            // Only the YouTube video is passed on; the Vimeo entry is dropped rather than played.
            assertEquals(Collections.singletonList("Starfall Academy | Season 2 Trailer|2oc3ucn6Qtw"),
                    Robot.ids(Robot.tap(activity, shows, 1)));
        } finally {
            Robot.serve("stubs/data");
        }
    }

    /**
     * The next page fails while the server is away: the spinner stops. Once the connection is back,
     * the shown page is not fetched again, and scrolling to the end loads the next page once.
     */
    private static void failsThenLoadsPageTwo(RecyclerView list, int pageOne, int pageTwo) {
        // The list's direct parent must be the SwipeRefreshLayout, or this cast throws.
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) list.getParent();
        // With the server stopped, the page-two request fails, and the spinner must stop instead
        // of turning forever.
        StandInServer.stop();
        try {
            list.scrollToPosition(pageOne - 1);
            Robot.idle();
            Robot.waitFor("the spinner to stop", () -> !spinner.isRefreshing());
        } finally {
            // Restarted in finally so that a failed wait still leaves the server up for later
            // tests.
            StandInServer.start();
        }
        // Dropping and restoring the network simulates a reconnect, which must not fetch the shown
        // page again.
        Robot.network(false);
        Robot.network(true);
        // Scrolling away and back to page one's last row asks again for the page that failed.
        list.scrollToPosition(0);
        Robot.idle();
        list.scrollToPosition(pageOne - 1);
        // Waits for at least pageTwo rows with the spinner stopped, then idles once more. That
        // gives a duplicate load time to land before the exact count is asserted.
        Robot.waitFor("page 2", () -> list.getAdapter().getItemCount() >= pageTwo && !spinner.isRefreshing());
        Robot.idle();
        assertEquals(pageTwo, list.getAdapter().getItemCount());
    }

    @Test
    public void aTapPlaysTheYouTubeVideosOfAMovieWhoseListAlsoHoldsOthers() throws Exception {
        // The Silent Harbor's list starts with a video on another site and one without a key.
        Robot.serve(Robot.changedData("movies.json", text -> text.replace("\"videos\":[{\"key\":\"lKCn2wtQYi4\"",
                "\"videos\":[" + OTHER_VIDEOS + "{\"key\":\"lKCn2wtQYi4\"")));
        try {
            // The same movie is reached three ways: through Now Playing, through the Action genre
            // at row 5 and through the first actor's credits. All three must play the same YouTube
            // list.
            MainActivity activity = Robot.launch();
            RecyclerView nowPlaying = Robot.openPage(activity, R.id.viewCountry, "Now Playing");
            Robot.waitFor("page 1", () -> nowPlaying.getAdapter().getItemCount() == 6);
            assertEquals(SILENT_HARBOR, Robot.ids(Robot.tap(activity, nowPlaying, 1)));

            // A fresh launch for each path keeps earlier navigation from affecting the next one.
            activity = Robot.launch();
            RecyclerView genres = Robot.openPage(activity, R.id.viewCountry, "Movie Genres");
            Robot.waitFor("genres", () -> genres.getAdapter().getItemCount() > 0);
            Robot.row(genres, 0).performClick();
            RecyclerView action = shownList(activity);
            Robot.waitFor("page 1", () -> action.getAdapter().getItemCount() == 6);
            assertEquals(SILENT_HARBOR, Robot.ids(Robot.tap(activity, action, 5)));

            activity = Robot.launch();
            RecyclerView people = Robot.openPage(activity, R.id.viewCountry, "Trending Actor");
            Robot.waitFor("people", () -> people.getAdapter().getItemCount() == 6);
            Robot.row(people, 1).performClick();
            RecyclerView credits = shownList(activity);
            Robot.waitFor("credits", () -> credits.getAdapter().getItemCount() == 4);
            assertEquals(SILENT_HARBOR, Robot.ids(Robot.tap(activity, credits, 1)));
        } finally {
            Robot.serve("stubs/data");
        }
    }

    @Test
    public void aNetworkThatComesBackLoadsNoPageTwice() {
        MainActivity activity = Robot.launch();
        showsTwoPages(activity, R.id.viewCountry, "Now Playing", true, "The Silent Harbor", "Night Circuit",
                "The Paper Kingdom", "Echoes of the Valley", "Iron Meridian", "The Last Lighthouse", "Midnight Recipe");
        showsTwoPages(activity, R.id.viewTvShow, "Popular", true, "Starfall Academy", "Code Nine", "Borderline",
                "Harbor Lights", "Deep Current", "Tokyo After Dark", "The Orbit Kids", "Kitchen Wars", "Paper Trails",
                "Quiet Acres");
    }

    @Test
    public void aFailedPageStopsTheSpinnerAndLoadsWhenTheNetworkComesBack() throws Exception {
        MainActivity activity = Robot.launch();
        // 8 and 11 are the full counts: six page-one rows plus two more movies, or plus five more
        // shows.
        failedPageLoadsLater(activity, R.id.viewCountry, "Now Playing", 8);
        failedPageLoadsLater(activity, R.id.viewTvShow, "Popular", 11);
    }

    // Page 2 is asked of a server that takes the connection but never answers; it fails when the
    // server goes away, and loads once the stand-in server is back and the network comes back.
    private static void failedPageLoadsLater(MainActivity activity, int tab, String page, int twoPages) throws Exception {
        RecyclerView list = Robot.openPage(activity, tab, page);
        Robot.waitFor("page 1", () -> list.getAdapter().getItemCount() == 6);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // start() returns the running server's base URL, and only its port is kept so the server
        // can be replaced on it.
        int port = URI.create(StandInServer.start()).getPort();
        StandInServer.stop();
        try {
            // A plain ServerSocket on that port accepts connections into its backlog of 50 but
            // never reads or answers, so the page-two request hangs.
            try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
                list.scrollToPosition(5);
                // The spinner turning means the request was sent and is now waiting.
                Robot.waitFor("page 2 asked", swipe::isRefreshing);
            }
            // Closing the socket at the end of the inner try drops the hanging connection. The
            // request then fails and the spinner must stop.
            Robot.waitFor("the spinner to stop", () -> !swipe.isRefreshing());
        } finally {
            StandInServer.start();
        }
        // The failure must add no rows.
        assertEquals(6, list.getAdapter().getItemCount());
        Robot.network(false);
        Robot.network(true);
        // The reconnect alone, with no scroll, must bring in page two.
        Robot.waitFor("page 2", () -> list.getAdapter().getItemCount() == twoPages);
    }

    /**
     * Two videos that cannot be played: a Vimeo featurette and a YouTube clip with an empty key.
     * The trailing comma lets this string prefix the original list.
     */
    static final String OTHER_VIDEOS = "{\"key\":\"318270551\",\"name\":\"Behind the Harbor\",\"site\":\"Vimeo\",\"type\":\"Featurette\"},"
            + "{\"key\":\"\",\"name\":\"The Silent Harbor | Clip\",\"site\":\"YouTube\",\"type\":\"Clip\"},";
    /**
     * The list every path to The Silent Harbor must produce, unaffected by OTHER_VIDEOS.
     */
    static final List<String> SILENT_HARBOR = Arrays.asList("The Silent Harbor | Official Trailer|lKCn2wtQYi4",
            "The Silent Harbor | Teaser|Bc6DNK-1C3t");

    private static RecyclerView shownList(MainActivity activity) {
        Robot.idle();
        // Takes the first RecyclerView under the content frame, then waits until an adapter is
        // attached, because the list may exist before its adapter does.
        RecyclerView list = Robot.find(activity.findViewById(R.id.content), RecyclerView.class).get(0);
        Robot.waitFor("the list's adapter", () -> list.getAdapter() != null);
        return list;
    }

    // Each row's title, or "ad" for a native ad row.
    static List<String> rows(RecyclerView list, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Ad rows have no R.id.tvTitle, so a null lookup marks the row as an ad.
            TextView title = Robot.row(list, i).findViewById(R.id.tvTitle);
            rows.add(title == null ? "ad" : title.getText().toString());
        }
        return rows;
    }

    // A row rebound to a movie or a show without an overview shows none, not the last one's.
    @Test
    public void reboundRowOfAMovieOrShowWithoutOverviewShowsNone() {
        MainActivity activity = Robot.launch();
        Gson gson = new Gson();
        // Row A, which has an overview, is bound first, then row B, which has none, into the same
        // holder. The text must be empty rather than "Told".
        assertEquals("", reboundOverview(activity, new MovieAdsAdapter(activity, new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"title\":\"A\",\"overview\":\"Told\"}", Movie.class),
                gson.fromJson("{\"title\":\"B\"}", Movie.class))))));
        assertEquals("", reboundOverview(activity, new TvShowAdsAdapter(activity, new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"name\":\"A\",\"overview\":\"Told\"}", TvShow.class),
                gson.fromJson("{\"name\":\"B\"}", TvShow.class))))));
    }

    private static String reboundOverview(MainActivity activity, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        // A bare FrameLayout serves only as the inflation parent, and view type 0 is used for both
        // binds.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return ((TextView) holder.itemView.findViewById(R.id.tvCollectionName)).getText().toString();
    }
}
