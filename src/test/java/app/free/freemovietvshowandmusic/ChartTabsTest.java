/*
 * Drives the Latest and Top List tabs end to end under Robolectric. It checks that pages list
 * their charts, that a tap carries the shown ids, that a second open on the same day comes from
 * the cache, and that a pull to refresh shows refetched data or, when it fails, keeps the rows. It
 * also holds helpers used by the other tab tests: titled joins the served videos.tsv and
 * artists.tsv into expected "Artist - Song|id" strings, rowTitle reads a laid-out row's title, and
 * recreatedAfterOfflineRefreshShowsOnce checks a page's row count across an offline pull and a
 * view rebuild. Changes to the server, the served directory or the network are undone in finally
 * blocks.
 */
package app.free.freemovietvshowandmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.free.freemovietvshowandmusic.ads.prefs.PrefsCache;
import app.free.freemovietvshowandmusic.app.MainActivity;
import app.free.freemovietvshowandmusic.model.Artist;
import app.free.freemovietvshowandmusic.model.ArtistResult;
import app.free.freemovietvshowandmusic.model.VideoItem;
import app.free.freemovietvshowandmusic.model.VideoList;
import app.free.freemovietvshowandmusictest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** Latest and Top List tabs. Its titles helper serves the Trending and Artist tab tests too. */
@RunWith(RobolectricTestRunner.class)
public class ChartTabsTest extends ServerTest {
    /**
     * Monthly Chart's ids in shown order; also written as the new 24h line in
     * pullToRefreshShowsTheRefetchedChart.
     */
    private static final String[] MONTHLY = {"K6wanxd_zMJ", "8jLmAlnY02k", "gurR3KSWkvZ", "HcujWNhbDhi",
            "wcGZUq84DKE", "Wl6DFtKkpCp", "zqVxH2DjCmT", "F_fpEPl0Z9Z"};
    /**
     * This Year's ids in shown order; the refetch test edits the first one's row so that it drops
     * out.
     */
    private static final String[] THIS_YEAR = {"hCfUMaEoKPi", "YVnlvLrxfWf", "wUqBuF6Vuul", "emNy9TLICzl",
            "zxDTI6snLh9", "VvUWTp-rhAV", "F_fpEPl0Z9Z", "Ou314IZm92P", "8rSZI0Z4jXt", "KUOBddB9X5w", "SpGoOzF-xL3"};

    @Test
    public void monthlyChartPageListsTheMonthlyChartAndPlaysATappedVideo() {
        MainActivity activity = Robot.launch();
        RecyclerView grid = Robot.openPage(activity, R.id.viewLatest, "Monthly Chart");

        // The row title, trimmed of the scraper's trailing space, is joined with its id to compare
        // in titled's "Artist - Song|id" form.
        assertEquals(titled(MONTHLY).get(0), rowTitle(grid, 0) + "|" + MONTHLY[0]);
        Intent intent = Robot.tap(activity, grid, 1);
        assertEquals(MONTHLY[1], ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        assertEquals(titled(MONTHLY), Robot.ids(intent));
    }

    @Test
    public void thisYearPageListsThisYearsTopVideosAndPlaysATappedVideo() {
        MainActivity activity = Robot.launch();
        RecyclerView grid = Robot.openPage(activity, R.id.viewTopList, "This Year");

        Intent intent = Robot.tap(activity, grid, 0);
        assertEquals(THIS_YEAR[0], ((VideoItem) intent.getParcelableExtra("video")).getVideoId());
        assertEquals(titled(THIS_YEAR), Robot.ids(intent));
    }

    @Test
    public void aSecondOpenTheSameDayIsServedFromTheCache() {
        MainActivity activity = Robot.launch();
        // The first open fetches from the running server.
        List<String> first = Robot.ids(Robot.tap(activity, Robot.openPage(activity, R.id.viewLatest, "24 Hours"), 0));
        // With the server stopped, the second open can only be filled from what the first one
        // stored.
        StandInServer.stop();
        try {
            // A new activity built directly with Robolectric rather than through Robot.launch.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(first, Robot.ids(Robot.tap(again, Robot.openPage(again, R.id.viewLatest, "24 Hours"), 0)));
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void pullToRefreshShowsTheRefetchedChart() throws Exception {
        // The same data, but 24 Hours holds the monthly chart and the first of This Year is a year older.
        Path changed = Files.createTempDirectory("changed-charts");
        // Every data file is copied with two edits; a file without the matched lines is copied
        // unchanged.
        for (Path file : Files.newDirectoryStream(Paths.get("stubs/data"))) {
            // The first replaceFirst swaps the whole line beginning "24h\t" for MONTHLY joined
            // with spaces. The second finds THIS_YEAR[0]'s row ending in a tab and 0, and ends it
            // with 1 instead. Both patterns need a newline before the line, so a file's first line
            // is never edited.
            String text = Files.readString(file).replaceFirst("\n24h\t[^\n]*", "\n24h\t" + String.join(" ", MONTHLY))
                    .replaceFirst("(\n" + THIS_YEAR[0] + "\t.*)\t0\n", "$1\t1\n");
            Files.writeString(changed.resolve(file.getFileName()), text);
        }
        MainActivity activity = Robot.launch();
        try {
            RecyclerView latest = Robot.openPage(activity, R.id.viewLatest, "24 Hours");
            // The changed directory is served only after the page has loaded, so only the pull
            // sees it.
            Robot.serve(changed.toString());
            pullShows(activity, latest, MONTHLY);

            // The original data is served again before This Year opens, so its first load is
            // unchanged.
            Robot.serve("stubs/data");
            RecyclerView thisYear = Robot.openPage(activity, R.id.viewTopList, "This Year");
            Robot.serve(changed.toString());
            // Expected: This Year without its first id.
            pullShows(activity, thisYear, Arrays.copyOfRange(THIS_YEAR, 1, THIS_YEAR.length));
        } finally {
            // Always back to the original data for later tests.
            Robot.serve("stubs/data");
        }
    }

    /** Pulls the grid to refresh; it shows the chart of those ids, and a tap carries them. */
    private static void pullShows(MainActivity activity, RecyclerView grid, String... ids) throws Exception {
        Robot.pullToRefresh((SwipeRefreshLayout) grid.getParent());
        // Waits on the first row because the refetch arrives asynchronously; the child count is
        // checked first, since rowTitle needs a laid-out row.
        Robot.waitFor("the refetched rows", () -> grid.getChildCount() > 0
                && titled(ids).get(0).equals(rowTitle(grid, 0) + "|" + ids[0]));
        assertEquals(titled(ids), Robot.ids(Robot.tap(activity, grid, 0)));
    }

    @Test
    public void aRefreshThatFailsKeepsShowingTheChart() throws Exception {
        MainActivity activity = Robot.launch();
        failedRefreshKeepsTheRows(Robot.openPage(activity, R.id.viewLatest, "24 Hours"));
        failedRefreshKeepsTheRows(Robot.openPage(activity, R.id.viewTopList, "This Year"));
    }

    private static void failedRefreshKeepsTheRows(RecyclerView grid) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) grid.getParent();
        // Count and first title are recorded before the server stops.
        int count = grid.getAdapter().getItemCount();
        String first = rowTitle(grid, 0);
        StandInServer.stop();
        try {
            Robot.pullToRefresh(swipe);
            // The spinner stopping marks the end of the failed refresh.
            Robot.waitFor("the refresh to end", () -> !swipe.isRefreshing());
        } finally {
            StandInServer.start();
        }
        // The same count and first title show that a failed fetch neither empties nor replaces the
        // rows.
        assertEquals(count, grid.getAdapter().getItemCount());
        Robot.row(grid, count - 1);
        assertEquals(first, ((TextView) Robot.row(grid, 0).findViewById(R.id.tvTitle)).getText().toString().trim());
    }

    @Test
    public void aPageRecreatedAfterARefreshWithoutNetworkShowsItsChartOnce() throws Exception {
        MainActivity activity = Robot.launch();
        // Each page is paired with one far enough away that its view is dropped.
        recreatedAfterOfflineRefreshShowsOnce(activity, R.id.viewLatest, "24 Hours", "Monthly Chart");
        recreatedAfterOfflineRefreshShowsOnce(activity, R.id.viewTopList, "This Year", "Highest like percentage");
    }

    /**
     * The page's chart is shown, a pull to refresh finds no network, then paging far enough away
     * and back creates the page's view again: it shows the same rows, once.
     */
    static void recreatedAfterOfflineRefreshShowsOnce(MainActivity activity, int tab, String page, String farPage)
            throws Exception {
        RecyclerView grid = Robot.openPage(activity, tab, page);
        // The count before the offline pull; for example, 8 rows before and 16 after would mean
        // the list was added twice.
        int count = grid.getAdapter().getItemCount();
        Robot.network(false);
        try {
            Robot.pullToRefresh((SwipeRefreshLayout) grid.getParent());
            // Lets the work posted by the pull run before paging away.
            Robot.idle();
            Robot.page(activity, farPage);
            // Confirms the old view left the window, so coming back builds a new one.
            assertFalse(grid.isAttachedToWindow());
            Robot.page(activity, page);
            // Read through the RecyclerView captured before paging away.
            assertEquals(count, grid.getAdapter().getItemCount());
        } finally {
            Robot.network(true);
        }
    }

    @Test
    public void withNoConnectionAPageShowsTheConnectionWarning() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network from before launch, which makes AppUtils.isNetworkAvailable return
        // false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robot.launch();

        Robot.waitFor("the connection warning", () -> Robot.texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.str_connection_warning)));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that isn't laid out, so callers
     * make sure the row is shown first; trim removes the trailing space the scraper keeps.
     */
    static String rowTitle(RecyclerView grid, int position) {
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString().trim();
    }

    /** Each id as "Artist - Song|id", named as the stand-in server's data names it. */
    static List<String> titled(String... ids) {
        // Rebuilt from the files on every call.
        Map<String, String> titles = new HashMap<>();
        Map<String, String> artists = new HashMap<>();
        for (String[] row : rows("artists.tsv")) {
            // artists.tsv columns: id, then name.
            artists.put(row[0], row[1]);
        }
        for (String[] row : rows("videos.tsv")) {
            // videos.tsv columns: video id, artist id, song. An artist id missing from artists.tsv
            // makes the title "null - Song".
            titles.put(row[0], artists.get(row[1]) + " - " + row[2]);
        }
        List<String> titled = new ArrayList<>();
        for (String id : ids) {
            // An id missing from videos.tsv gives "null|id", so a mismatch shows up in the
            // assertion instead of throwing.
            titled.add(titles.get(id) + "|" + id);
        }
        return titled;
    }

    private static List<String[]> rows(String file) {
        List<String[]> rows = new ArrayList<>();
        try {
            // Lines starting with "#" are skipped as comments; the rest are split on tabs.
            for (String line : Files.readAllLines(Paths.get("stubs/data", file))) {
                if (!line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            // Wrapped unchecked because titled is called inside waitFor lambdas, which can't throw
            // IOException.
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    // One day's cache keeps the video list and the artist list apart.
    @Test
    public void dailyCacheKeepsTheFeedAndTheStatsOfOneDay() {
        // A cache stored under the name "daily".
        PrefsCache cache = new PrefsCache(RuntimeEnvironment.getApplication(), "daily");
        cache.saveDailyFeed(new VideoList(new ArrayList<>(Arrays.asList(new VideoItem("Song", "abc")))));
        cache.saveDailyStats(new ArtistResult(new ArrayList<>(Arrays.asList(new Artist("Singer", "singer.html")))));
        // Each value is read back from its own slot, so saving the stats did not overwrite the
        // feed.
        assertEquals("abc", cache.getDailyFeed().getItems().get(0).getVideoId());
        assertEquals("Singer", cache.getDailyStats().getArtists().get(0).getTitle());
    }
}
